/*
 * Wraps OrganicEdgeRouterCore as the OrganicEdgeRouter facade. It extends GraphBase directly, so
 * the core-layouter accessors are implemented here rather than inherited from a stage base. Scalar
 * options pass through unchanged. Layouters and graphs are unwrapped to core types on the way in,
 * and the core layouter and the node enlargement stage are wrapped back into facade types on the
 * way out.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.layout.config.OrganicEdgeRouterCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.LayoutStage;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.router.OrganicEdgeRouter;

public class OrganicEdgeRouterImpl extends GraphBase implements OrganicEdgeRouter {
    private final OrganicEdgeRouterCore router;

    public OrganicEdgeRouterImpl(final OrganicEdgeRouterCore router) {
        super(router);
        this.router = router;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return router.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public boolean isEdgeNodeOverlapAllowed() {
        return router.isEdgeNodeOverlapAllowed();
    }

    public void setEdgeNodeOverlapAllowed(final boolean allowed) {
        router.setEdgeNodeOverlapAllowed(allowed);
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        router.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public Layouter getCoreLayouter() {
        return (Layouter) GraphBase.wrap(router.getCoreLayouter(), Layouter.class);
    }

    public void setCoreLayouter(final Layouter layouter) {
        // A Layouter that does not unwrap to a CoreLayouter makes this cast throw
        // ClassCastException, and the router keeps its previous core layouter.
        router.setCoreLayouter((CoreLayouter) GraphBase.unwrap(layouter, CoreLayouter.class));
    }

    public double getMinimalDistance() {
        return router.getMinimalDistance();
    }

    public void setMinimalDistance(final double distance) {
        router.setMinimalDistance(distance);
    }

    public boolean isUsingBends() {
        return router.isUsingBends();
    }

    public void setUsingBends(final boolean usingBends) {
        router.setUsingBends(usingBends);
    }

    public boolean isRoutingAll() {
        return router.isRoutingAll();
    }

    public void setRoutingAll(final boolean routingAll) {
        router.setRoutingAll(routingAll);
    }

    public LayoutStage createNodeEnlargementStage() {
        // The stage the core creates is returned wrapped as a facade LayoutStage, so callers get
        // no core object.
        return (LayoutStage) GraphBase.wrap(router.createNodeEnlargementStage(), LayoutStage.class);
    }
}
