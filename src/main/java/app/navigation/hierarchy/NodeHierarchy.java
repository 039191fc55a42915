package app.navigation.hierarchy;

import api.Edge2;
import api.EdgeCursor2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;
import app.util.ArcMaps;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.lang.ref.WeakReference;

/**
 * The nesting of nodes: group nodes hold child nodes of the same graph, and a closed group is a
 * folder node that stands for an inner graph holding its former content. Edges between the content
 * and the rest of the graph (inter-edges) are represented by edges at the folder while it is
 * closed. The hierarchy is found from the root graph and from every inner graph.
 */
public class NodeHierarchy {
    /** Makes collapsed group nodes show the open-group icon as well; off by default. */
    public static boolean flag;

    /**
     * Maps each graph to a WeakReference of its hierarchy. This map alone keeps neither alive; the
     * HIERARCHY_KEY provider holds the hierarchy.
     */
    private static final Map hierarchies = new WeakHashMap();
    /** The key under which a graph holds its hierarchy, so that the hierarchy lives as long as the graph. */
    private static final Object HIERARCHY_KEY = "NodeHierarchy.HIERARCHY_KEY";

    /**
     * Maps each folder node to its inner graph; being a key here is what makes a node a folder.
     */
    private final Map innerGraphs = new HashMap();
    /**
     * Maps each child to its group, and children holds the reverse lists; setParentNode changes
     * both together.
     */
    private final Map parents = new HashMap();
    private final Map children = new LinkedHashMap();
    /**
     * Nodes marked as groups. The open groups are the ones that are not also folders.
     */
    private final Set groups = new HashSet();
    /**
     * Holds the saved content of groups closed by closeGroup; folders added only by addFolder have
     * no entry.
     */
    private final Map folderStates = new HashMap();
    private InterEdgeConfigurator interEdgeConfigurator = new DefaultInterEdgeConfigurator();

    public NodeHierarchy(Graph2 root) {
        hierarchies.put(root, new WeakReference(this));
        root.addDataProvider(HIERARCHY_KEY, ArcMaps.constant(this));
    }

    /**
     * Returns the hierarchy the graph belongs to, or null.
     */
    public static NodeHierarchy forGraph(Graph2 graph) {
        WeakReference ref = (WeakReference) hierarchies.get(graph);
        // Null when the graph has no hierarchy or the hierarchy has been collected.
        return ref == null ? null : (NodeHierarchy) ref.get();
    }

    /**
     * Makes the node a folder that stands for the given inner graph.
     */
    public void addFolder(Node2 node, Graph2 innerGraph) {
        innerGraphs.put(node, innerGraph);
        // The inner graph finds this hierarchy as well, so its nodes can be nested too.
        hierarchies.put(innerGraph, new WeakReference(this));
        innerGraph.addDataProvider(HIERARCHY_KEY, ArcMaps.constant(this));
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

    /**
     * Tells whether the node is an open group node.
     */
    public boolean isGroup(Node2 node) {
        return groups.contains(node) && !isFolder(node);
    }

    /**
     * Makes the node a group node, which may hold child nodes.
     */
    public void setGroup(Node2 node) {
        groups.add(node);
    }

    public Node2 getParentNode(Node2 node) {
        return (Node2) parents.get(node);
    }

    /**
     * Puts the node into the group, or at the top level for a null group, and fits the bounds of
     * the old and the new group to their content.
     */
    public void setParentNode(Node2 node, Node2 group) {
        // Removing first leaves a moved node in one child list only. A node set to its current
        // group ends up last in that list.
        Node2 old = (Node2) parents.remove(node);
        if (old != null) {
            ((List) children.get(old)).remove(node);
        }
        if (group != null) {
            // Any node that is given a child becomes a group.
            groups.add(group);
            parents.put(node, group);
            List list = (List) children.get(group);
            if (list == null) {
                list = new ArrayList();
                children.put(group, list);
            }
            list.add(node);
        }
        // Both groups are refitted, the old one after losing the child; a null group is ignored.
        updateBounds(old);
        updateBounds(group);
    }

    /**
     * Returns the direct children of a group node.
     */
    public NodeList2 getChildren(Node2 group) {
        // A new list each time, so changing it leaves the hierarchy unchanged.
        NodeList2 result = new NodeList2();
        List list = (List) children.get(group);
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    public InterEdgeConfigurator getInterEdgeConfigurator() {
        return interEdgeConfigurator;
    }

    public void setInterEdgeConfigurator(InterEdgeConfigurator configurator) {
        interEdgeConfigurator = configurator;
    }

    /**
     * Called when the bounds of a node's realizer changed: its group fits itself to its content.
     */
    public void nodeBoundsChanged(Node2 node) {
        updateBounds(getParentNode(node));
    }

    private void updateBounds(Node2 group) {
        if (group == null || !(group.getGraph() instanceof GraphView)) {
            return;
        }
        AbstractNodeRealizer realizer = ((GraphView) group.getGraph()).getNodeRealizerOf(group);
        if (realizer instanceof GroupNodeRealizerDelegate) {
            ((GroupNodeRealizerDelegate) realizer).updateAutoBounds();
        }
    }

    /**
     * Closes the group: its content moves into a new inner graph, the group becomes a folder for it,
     * and each edge between the content and the rest of the graph is represented by an edge at the
     * folder, configured by the inter-edge configurator.
     */
    public Graph2 closeGroup(Node2 group) {
        GraphView graph = (GraphView) group.getGraph();
        FolderState state = new FolderState();
        state.inner = new GraphView();
        // Content is collected depth first in child order. Nested folders are taken as single
        // nodes, and their content stays in their inner graphs.
        collectContent(group, state.nodes);
        Map copies = new HashMap();
        for (Iterator it = state.nodes.iterator(); it.hasNext();) {
            Node2 node = (Node2) it.next();
            // Copies go into the inner graph, while the originals stay in state.nodes so
            // openFolder can put them back.
            copies.put(node, state.inner.createNodeWithRealizer(graph.getNodeRealizerOf(node).createCopy()));
        }
        for (Iterator it = state.nodes.iterator(); it.hasNext();) {
            Node2 node = (Node2) it.next();
            for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
                Edge2 edge = ec.edge();
                // An edge between two content nodes is met from both ends, and the set handles it
                // only once.
                if (state.edges.contains(edge)) {
                    continue;
                }
                state.edges.add(edge);
                Node2 source = (Node2) copies.get(edge.source());
                Node2 target = (Node2) copies.get(edge.target());
                if (source != null && target != null) {
                    state.inner.createEdgeWithRealizer(source, target, graph.getEdgeRealizerOf(edge).createCopy());
                } else {
                    // True when the content end is the source. For example, edge a->x with a
                    // inside gives group->x.
                    boolean outgoing = source != null;
                    Edge2 representative = graph.createEdgeWithRealizer(outgoing ? group : edge.source(),
                            outgoing ? edge.target() : group, graph.getEdgeRealizerOf(edge).createCopy());
                    interEdgeConfigurator.configureEdge(representative, outgoing, outgoing ? edge.source() : edge.target(), group);
                    state.representatives.add(representative);
                }
            }
        }
        // Nodes are removed only after all their edges have been handled.
        for (Iterator it = state.nodes.iterator(); it.hasNext();) {
            graph.removeNode((Node2) it.next());
        }
        AbstractNodeRealizer realizer = graph.getNodeRealizerOf(group);
        // The group's place at closing; opening moves the content by how far the folder has moved
        // since.
        state.x = realizer.getX();
        state.y = realizer.getY();
        if (realizer instanceof GroupNodeRealizerDelegate) {
            ((GroupNodeRealizerDelegate) realizer).setGroupClosed(true);
        }
        folderStates.put(group, state);
        // addFolder comes last, so isGroup turns false only once the content has been moved out.
        addFolder(group, state.inner);
        return state.inner;
    }

    /**
     * Opens the folder: its former content and edges come back into the graph, moved along with the
     * folder, and the edges that represented the inter-edges are removed.
     */
    public void openFolder(Node2 folder) {
        GraphView graph = (GraphView) folder.getGraph();
        FolderState state = (FolderState) folderStates.remove(folder);
        Graph2 inner = (Graph2) innerGraphs.remove(folder);
        // The inner graph no longer finds this hierarchy.
        hierarchies.remove(inner);
        // No saved state means the folder came from addFolder, so the content is built from the
        // inner graph.
        if (state == null) {
            state = takeOver((GraphView) inner, graph, folder);
        }
        for (Iterator it = state.representatives.iterator(); it.hasNext();) {
            Edge2 representative = (Edge2) it.next();
            // Only representatives still in this graph are removed; ones that were deleted are
            // skipped.
            if (representative.getGraph() == graph) {
                graph.removeEdge(representative);
            }
        }
        AbstractNodeRealizer realizer = graph.getNodeRealizerOf(folder);
        if (realizer instanceof GroupNodeRealizerDelegate) {
            ((GroupNodeRealizerDelegate) realizer).setGroupClosed(false);
        }
        // For example, a folder closed at (100, 50) and opened at (130, 40) moves every node by
        // (30, -10).
        double dx = realizer.getX() - state.x;
        double dy = realizer.getY() - state.y;
        for (Iterator it = state.nodes.iterator(); it.hasNext();) {
            Node2 node = (Node2) it.next();
            graph.reInsertNode(node);
            graph.getNodeRealizerOf(node).moveBy(dx, dy);
        }
        for (Iterator it = state.edges.iterator(); it.hasNext();) {
            Edge2 edge = (Edge2) it.next();
            // An edge comes back only when both of its ends are in the graph again.
            if (edge.source().getGraph() == graph && edge.target().getGraph() == graph) {
                graph.reInsertEdge(edge);
            }
        }
        // Refitted after reinsertion, now that the group is open again.
        updateBounds(folder);
    }

    /**
     * For a folder whose inner graph was made elsewhere: copies its nodes and edges into the graph,
     * as removed children of the folder that opening puts back, placed as they were when the folder
     * was at its current place.
     */
    private FolderState takeOver(GraphView inner, GraphView graph, Node2 folder) {
        FolderState state = new FolderState();
        AbstractNodeRealizer realizer = graph.getNodeRealizerOf(folder);
        // The saved place equals the folder's current place, so dx and dy come out as zero and the
        // content keeps its inner graph positions.
        state.x = realizer.getX();
        state.y = realizer.getY();
        Map copies = new HashMap();
        for (NodeCursor2 nc = inner.nodes(); nc.ok(); nc.next()) {
            Node2 copy = graph.createNodeWithRealizer(inner.getNodeRealizerOf(nc.node()).createCopy());
            copies.put(nc.node(), copy);
            state.nodes.add(copy);
            // Copies become children of the folder before they are removed, so the hierarchy still
            // holds them.
            setParentNode(copy, folder);
        }
        for (EdgeCursor2 ec = inner.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            state.edges.add(graph.createEdgeWithRealizer((Node2) copies.get(edge.source()), (Node2) copies.get(edge.target()),
                    inner.getEdgeRealizerOf(edge).createCopy()));
        }
        // Removed again at once, so that openFolder reinserts them like content closed by
        // closeGroup.
        for (Iterator it = state.nodes.iterator(); it.hasNext();) {
            graph.removeNode((Node2) it.next());
        }
        return state;
    }

    private void collectContent(Node2 group, List nodes) {
        List list = (List) children.get(group);
        if (list == null) {
            return;
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            Node2 child = (Node2) it.next();
            nodes.add(child);
            // A folder's content lives in its inner graph, so the recursion stops there.
            if (!isFolder(child)) {
                collectContent(child, nodes);
            }
        }
    }

    /**
     * What a closed group took out of its graph.
     */
    private static final class FolderState {
        /**
         * x and y are the folder's place when it was closed.
         */
        GraphView inner;
        final List nodes = new ArrayList();
        final Set edges = new LinkedHashSet();
        final List representatives = new ArrayList();
        double x;
        double y;
    }
}
