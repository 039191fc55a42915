/*
 * Passes each configureEdge request to DefaultInterEdgeConfigurator after unwrapping the edge to
 * Edge2 and both nodes to Node2; the boolean goes through unchanged.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import api.Node2;
import app.navigation.hierarchy.DefaultInterEdgeConfigurator;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;

/**
 * Adapter over DefaultInterEdgeConfigurator for setting up edges that cross group boundaries.
 */
public class DefaultInterEdgeConfiguratorImpl extends GraphBase implements com.intellij.openapi.graph.view.hierarchy.DefaultInterEdgeConfigurator {
    private final DefaultInterEdgeConfigurator delegate;

    public DefaultInterEdgeConfiguratorImpl(DefaultInterEdgeConfigurator delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    @Override
    public void configureEdge(Edge edge, boolean b, Node node, Node node1) {
        // The argument order is kept as received, node before node1, so swapping them here would
        // swap them for the delegate as well.
        delegate.configureEdge((api.Edge2) GraphBase.unwrap(edge, api.Edge2.class),
                   b,
                   (Node2) GraphBase.unwrap(node, Node2.class),
                   (Node2) GraphBase.unwrap(node1, Node2.class));
    }
}
