package com.intellij.openapi.graph.impl.view.hierarchy;

import api.e;
import app.diagram.view.d;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.hierarchy.DefaultInterEdgeConfigurator;

/**
 * Adapter over d for setting up edges that cross group boundaries.
 */
public class DefaultInterEdgeConfiguratorImpl extends GraphBase implements DefaultInterEdgeConfigurator {
    private final d delegate;

    public DefaultInterEdgeConfiguratorImpl(d delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    @Override
    public void configureEdge(Edge edge, boolean b, Node node, Node node1) {
        // The two nodes keep their order when unwrapped; swapping node and node1 changes what the
        // delegate receives.
        delegate.a((a.c.d) GraphBase.unwrap(edge, a.c.d.class),
                   b,
                   (e) GraphBase.unwrap(node, e.class),
                   (e) GraphBase.unwrap(node1, e.class));
    }
}
