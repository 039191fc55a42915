/*
 * Adapts GroupNodeRouterStage2 to GroupNodeRouterStage with only the two layout calls. Each call
 * unwraps the facade graph to the core LayoutGraph2 and forwards it, and the base class receives
 * the same stage instance through the constructor.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.GroupNodeRouterStage2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.GroupNodeRouterStage;

public class GroupNodeRouterStageImpl extends AbstractLayoutStageImpl implements GroupNodeRouterStage {
    /**
     * Typed reference to the instance handed to super, so the calls need no cast.
     */
    private final GroupNodeRouterStage2 stage;

    public GroupNodeRouterStageImpl(final GroupNodeRouterStage2 stage) {
        super(stage);
        this.stage = stage;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return stage.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        stage.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }
}
