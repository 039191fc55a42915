package com.intellij.openapi.graph.impl.view;

import app.navigation.GraphRenderingHints;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.YRenderingHints;

/**
 * Adapter that exposes a GraphRenderingHints instance through the YRenderingHints interface; it adds no behaviour
 * of its own.
 */
public class YRenderingHintsImpl extends GraphBase implements YRenderingHints {
    private final GraphRenderingHints delegate;

    public YRenderingHintsImpl(GraphRenderingHints graphRenderingHints){super(graphRenderingHints);
        delegate = graphRenderingHints;
    }
}
