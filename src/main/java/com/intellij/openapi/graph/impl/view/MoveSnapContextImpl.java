/*
 * Presents an inner move-snap context through the public MoveSnapContext interface by holding it
 * as peer and forwarding each call. Settings such as the snap line extension, the element
 * distances and the orthogonal snapping switches are read and written directly on the peer.
 * Points, data providers and segment objects are converted with GraphBase.unwrap on the way in and
 * GraphBase.wrap on the way out. The nested classes wrap per-element moving infos and moving
 * segments in the same way, with port and bend infos sharing the MovingInfoImpl base.
 */
package com.intellij.openapi.graph.impl.view;

import api.DataProvider2;
import app.geom.DoublePoint;
import app.navigation.InnerMoveSnapContext;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Bend;
import com.intellij.openapi.graph.view.MoveSnapContext;
import com.intellij.openapi.graph.view.Port;

import java.util.Collection;

/**
 * The same inner object is passed to AbstractSnapContextImpl and also kept here under its concrete
 * type, so move-specific calls need no cast.
 */
public class MoveSnapContextImpl extends AbstractSnapContextImpl implements MoveSnapContext {
    private final InnerMoveSnapContext peer;

    public MoveSnapContextImpl(final InnerMoveSnapContext peer) {
        super(peer);
        this.peer = peer;
    }

    /**
     * Reports the peer's own state; nothing in this class records whether initializeMove has been
     * called.
     */
    public boolean isInitialized() {
        return this.peer.isInitialized();
    }

    public double getSnapLineExtension() {
        return this.peer.getSnapLineExtension();
    }

    public void setSnapLineExtension(final double b) {
        this.peer.setSnapLineExtension(b);
    }

    public boolean isUsingOrthogonalPortSnapping() {
        return this.peer.isUsingOrthogonalPortSnapping();
    }

    public void setUsingOrthogonalPortSnapping(final boolean b) {
        this.peer.setUsingOrthogonalPortSnapping(b);
    }

    public boolean isSnappingSegmentsToSnapLines() {
        return this.peer.isSnappingSegmentsToSnapLines();
    }

    public void setSnappingSegmentsToSnapLines(final boolean b) {
        this.peer.setSnappingSegmentsToSnapLines(b);
    }

    public boolean isUsingOrthogonalBendSnapping() {
        return this.peer.isUsingOrthogonalBendSnapping();
    }

    public void setUsingOrthogonalBendSnapping(final boolean b) {
        this.peer.setUsingOrthogonalBendSnapping(b);
    }

    public boolean isSnappingBendsToSnapLines() {
        return this.peer.isSnappingBendsToSnapLines();
    }

    public void setSnappingBendsToSnapLines(final boolean b) {
        this.peer.setSnappingBendsToSnapLines(b);
    }

    public boolean isUsingOrthogonalMovementConstraints() {
        return this.peer.isUsingOrthogonalMovementConstraints();
    }

    public void setUsingOrthogonalMovementConstraints(final boolean b) {
        this.peer.setUsingOrthogonalMovementConstraints(b);
    }

    public boolean isUsingSegmentSnapLines() {
        return this.peer.isUsingSegmentSnapLines();
    }

    public void setUsingSegmentSnapLines(final boolean b) {
        this.peer.setUsingSegmentSnapLines(b);
    }

    /**
     * The three distance settings are doubles forwarded unchanged, and no range is checked at this
     * layer.
     */
    public double getEdgeToEdgeDistance() {
        return this.peer.getEdgeToEdgeDistance();
    }

    public void setEdgeToEdgeDistance(final double b) {
        this.peer.setEdgeToEdgeDistance(b);
    }

    public double getNodeToNodeDistance() {
        return this.peer.getNodeToNodeDistance();
    }

    public void setNodeToNodeDistance(final double b) {
        this.peer.setNodeToNodeDistance(b);
    }

    public double getNodeToEdgeDistance() {
        return this.peer.getNodeToEdgeDistance();
    }

    public void setNodeToEdgeDistance(final double b) {
        this.peer.setNodeToEdgeDistance(b);
    }

    public boolean isUsingCenterSnapLines() {
        return this.peer.isUsingCenterSnapLines();
    }

    public void setUsingCenterSnapLines(final boolean b) {
        this.peer.setUsingCenterSnapLines(b);
    }

    /**
     * Only the start point and the data provider are unwrapped. The three collections reach the
     * peer as given, and no element in them is converted here.
     */
    public void initializeMove(final YPoint yp, final Collection c1, final Collection c2, final Collection c3, final DataProvider dp) {
        this.peer.initializeMove((DoublePoint) GraphBase.unwrap(yp, DoublePoint.class), c1, c2, c3, (DataProvider2) GraphBase.unwrap(dp, DataProvider2.class));
    }

    /**
     * Delegates cleanup to the peer; this wrapper holds no move state of its own to reset.
     */
    @Override
    public void cleanUp() {
        this.peer.cleanUp();
    }

    /**
     * Unwraps the public segment to its inner peer type before adding it. A segment that does not
     * unwrap to MovingSegmentPeer fails the cast.
     */
    public void addSegment(final MovingSegment ms) {
        this.peer.addSegment((InnerMoveSnapContext.MovingSegmentPeer) GraphBase.unwrap(ms, InnerMoveSnapContext.MovingSegmentPeer.class));
    }


    /**
     * Builds a segment from two moving infos: both ends are unwrapped, the peer creates the
     * segment, and the result is wrapped back as a public MovingSegment.
     */
    public MovingSegment addSegment(final MovingInfo mi1, final MovingInfo mi2) {
        return (MovingSegment) GraphBase.wrap(
                this.peer.addSegment((InnerMoveSnapContext.MovingInfoPeer) GraphBase.unwrap(mi1, InnerMoveSnapContext.MovingInfoPeer.class),
                        (InnerMoveSnapContext.MovingInfoPeer) GraphBase.unwrap(mi2, InnerMoveSnapContext.MovingInfoPeer.class)), MovingSegment.class);
    }

    public void removeSegment(final MovingSegment ms) {
        this.peer.removeSegment((InnerMoveSnapContext.MovingSegmentPeer) GraphBase.unwrap(ms, InnerMoveSnapContext.MovingSegmentPeer.class));
    }


    /**
     * The mouse point goes in as an inner DoublePoint, and the peer's adjusted point comes back
     * wrapped as YPoint.
     */
    public YPoint adjustMouseCoordinates(final YPoint yp) {
        return (YPoint) GraphBase.wrap(this.peer.adjustMouseCoordinates((DoublePoint) GraphBase.unwrap(yp, DoublePoint.class)), YPoint.class);
    }

    /**
     * This port variant keeps its own narrower peer field so that getPort and applyLocation can
     * call port-specific methods. MovingInfoImpl holds the same object as a general
     * MovingInfoPeer.
     */
    public static class MovingPortInfoImpl extends MovingInfoImpl implements MovingPortInfo {
        private final InnerMoveSnapContext.MovingPortInfoPeer peer;

        public MovingPortInfoImpl(final InnerMoveSnapContext.MovingPortInfoPeer peer) {
            super(peer);
            this.peer = peer;
        }

        public Port getPort() {
            return (Port) GraphBase.wrap(this.peer.getPort(), Port.class);
        }

        /**
         * Overrides the base version to call through the port peer field, which refers to the same
         * object the base class stores.
         */
        @Override
        public void applyLocation(final double v, final double v1) {
            this.peer.applyLocation(v, v1);
        }
    }

    /**
     * The bend counterpart of MovingPortInfoImpl, using the same two-field arrangement with a bend
     * peer.
     */
    public static class MovingBendInfoImpl extends MovingInfoImpl implements MovingBendInfo {
        private final InnerMoveSnapContext.MovingBendInfoPeer peer;

        public MovingBendInfoImpl(final InnerMoveSnapContext.MovingBendInfoPeer peer) {
            super(peer);
            this.peer = peer;
        }

        public Bend getBend() {
            return (Bend) GraphBase.wrap(this.peer.getBend(), Bend.class);
        }

        @Override
        public void applyLocation(final double v, final double v1) {
            this.peer.applyLocation(v, v1);
        }
    }

    /**
     * The shared base for port and bend infos. It is abstract, so instances exist only as
     * subclasses.
     */
    public static abstract class MovingInfoImpl extends GraphBase implements MovingInfo {
        private final InnerMoveSnapContext.MovingInfoPeer peer;

        public MovingInfoImpl(final InnerMoveSnapContext.MovingInfoPeer peer) {
            super(peer);
            this.peer = peer;
        }

        public YPoint getOriginalLocation() {
            return (YPoint) GraphBase.wrap(this.peer.getOriginalLocation(), YPoint.class);
        }

        public boolean isFreelyMovable() {
            return this.peer.isFreelyMovable();
        }

        /**
         * The fixed-axis flags and isFreelyMovable are each read from the peer separately; nothing
         * at this layer keeps them consistent with each other.
         */
        public boolean isVerticallyFixed() {
            return this.peer.isVerticallyFixed();
        }

        public boolean isHorizontallyFixed() {
            return this.peer.isHorizontallyFixed();
        }

        public void applyLocation(final double v, final double v1) {
            this.peer.applyLocation(v, v1);
        }
    }

    /**
     * Wraps a segment peer. Its two ends are returned typed as MovingInfo, so callers need
     * instanceof checks to reach port or bend methods.
     */
    public static class MovingSegmentImpl extends GraphBase implements MovingSegment {
        private final InnerMoveSnapContext.MovingSegmentPeer peer;

        public MovingSegmentImpl(final InnerMoveSnapContext.MovingSegmentPeer peer) {
            super(peer);
            this.peer = peer;
        }

        public MovingInfo getSegEnd() {
            return (MovingInfo) GraphBase.wrap(this.peer.getSegEnd(), MovingInfo.class);
        }


        public MovingInfo getSegStart() {
            return (MovingInfo) GraphBase.wrap(this.peer.getSegStart(), MovingInfo.class);
        }

    }
}
