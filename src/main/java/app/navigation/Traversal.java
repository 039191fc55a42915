package app.navigation;

import api.EdgeCursor2;
import api.NodeCursor2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The paint order of the elements of a graph view: each edge with its bends and labels, then
 * each node with its labels. The types asked for are an or of the type flags.
 */
public class Traversal {
    /**
     * These are bit flags combined with |. For example, NODES | NODE_LABELS = 9 asks for nodes and
     * their labels.
     */
    public static final int NODES = 1;
    public static final int EDGES = 2;
    public static final int BENDS = 4;
    public static final int NODE_LABELS = 8;
    public static final int EDGE_LABELS = 16;

    /**
     * Returns the elements of the types in the order they are painted.
     */
    public Iterator firstToLast(GraphView graph, int types) {
        return elements(graph, types).iterator();
    }

    /**
     * Returns the elements of the types topmost first.
     */
    public Iterator lastToFirst(GraphView graph, int types) {
        // elements builds a new list on each call, so reversing it in place affects no other
        // caller.
        List elements = elements(graph, types);
        Collections.reverse(elements);
        return elements.iterator();
    }

    /**
     * With types 0, or no known flag, the list is empty.
     */
    private List elements(GraphView graph, int types) {
        List elements = new ArrayList();
        // Edges go first, so nodes, added later, end up on top. Within each edge the order is the
        // edge, its bends, then its labels.
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer2 realizer = graph.getEdgeRealizerOf(ec.edge());
            if ((types & EDGES) != 0) {
                elements.add(ec.edge());
            }
            if ((types & BENDS) != 0) {
                for (BendCursor bc = realizer.bends(); bc.ok(); bc.next()) {
                    elements.add(bc.bend());
                }
            }
            if ((types & EDGE_LABELS) != 0) {
                for (int i = 0; i < realizer.labelCount(); i++) {
                    elements.add(realizer.getLabel(i));
                }
            }
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            if ((types & NODES) != 0) {
                elements.add(nc.node());
            }
            if ((types & NODE_LABELS) != 0) {
                for (int i = 0; i < realizer.labelCount(); i++) {
                    elements.add(realizer.getLabel(i));
                }
            }
        }
        return elements;
    }
}
