/*
 * Adapts SnapOuterPortsToNodeBorderStage2 to SnapOuterPortsToNodeBorderStage. Its only behavior is
 * forwarding canLayout and doLayout after unwrapping the facade graph to LayoutGraph2, so the core
 * stage decides what happens to the ports.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.SnapOuterPortsToNodeBorderStage2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.SnapOuterPortsToNodeBorderStage;

public class SnapOuterPortsToNodeBorderStageImpl extends AbstractLayoutStageImpl implements SnapOuterPortsToNodeBorderStage {
    private final SnapOuterPortsToNodeBorderStage2 stage;

    public SnapOuterPortsToNodeBorderStageImpl(final SnapOuterPortsToNodeBorderStage2 stage) {
        super(stage);
        this.stage = stage;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return stage.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        // The cast requires the unwrapped graph to be a LayoutGraph2; otherwise ClassCastException
        // is thrown before the core runs.
        stage.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }
}
