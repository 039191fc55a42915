// Stand-in for the snap-line engine of the view modes (the move snap context): a plain version
// that keeps every setting it is given and snaps a moved point to the grid distance only; it
// computes no snap lines and ignores the moving segments it is told about.
package app.navigation;

import api.DataProvider2;
import app.geom.DoublePoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InnerMoveSnapContext {
    /** The distance between the points a move snaps to. */
    public static final double GRID_DISTANCE = 10.0;

    private double snapLineExtension = 40.0;
    private boolean usingOrthogonalPortSnapping;
    private boolean snappingSegmentsToSnapLines;
    private boolean usingOrthogonalBendSnapping;
    private boolean snappingBendsToSnapLines;
    private boolean usingOrthogonalMovementConstraints;
    private boolean usingSegmentSnapLines;
    private double edgeToEdgeDistance = 10.0;
    private double nodeToNodeDistance = 30.0;
    private double nodeToEdgeDistance = 20.0;
    private boolean usingCenterSnapLines;
    private DoublePoint origin;
    private final List segments = new ArrayList();

    public boolean isInitialized() {
        return origin != null;
    }

    /**
     * Starts a move at the origin; the moved nodes, bends and ports are not looked at.
     */
    public void initializeMove(DoublePoint origin, Collection nodes, Collection bends, Collection ports, DataProvider2 data) {
        this.origin = origin;
    }

    public void cleanUp() {
        origin = null;
        segments.clear();
    }

    /**
     * Returns the point moved so that its distance from the start of the move is a multiple of
     * the grid distance in each direction.
     */
    public DoublePoint adjustMouseCoordinates(DoublePoint point) {
        if (origin == null) {
            return point;
        }
        double dx = Math.round((point.x - origin.x) / GRID_DISTANCE) * GRID_DISTANCE;
        double dy = Math.round((point.y - origin.y) / GRID_DISTANCE) * GRID_DISTANCE;
        return new DoublePoint(origin.x + dx, origin.y + dy);
    }

    public void addSegment(MovingSegmentPeer segment) {
        segments.add(segment);
    }

    public MovingSegmentPeer addSegment(final MovingInfoPeer start, final MovingInfoPeer end) {
        MovingSegmentPeer segment = new MovingSegmentPeer() {
            public MovingInfoPeer getSegStart() {
                return start;
            }

            public MovingInfoPeer getSegEnd() {
                return end;
            }
        };
        segments.add(segment);
        return segment;
    }

    public void removeSegment(MovingSegmentPeer segment) {
        segments.remove(segment);
    }

    public double getSnapLineExtension() {
        return snapLineExtension;
    }

    public void setSnapLineExtension(double snapLineExtension) {
        this.snapLineExtension = snapLineExtension;
    }

    public boolean isUsingOrthogonalPortSnapping() {
        return usingOrthogonalPortSnapping;
    }

    public void setUsingOrthogonalPortSnapping(boolean value) {
        usingOrthogonalPortSnapping = value;
    }

    public boolean isSnappingSegmentsToSnapLines() {
        return snappingSegmentsToSnapLines;
    }

    public void setSnappingSegmentsToSnapLines(boolean value) {
        snappingSegmentsToSnapLines = value;
    }

    public boolean isUsingOrthogonalBendSnapping() {
        return usingOrthogonalBendSnapping;
    }

    public void setUsingOrthogonalBendSnapping(boolean value) {
        usingOrthogonalBendSnapping = value;
    }

    public boolean isSnappingBendsToSnapLines() {
        return snappingBendsToSnapLines;
    }

    public void setSnappingBendsToSnapLines(boolean value) {
        snappingBendsToSnapLines = value;
    }

    public boolean isUsingOrthogonalMovementConstraints() {
        return usingOrthogonalMovementConstraints;
    }

    public void setUsingOrthogonalMovementConstraints(boolean value) {
        usingOrthogonalMovementConstraints = value;
    }

    public boolean isUsingSegmentSnapLines() {
        return usingSegmentSnapLines;
    }

    public void setUsingSegmentSnapLines(boolean value) {
        usingSegmentSnapLines = value;
    }

    public double getEdgeToEdgeDistance() {
        return edgeToEdgeDistance;
    }

    public void setEdgeToEdgeDistance(double value) {
        edgeToEdgeDistance = value;
    }

    public double getNodeToNodeDistance() {
        return nodeToNodeDistance;
    }

    public void setNodeToNodeDistance(double value) {
        nodeToNodeDistance = value;
    }

    public double getNodeToEdgeDistance() {
        return nodeToEdgeDistance;
    }

    public void setNodeToEdgeDistance(double value) {
        nodeToEdgeDistance = value;
    }

    public boolean isUsingCenterSnapLines() {
        return usingCenterSnapLines;
    }

    public void setUsingCenterSnapLines(boolean value) {
        usingCenterSnapLines = value;
    }

    /** A point that moves with the selection. */
    public interface MovingInfoPeer {
        DoublePoint getOriginalLocation();

        boolean isFreelyMovable();

        boolean isVerticallyFixed();

        boolean isHorizontallyFixed();

        void applyLocation(double x, double y);
    }

    /** A moving end of an edge. */
    public interface MovingPortInfoPeer extends MovingInfoPeer {
        PortDelegate getPort();
    }

    /** A moving bend. */
    public interface MovingBendInfoPeer extends MovingInfoPeer {
        Bend getBend();
    }

    /** A segment between two moving points. */
    public interface MovingSegmentPeer {
        MovingInfoPeer getSegStart();

        MovingInfoPeer getSegEnd();
    }
}
