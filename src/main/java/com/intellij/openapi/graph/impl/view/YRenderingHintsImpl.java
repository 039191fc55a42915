package com.intellij.openapi.graph.impl.view;

import app.navigation.mf;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.YRenderingHints;

/**
 * Adapter that exposes an mf instance through the YRenderingHints interface; it adds no behaviour
 * of its own.
 */
public class YRenderingHintsImpl extends GraphBase implements YRenderingHints {
    private final mf delegate;

    public YRenderingHintsImpl(mf graphRenderingHints){super(graphRenderingHints);
        delegate = graphRenderingHints;
    }
}
