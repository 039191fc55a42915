package app.navigation;

import java.beans.PropertyChangeEvent;

/**
 * A property change of a graph or of one of its elements.
 */
public class Graph2DEventDelegate extends PropertyChangeEvent {
    private final Object subject;

    public Graph2DEventDelegate(GraphView graph, Object subject, String propertyName, Object oldValue, Object newValue) {
        // The graph is the event source; the subject is kept apart and may be one of its elements.
        super(graph, propertyName, oldValue, newValue);
        this.subject = subject;
    }

    /**
     * Returns the graph, node or edge whose property changed.
     */
    public Object getSubject() {
        return subject;
    }
}
