package app.navigation.hierarchy;

import api.Graph2;
import api.Node2;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The nesting of graphs: folder nodes of a root graph that stand for an inner graph. The
 * hierarchy is found from the root graph and from every inner graph.
 */
public class NodeHierarchy {
    /** Makes collapsed group nodes show the open-group icon as well; off by default. */
    public static boolean flag;

    private static final Map hierarchies = new WeakHashMap();

    private final Map innerGraphs = new HashMap();

    public NodeHierarchy(Graph2 root) {
        hierarchies.put(root, this);
    }

    /**
     * Returns the hierarchy the graph belongs to, or null.
     */
    public static NodeHierarchy forGraph(Graph2 graph) {
        return (NodeHierarchy) hierarchies.get(graph);
    }

    /**
     * Makes the node a folder that stands for the given inner graph.
     */
    public void addFolder(Node2 node, Graph2 innerGraph) {
        innerGraphs.put(node, innerGraph);
        hierarchies.put(innerGraph, this);
    }

    public boolean isFolder(Node2 node) {
        return innerGraphs.containsKey(node);
    }

    /**
     * Returns the inner graph of a folder node.
     */
    public Graph2 viewOf(Node2 node) {
        return (Graph2) innerGraphs.get(node);
    }
}
