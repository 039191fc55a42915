/*
 * Exposes an OrthogonalLayouter core object as the PatchRouterStage facade. The layout calls
 * unwrap the graph to LayoutGraph2, and the activation threshold maps onto the core's threshold
 * property.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.OrthogonalLayouter;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.PatchRouterStage;

public class PatchRouterStageImpl extends AbstractLayoutStageImpl implements PatchRouterStage {
    private final OrthogonalLayouter stage;

    public PatchRouterStageImpl(final OrthogonalLayouter stage) {
        super(stage);
        this.stage = stage;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return stage.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void setActivationThreshold(final int activationThreshold) {
        // The names differ across the boundary: the facade's activation threshold is the core's
        // setThreshold, and getActivationThreshold reads getThreshold.
        stage.setThreshold(activationThreshold);
    }

    public int getActivationThreshold() {
        return stage.getThreshold();
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        stage.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }
}
