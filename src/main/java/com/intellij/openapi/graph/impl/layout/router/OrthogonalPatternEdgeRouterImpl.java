/*
 * Adapts OrthogonalPatternEdgeRouter2 to the OrthogonalPatternEdgeRouter stage. Cost weights, the
 * minimum distance and the grid settings are forwarded unchanged. The data-provider key, the grid
 * origin and the graph are converted between facade and core types: unwrapped when set and wrapped
 * when read.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.geom.DoublePoint;
import app.layout.LayoutGraph2;
import app.layout.config.OrthogonalPatternEdgeRouter2;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.OrthogonalPatternEdgeRouter;

public class OrthogonalPatternEdgeRouterImpl extends AbstractLayoutStageImpl implements OrthogonalPatternEdgeRouter {
    private final OrthogonalPatternEdgeRouter2 router;

    public OrthogonalPatternEdgeRouterImpl(final OrthogonalPatternEdgeRouter2 router) {
        super(router);
        this.router = router;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return router.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        router.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void setAffectedEdgesDPKey(final Object value) {
        // The key passes through unwrap with Object.class, and getAffectedEdgesDPKey reads it back
        // through wrap with Object.class, so the getter returns the wrapped form of what the core
        // holds.
        router.setAffectedEdgesDPKey(GraphBase.unwrap(value, Object.class));
    }

    public Object getAffectedEdgesDPKey() {
        return GraphBase.wrap(router.getAffectedEdgesDPKey(), Object.class);
    }

    public void setMinimumDistance(final double minDistance) {
        // This distance is a double, unlike the integer minimum distance of
        // OrthogonalEdgeRouterImpl.
        router.setMinimumDistance(minDistance);
    }

    public double getMinimumDistance() {
        return router.getMinimumDistance();
    }

    public void setGridWidth(final double gridWidth) {
        router.setGridWidth(gridWidth);
    }

    public double getGridWidth() {
        return router.getGridWidth();
    }

    public void setGridOrigin(final YPoint origin) {
        // OrthogonalEdgeRouterImpl takes integer x and y, but here the origin is a facade point
        // unwrapped to DoublePoint, so fractional coordinates reach the core.
        router.setGridOrigin((DoublePoint) GraphBase.unwrap(origin, DoublePoint.class));
    }

    public YPoint getGridOrigin() {
        // Wrapped back into a YPoint so callers get a facade point.
        return (YPoint) GraphBase.wrap(router.getGridOrigin(), YPoint.class);
    }

    public void setGridRoutingEnabled(final boolean enable) {
        router.setGridRoutingEnabled(enable);
    }

    public boolean isGridRoutingEnabled() {
        return router.isGridRoutingEnabled();
    }

    public void setEdgeCrossingCost(final double cost) {
        // Each of the four cost setters (edge crossing, node crossing, bend, edge overlap)
        // forwards its double untouched, with no sign or range check here.
        router.setEdgeCrossingCost(cost);
    }

    public double getEdgeCrossingCost() {
        return router.getEdgeCrossingCost();
    }

    public double getNodeCrossingCost() {
        return router.getNodeCrossingCost();
    }

    public void setNodeCrossingCost(final double cost) {
        router.setNodeCrossingCost(cost);
    }

    public void setBendCost(final double cost) {
        router.setBendCost(cost);
    }

    public double getBendCost() {
        return router.getBendCost();
    }

    public double getEdgeOverlapCost() {
        return router.getEdgeOverlapCost();
    }

    public void setEdgeOverlapCost(final double cost) {
        router.setEdgeOverlapCost(cost);
    }
}
