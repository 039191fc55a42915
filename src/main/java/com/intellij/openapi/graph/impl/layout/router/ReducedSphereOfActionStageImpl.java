/*
 * Adapts ReducedSphereOfActionStage2 to ReducedSphereOfActionStage. The layout calls unwrap the
 * facade graph to LayoutGraph2 and forward it, and the activation threshold passes through under
 * the same name with no range check on this side.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.ReducedSphereOfActionStage2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.ReducedSphereOfActionStage;

public class ReducedSphereOfActionStageImpl extends AbstractLayoutStageImpl implements ReducedSphereOfActionStage {
    private final ReducedSphereOfActionStage2 stage;

    public ReducedSphereOfActionStageImpl(final ReducedSphereOfActionStage2 stage) {
        super(stage);
        this.stage = stage;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return stage.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        stage.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void setActivationThreshold(final int activationThreshold) {
        // Unlike PatchRouterStageImpl, the core method here has the same name as the facade one,
        // so nothing is renamed.
        stage.setActivationThreshold(activationThreshold);
    }

    public int getActivationThreshold() {
        return stage.getActivationThreshold();
    }
}
