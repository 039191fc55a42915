/*
 * Forwards each graph event to a NodeChangePropagator after unwrapping it, with no filtering and
 * no state beyond the delegate reference.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.navigation.Graph2DEventDelegate;
import app.navigation.hierarchy.NodeChangePropagator;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2DEvent;
import com.intellij.openapi.graph.view.hierarchy.DefaultNodeChangePropagator;

/**
 * Adapter that forwards graph events, unwrapped to Graph2DEventDelegate, to the delegate NodeChangePropagator.
 */
public class DefaultNodeChangePropagatorImpl extends GraphBase implements DefaultNodeChangePropagator {
    private final NodeChangePropagator delegate;

    public DefaultNodeChangePropagatorImpl(NodeChangePropagator delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public void onGraph2DEvent(Graph2DEvent graph2DEvent) {
        // The event must unwrap to Graph2DEventDelegate; any other type makes the cast throw
        // ClassCastException before the delegate is called.
        delegate.onGraph2DEvent((Graph2DEventDelegate) GraphBase.unwrap(graph2DEvent, Graph2DEventDelegate.class));
    }
}
