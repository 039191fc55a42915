package app.layout;

/**
 * A place at a node where edge ends may connect: a direction (a combination of the sides of
 * {@link PortConstraintCore}), for a fixed candidate an offset from the node centre, and a cost.
 * The layout orientations are 0 top to bottom, 1 left to right, 2 bottom to top and 3 right to
 * left; the "ForLayoutOrientation" members give the candidate as a layouter sees it that always
 * works top to bottom.
 */
public class PortCandidateCore {

    private final boolean fixed;
    private final double xOffset;
    private final double yOffset;
    private final int direction;
    private final double cost;

    public PortCandidateCore(boolean fixed, double xOffset, double yOffset, int direction, double cost) {
        this.fixed = fixed;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.direction = direction;
        this.cost = cost;
    }

    public boolean isInDirection(int direction) {
        // The direction is a bit set of sides, so this is true when the two share any side. A
        // direction of 0 never matches.
        return (this.direction & direction) != 0;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isFixed() {
        return fixed;
    }

    public double getXOffset() {
        return xOffset;
    }

    public double getYOffset() {
        return yOffset;
    }

    public double getCost() {
        return cost;
    }

    /**
     * A fixed candidate becomes a strong constraint (the end keeps its place), a free one a weak
     * constraint on its side.
     */
    public PortConstraintCore toPortConstraint() {
        // The sides fit in the low four bits, so the byte cast keeps them.
        return new PortConstraintCore((byte) direction, fixed);
    }

    public PortConstraintCore toPortConstraintForLayoutOrientation(byte layoutOrientation) {
        return new PortConstraintCore((byte) getDirectionForLayoutOrientation(layoutOrientation), fixed);
    }

    /**
     * Maps each side of the direction to the side the top-to-bottom layouter sees.
     */
    public int getDirectionForLayoutOrientation(byte layoutOrientation) {
        int north = PortConstraintCore.NORTH, south = PortConstraintCore.SOUTH;
        int east = PortConstraintCore.EAST, west = PortConstraintCore.WEST;
        int[] from = {north, south, east, west};
        int[] to;
        // The table maps each side bit separately. Orientation 1 turns NORTH|EAST (5) into
        // WEST|SOUTH (10).
        switch (layoutOrientation) {
            case 1:
                to = new int[] {west, east, south, north};
                break;
            case 2:
                to = new int[] {south, north, east, west};
                break;
            case 3:
                to = new int[] {east, west, north, south};
                break;
            // Orientation 0, and any value outside 1..3, leaves the direction as it is.
            default:
                return direction;
        }
        int result = 0;
        for (int i = 0; i < from.length; i++) {
            // Bits other than the four sides are dropped, and a direction of 0 stays 0.
            if ((direction & from[i]) != 0) {
                result |= to[i];
            }
        }
        return result;
    }

    public double getXOffsetForLayoutOrientation(byte layoutOrientation) {
        // Orientations 1 and 3 swap the axes. The offset (3, 5) becomes (5, 3) in orientation 1,
        // (-5, -3) in orientation 3 and (3, -5) in orientation 2.
        switch (layoutOrientation) {
            case 1:
                return yOffset;
            case 3:
                return -yOffset;
            default:
                return xOffset;
        }
    }

    public double getYOffsetForLayoutOrientation(byte layoutOrientation) {
        switch (layoutOrientation) {
            case 1:
                return xOffset;
            case 2:
                return -yOffset;
            case 3:
                return -xOffset;
            default:
                return yOffset;
        }
    }

    /**
     * The same for an edge whose direction is negative, that is, an edge the layouter handles
     * reversed: its end is seen upside down, so the offset across the layers changes sign.
     */
    public double getXOffsetForLayoutOrientation(byte layoutOrientation, int edgeDirection) {
        // The edge direction leaves the x offset unchanged.
        return getXOffsetForLayoutOrientation(layoutOrientation);
    }

    public double getYOffsetForLayoutOrientation(byte layoutOrientation, int edgeDirection) {
        double y = getYOffsetForLayoutOrientation(layoutOrientation);
        return edgeDirection < 0 ? -y : y;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PortCandidateCore)) {
            return false;
        }
        PortCandidateCore other = (PortCandidateCore) o;
        // Doubles are compared exactly, so 0.0 and -0.0 count as equal.
        return fixed == other.fixed && xOffset == other.xOffset && yOffset == other.yOffset
                && direction == other.direction && cost == other.cost;
    }

    public int hashCode() {
        // The cost is left out of the hash. Every hashed field is also compared in equals, so
        // equal candidates hash alike.
        return (int) (31 * xOffset + 17 * yOffset) + 7 * direction + (fixed ? 1 : 0);
    }

    public String toString() {
        return "PortCandidate[direction=" + direction + (fixed ? ", fixed at " + xOffset + "," + yOffset : ", free")
                + ", cost=" + cost + "]";
    }
}
