package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.e;
import app.navigation.d;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2DEvent;
import com.intellij.openapi.graph.view.hierarchy.DefaultNodeChangePropagator;

/**
 * Adapter that forwards graph events, unwrapped to d, to the delegate e.
 */
public class DefaultNodeChangePropagatorImpl extends GraphBase implements DefaultNodeChangePropagator {
    private final e delegate;

    public DefaultNodeChangePropagatorImpl(e delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public void onGraph2DEvent(Graph2DEvent graph2DEvent) {
        delegate.a((d) GraphBase.unwrap(graph2DEvent, d.class));
    }
}
