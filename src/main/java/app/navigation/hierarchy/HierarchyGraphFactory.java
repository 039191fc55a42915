package app.navigation.hierarchy;

import api.Graph2;
import api.Node2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.diagram.view.ProxyNodeRealizer;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;
import app.navigation.GraphViewFactory;

/**
 * Makes the graphs and nodes of a node hierarchy: every graph gets a hierarchy, and nodes asked for
 * with the hint GROUP_NODE or FOLDER_NODE become group nodes with a copy of the default group or
 * folder realizer (or, with proxy realizers, a proxy that stands for both and shows the one asked
 * for).
 */
public class HierarchyGraphFactory extends GraphViewFactory {
    /**
     * Hints are compared by identity, so only these exact objects select group or folder nodes; an
     * equal string does not.
     */
    public static final Object GROUP_NODE = "GROUP_NODE";
    public static final Object FOLDER_NODE = "FOLDER_NODE";

    private AbstractNodeRealizer defaultGroupNodeRealizer = new GroupNodeRealizerDelegate();
    private AbstractNodeRealizer defaultFolderNodeRealizer;
    private boolean proxyNodeRealizerEnabled;

    public HierarchyGraphFactory() {
        // The default folder is a group realizer that starts closed.
        GroupNodeRealizerDelegate folder = new GroupNodeRealizerDelegate();
        folder.setGroupClosed(true);
        defaultFolderNodeRealizer = folder;
    }

    public Graph2 createGraph(Object hint) {
        Graph2 graph = super.createGraph(hint);
        // The hierarchy registers itself with the graph, so it need not be kept here.
        new NodeHierarchy(graph);
        return graph;
    }

    public Node2 createNode(Graph2 graph, Object hint) {
        AbstractNodeRealizer realizer = createNodeRealizer(hint);
        if (realizer == null) {
            // Other hints get a plain node from the superclass, not a group.
            return super.createNode(graph, hint);
        }
        Node2 node = ((GraphView) graph).createNodeWithRealizer(realizer);
        NodeHierarchy hierarchy = NodeHierarchy.forGraph(graph);
        // Without a hierarchy the node still gets its realizer but is not marked as a group.
        if (hierarchy != null) {
            hierarchy.setGroup(node);
        }
        return node;
    }

    /**
     * Returns a realizer for a group or folder node, or null for other hints.
     */
    public AbstractNodeRealizer createNodeRealizer(Object hint) {
        if (hint != GROUP_NODE && hint != FOLDER_NODE) {
            return null;
        }
        if (!proxyNodeRealizerEnabled) {
            // Each node gets a copy, so nodes never share a default realizer.
            return (hint == GROUP_NODE ? defaultGroupNodeRealizer : defaultFolderNodeRealizer).createCopy();
        }
        ProxyNodeRealizer proxy = new ProxyNodeRealizer();
        AbstractNodeRealizer group = defaultGroupNodeRealizer.createCopy();
        AbstractNodeRealizer folder = defaultFolderNodeRealizer.createCopy();
        proxy.addRealizer(group);
        proxy.addRealizer(folder);
        // Both copies are added to the proxy; the hint only picks which one is the delegate.
        proxy.setRealizerDelegate(hint == GROUP_NODE ? group : folder);
        return proxy;
    }

    public AbstractNodeRealizer getDefaultGroupNodeRealizer() {
        return defaultGroupNodeRealizer;
    }

    public void setDefaultGroupNodeRealizer(AbstractNodeRealizer realizer) {
        defaultGroupNodeRealizer = realizer;
    }

    public AbstractNodeRealizer getDefaultFolderNodeRealizer() {
        return defaultFolderNodeRealizer;
    }

    public void setDefaultFolderNodeRealizer(AbstractNodeRealizer realizer) {
        defaultFolderNodeRealizer = realizer;
    }

    public boolean isProxyNodeRealizerEnabled() {
        return proxyNodeRealizerEnabled;
    }

    public void setProxyNodeRealizerEnabled(boolean enabled) {
        proxyNodeRealizerEnabled = enabled;
    }
}
