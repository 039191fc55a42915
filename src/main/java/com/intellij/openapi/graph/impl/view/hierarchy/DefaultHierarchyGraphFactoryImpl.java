package com.intellij.openapi.graph.impl.view.hierarchy;

import api.q;
import app.diagram.view.a_2;
import app.navigation.ed;

import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.DefaultGraph2DFactoryImpl;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.DefaultHierarchyGraphFactory;

/**
 * Extends the plain Graph2D factory adapter and adds group and folder realizer defaults, all
 * forwarded to a_2.
 */
public class DefaultHierarchyGraphFactoryImpl extends DefaultGraph2DFactoryImpl implements DefaultHierarchyGraphFactory {
    private final a_2 delegate;

    public DefaultHierarchyGraphFactoryImpl(a_2 delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    @Override
    public Graph createGraph(Object o) {
        // The hint object is passed through unwrap with Object.class, so any wrapper is converted
        // while other values are handed on as they are.
        return (Graph) GraphBase.wrap(delegate.a(GraphBase.unwrap(o, Object.class)), Graph.class);
    }

    @Override
    public Node createNode(Graph graph, Object o) {
        return (Node) GraphBase.wrap(delegate.a((q) GraphBase.unwrap(graph, q.class), GraphBase.unwrap(o, Object.class)),
                                     Node.class);
    }

    public NodeRealizer createNodeRealizer(Object o) {
        return (NodeRealizer) GraphBase.wrap(delegate.b(GraphBase.unwrap(o, Object.class)), NodeRealizer.class);
    }

    /**
     * Group and folder defaults are separate delegate calls (a and b), so setting one does not
     * change the other.
     */
    public void setDefaultGroupNodeRealizer(NodeRealizer nodeRealizer) {
        delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public void setDefaultFolderNodeRealizer(NodeRealizer nodeRealizer) {
        delegate.b((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public NodeRealizer getDefaultGroupNodeRealizer() {
        return (NodeRealizer) GraphBase.wrap(delegate.b(), NodeRealizer.class);
    }

    public NodeRealizer getDefaultFolderNodeRealizer() {
        return (NodeRealizer) GraphBase.wrap(delegate.c(), NodeRealizer.class);
    }

    public void setProxyNodeRealizerEnabled(boolean b) {
        delegate.a(b);
    }

    public boolean isProxyNodeRealizerEnabled() {
        return delegate.d();
    }
}
