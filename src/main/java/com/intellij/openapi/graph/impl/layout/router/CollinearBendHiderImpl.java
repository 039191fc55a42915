/*
 * Adapts CollinearBendHider2 to the CollinearBendHider stage interface. canLayout and doLayout
 * both unwrap the facade graph to LayoutGraph2 and forward it, with no state or checks of their
 * own.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.CollinearBendHider2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.CollinearBendHider;

public class CollinearBendHiderImpl extends AbstractLayoutStageImpl implements CollinearBendHider {
    /**
     * This is the same object passed to super, kept typed so the layout calls need no cast.
     */
    private final CollinearBendHider2 hider;

    public CollinearBendHiderImpl(final CollinearBendHider2 hider) {
        super(hider);
        this.hider = hider;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return hider.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        hider.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }
}
