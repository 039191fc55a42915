/*
 * Adapts EdgeGroupRouterStage2 to the EdgeGroupRouterStage facade. The minimal bus distance passes
 * through unchanged in both directions, and the layout calls unwrap the facade graph to
 * LayoutGraph2 before delegating.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.EdgeGroupRouterStage2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.EdgeGroupRouterStage;

public class EdgeGroupRouterStageImpl extends AbstractLayoutStageImpl implements EdgeGroupRouterStage {
    private final EdgeGroupRouterStage2 stage;

    public EdgeGroupRouterStageImpl(final EdgeGroupRouterStage2 stage) {
        super(stage);
        this.stage = stage;
    }


    public double getMinimalBusDistance() {
        return stage.getMinimalBusDistance();
    }

    public void setMinimalBusDistance(final double distance) {
        // There is no validation here, so zero or negative distances reach the stage exactly as
        // given.
        stage.setMinimalBusDistance(distance);
    }

    public boolean canLayout(final LayoutGraph layoutGraph) {
        return stage.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        // The graph must unwrap to a LayoutGraph2, or the cast fails before the stage runs.
        stage.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }
}
