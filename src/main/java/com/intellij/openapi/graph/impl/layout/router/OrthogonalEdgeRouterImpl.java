/*
 * Adapts the core EdgeRouter to the OrthogonalEdgeRouter facade as a layout stage. Nearly every
 * member is a one-line pass-through of a primitive option (costs, distances, grid, style flags)
 * with no validation or caching, so all state lives in the core. Only the graph argument and the
 * grid origin cross the type boundary: graphs are unwrapped to LayoutGraph2, and the origin is
 * wrapped as a YPoint. The path finder in ChannelEdgeRouterImpl subclasses this class, so any
 * change here also reaches that finder.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.EdgeRouter;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.OrthogonalEdgeRouter;

public class OrthogonalEdgeRouterImpl extends AbstractLayoutStageImpl implements OrthogonalEdgeRouter {

    /**
     * Held with its core type and also passed to super. OrthogonalShortestPathPathFinderImpl
     * passes its finder in here, so this field may hold that narrower type.
     */
    private final EdgeRouter router;

    public OrthogonalEdgeRouterImpl(final EdgeRouter router) {
        super(router);
        this.router = router;
    }

    public boolean canLayout(final LayoutGraph g) {
        return router.canLayout((LayoutGraph2) GraphBase.unwrap(g, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph g) {
        router.doLayout((LayoutGraph2) GraphBase.unwrap(g, LayoutGraph2.class));
    }

    public void setCrossingCost(final double crossingCost) {
        router.setCrossingCost(crossingCost);
    }

    public double getCrossingCost() {
        return router.getCrossingCost();
    }

    public void setReroutingEnabled(final boolean enabled) {
        router.setReroutingEnabled(enabled);
    }

    public boolean isReroutingEnabled() {
        return router.isReroutingEnabled();
    }

    public void setSphereOfAction(final byte sphereOfAction) {
        // The byte is forwarded as is; the accepted values are left to the core and not checked
        // here.
        router.setSphereOfAction(sphereOfAction);
    }

    public byte getSphereOfAction() {
        return router.getSphereOfAction();
    }

    public void setGridRoutingEnabled(final boolean enabled) {
        router.setGridRoutingEnabled(enabled);
    }

    public boolean isGridRoutingEnabled() {
        return router.isGridRoutingEnabled();
    }

    public void setGridOrigin(final int x, final int y) {
        // Integer coordinates go in, but getGridOrigin returns a wrapped YPoint, so reading the
        // origin back gives a point object rather than two ints.
        router.setGridOrigin(x, y);
    }

    public YPoint getGridOrigin() {
        // Wrapped into the facade YPoint type so callers never receive a core point.
        return (YPoint) GraphBase.wrap(router.getGridOrigin(), YPoint.class);
    }

    public void setGridSpacing(final int spacing) {
        router.setGridSpacing(spacing);
    }

    public int getGridSpacing() {
        return router.getGridSpacing();
    }

    public void setMinimumDistance(final int distance) {
        router.setMinimumDistance(distance);
    }

    public int getMinimumDistance() {
        return router.getMinimumDistance();
    }

    public void setCoupledDistances(final boolean coupled) {
        router.setCoupledDistances(coupled);
    }

    public boolean getCoupledDistances() {
        return router.getCoupledDistances();
    }

    public void setMinimumDistanceToNode(final int distance) {
        router.setMinimumDistanceToNode(distance);
    }

    public int getMinimumDistanceToNode() {
        return router.getMinimumDistanceToNode();
    }

    public void setLocalCrossingMinimizationEnabled(final boolean enabled) {
        router.setLocalCrossingMinimizationEnabled(enabled);
    }

    public boolean isLocalCrossingMinimizationEnabled() {
        return router.isLocalCrossingMinimizationEnabled();
    }

    public void setCenterToSpaceRatio(final double ratio) {
        router.setCenterToSpaceRatio(ratio);
    }

    public double getCenterToSpaceRatio() {
        return router.getCenterToSpaceRatio();
    }

    public void setRoutingStyle(final byte style) {
        // The style byte is forwarded unchanged, with no range check on this side.
        router.setRoutingStyle(style);
    }

    public byte getRoutingStyle() {
        return router.getRoutingStyle();
    }

    public void setBadOrthogonal(final boolean badOrthogonal) {
        router.setBadOrthogonal(badOrthogonal);
    }

    public boolean getBadOrthogonal() {
        return router.getBadOrthogonal();
    }

    public void setCustomBorderCapacityEnabled(final boolean enabled) {
        router.setCustomBorderCapacityEnabled(enabled);
    }

    public boolean getCustomBorderCapacityEnabled() {
        return router.getCustomBorderCapacityEnabled();
    }

    public void setCustomBorderCapacity(final int capacity) {
        // The capacity is set by a separate call from setCustomBorderCapacityEnabled, and the
        // wrapper does not link the two.
        router.setCustomBorderCapacity(capacity);
    }

    public int getCustomBorderCapacity() {
        return router.getCustomBorderCapacity();
    }

    public void setInnerPortsEnabled(final boolean enabled) {
        router.setInnerPortsEnabled(enabled);
    }

    public boolean isInnerPortsEnabled() {
        return router.isInnerPortsEnabled();
    }
}
