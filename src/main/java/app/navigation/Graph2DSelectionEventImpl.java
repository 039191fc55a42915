package app.navigation;

import api.Edge2;
import api.Node2;
import java.util.EventObject;

/**
 * A change of the selection of a graph; the subject is the element whose selection changed, or
 * the graph when many changed at once.
 */
public class Graph2DSelectionEventImpl extends EventObject {
    private final GraphView graph;

    public Graph2DSelectionEventImpl(GraphView graph, Object subject) {
        // The subject is the event source, so getSubject and getSource agree.
        super(subject);
        this.graph = graph;
    }

    public Object getSubject() {
        return getSource();
    }

    public GraphView getGraph2D() {
        return graph;
    }

    /**
     * These tests check the subject's type; a graph subject answers false to all three.
     */
    public boolean isNodeSelection() {
        return getSource() instanceof Node2;
    }

    public boolean isEdgeSelection() {
        return getSource() instanceof Edge2;
    }

    public boolean isBendSelection() {
        return getSource() instanceof Bend;
    }
}
