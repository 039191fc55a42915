package app.layout;

/**
 * A port constraint: the side of its node at which an edge end should lie, and whether that is
 * required (strong) or only preferred.
 */
public class PortConstraintCore {

    /**
     * The sides are single bits, so PortCandidateCore can combine them with OR. ANY_SIDE is the
     * empty set.
     */
    public static final byte ANY_SIDE = 0;
    public static final byte NORTH = 1;
    public static final byte SOUTH = 2;
    public static final byte EAST = 4;
    public static final byte WEST = 8;

    private final byte side;
    private final boolean strong;

    public PortConstraintCore(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    public boolean isStrong() {
        return strong;
    }

    public boolean isEnforced() {
        return strong;
    }

    public byte getSide() {
        return side;
    }

    public byte side() {
        return side;
    }

    /**
     * The side tests compare for equality, so a combined value such as NORTH|EAST satisfies none
     * of them.
     */
    public boolean isAtNorth() {
        return side == NORTH;
    }

    public boolean isAtSouth() {
        return side == SOUTH;
    }

    public boolean isAtEast() {
        return side == EAST;
    }

    public boolean isAtWest() {
        return side == WEST;
    }

    public boolean isAtAnySide() {
        return side == ANY_SIDE;
    }

    public boolean isAnySide() {
        return isAtAnySide();
    }

    /**
     * Tells whether the end lies on the side that follows the order within a layer (east).
     */
    public boolean isForward() {
        return side == EAST;
    }

    /**
     * Tells whether the end lies on the side against the order within a layer (west).
     */
    public boolean isReverse() {
        return side == WEST;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PortConstraintCore)) {
            return false;
        }
        PortConstraintCore other = (PortConstraintCore) o;
        return side == other.side && strong == other.strong;
    }

    public int hashCode() {
        return side * 2 + (strong ? 1 : 0);
    }

    public String toString() {
        // The array is indexed by the side value. Only the five single values have names, combined
        // values up to 8 print null, and other values throw ArrayIndexOutOfBoundsException.
        String[] names = {"ANY_SIDE", "NORTH", "SOUTH", null, "EAST", null, null, null, "WEST"};
        return "PortConstraint[" + names[side] + (strong ? ", strong]" : ", weak]");
    }
}
