/*
 * Adapts a HierarchyGraphFactory to the DefaultHierarchyGraphFactory API on top of
 * DefaultGraph2DFactoryImpl, which receives the same delegate through super. createGraph,
 * createNode and createNodeRealizer call the hierarchy delegate directly, unwrapping each argument
 * and wrapping the result into Graph, Node or NodeRealizer. The group and folder realizer defaults
 * and the proxy flag are stored only in the delegate, so each getter reads from the same place its
 * setter writes to.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import api.Graph2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.hierarchy.HierarchyGraphFactory;

import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.DefaultGraph2DFactoryImpl;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.DefaultHierarchyGraphFactory;

/**
 * Extends the plain Graph2D factory adapter and adds group and folder realizer defaults, all
 * forwarded to HierarchyGraphFactory.
 */
public class DefaultHierarchyGraphFactoryImpl extends DefaultGraph2DFactoryImpl implements DefaultHierarchyGraphFactory {
    /**
     * A separate typed field is needed because the group, folder and proxy methods belong to
     * HierarchyGraphFactory, not to the type the superclass works with.
     */
    private final HierarchyGraphFactory delegate;

    public DefaultHierarchyGraphFactoryImpl(HierarchyGraphFactory delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    @Override
    public Graph createGraph(Object o) {
        // The unwrap target is Object, so any argument is accepted here, and the result is wrapped
        // to Graph before the cast.
        return (Graph) GraphBase.wrap(delegate.createGraph(GraphBase.unwrap(o, Object.class)), Graph.class);
    }

    @Override
    public Node createNode(Graph graph, Object o) {
        // The graph must unwrap to Graph2, or the cast throws ClassCastException before the
        // delegate is reached.
        return (Node) GraphBase.wrap(delegate.createNode((Graph2) GraphBase.unwrap(graph, Graph2.class), GraphBase.unwrap(o, Object.class)),
                                     Node.class);
    }

    public NodeRealizer createNodeRealizer(Object o) {
        return (NodeRealizer) GraphBase.wrap(delegate.createNodeRealizer(GraphBase.unwrap(o, Object.class)), NodeRealizer.class);
    }

    public void setDefaultGroupNodeRealizer(NodeRealizer nodeRealizer) {
        // Group and folder defaults go to separate delegate setters, so changing one here does not
        // touch the other.
        delegate.setDefaultGroupNodeRealizer((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    public void setDefaultFolderNodeRealizer(NodeRealizer nodeRealizer) {
        delegate.setDefaultFolderNodeRealizer((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    public NodeRealizer getDefaultGroupNodeRealizer() {
        return (NodeRealizer) GraphBase.wrap(delegate.getDefaultGroupNodeRealizer(), NodeRealizer.class);
    }

    public NodeRealizer getDefaultFolderNodeRealizer() {
        return (NodeRealizer) GraphBase.wrap(delegate.getDefaultFolderNodeRealizer(), NodeRealizer.class);
    }

    /**
     * The boolean reaches the delegate unchanged, and isProxyNodeRealizerEnabled reads it back
     * from the same delegate.
     */
    public void setProxyNodeRealizerEnabled(boolean b) {
        delegate.setProxyNodeRealizerEnabled(b);
    }

    public boolean isProxyNodeRealizerEnabled() {
        return delegate.isProxyNodeRealizerEnabled();
    }
}
