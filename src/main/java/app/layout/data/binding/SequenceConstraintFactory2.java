package app.layout.data.binding;

import api.DataProvider2;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects constraints on the order of nodes within their layer. The memento, the list of
 * constraints ({kind, node, reference}), is registered on the graph under {@link #MEMENTO_KEY}
 * (its provider gives the list for any key) until the factory is disposed; the sequencer applies
 * them in the order they were added.
 */
public class SequenceConstraintFactory2 {

    /**
     * The provider under this key is added in the constructor and removed by dispose.
     */
    public static final Object MEMENTO_KEY = "app.layout.data.binding.SequenceConstraintFactory2.MEMENTO_KEY";

    public static final int BEFORE = 0;
    public static final int AFTER = 1;
    public static final int HEAD = 2;
    public static final int TAIL = 3;

    private final LayoutGraph2 graph;
    private final List constraints = new ArrayList();

    public SequenceConstraintFactory2(LayoutGraph2 graph) {
        this.graph = graph;
        // The provider ignores the data holder and hands out the live list. Constraints added
        // after registration are therefore visible through it. getInt and getDouble give the
        // count, and getBool tells whether there is any constraint.
        graph.addDataProvider(MEMENTO_KEY, new DataProvider2() {
            public Object get(Object dataHolder) {
                return constraints;
            }

            public int getInt(Object dataHolder) {
                return constraints.size();
            }

            public double getDouble(Object dataHolder) {
                return constraints.size();
            }

            public boolean getBool(Object dataHolder) {
                return !constraints.isEmpty();
            }
        });
    }

    /**
     * This is the same list the registered provider returns, not a snapshot.
     */
    public Object memento() {
        return constraints;
    }

    /**
     * Only the registration is removed. The list stays reachable through memento and still accepts
     * new constraints.
     */
    public void dispose() {
        graph.removeDataProvider(MEMENTO_KEY);
    }

    public void placeNodeBefore(Object node, Object reference) {
        constraints.add(new Object[] {Integer.valueOf(BEFORE), node, reference});
    }

    public void placeNodeAfter(Object node, Object reference) {
        constraints.add(new Object[] {Integer.valueOf(AFTER), node, reference});
    }

    public void placeNodeAtHead(Object node) {
        // Head and tail constraints have no reference node, so the third slot is null.
        constraints.add(new Object[] {Integer.valueOf(HEAD), node, null});
    }

    public void placeNodeAtTail(Object node) {
        constraints.add(new Object[] {Integer.valueOf(TAIL), node, null});
    }
}
