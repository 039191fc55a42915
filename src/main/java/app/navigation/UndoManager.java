package app.navigation;

import api.Edge2;
import api.EdgeCursor2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import app.api.GraphEvent;
import app.api.GraphListener;
import app.api.UndoCommand;
import app.navigation.view.HierarchyEventImpl;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Records the changes of the graphs it listens to as commands that can be undone and redone.
 * Changes between a pre-event and its post-event form one command. Changes made while a command
 * is undone or redone are not recorded. Its undo and redo actions are enabled while there is
 * something to undo or redo; their changes are fired as the properties "canUndo" and "canRedo".
 */
public class UndoManager implements GraphListener {

    /**
     * Told about every command that enters the undo queue.
     */
    public interface Listener {
        void commandAdded(UndoCommand command);
    }

    /**
     * Both queues end at their most recent command: undo takes the last of undoQueue, redo the
     * last of redoQueue.
     */
    private final LinkedList undoQueue = new LinkedList();
    private final LinkedList redoQueue = new LinkedList();
    private final List listeners = new ArrayList();
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final Action undoAction = new AbstractAction("Undo") {
        public void actionPerformed(ActionEvent event) {
            undo();
        }
    };
    private final Action redoAction = new AbstractAction("Redo") {
        public void actionPerformed(ActionEvent event) {
            redo();
        }
    };
    /** Stands for the state of an empty undo queue. */
    private Object emptyToken = new Object();
    /**
     * There is no limit by default; trimQueue drops the oldest commands beyond it.
     */
    private int maximumUndoDepth = Integer.MAX_VALUE;
    /**
     * Non-null only while a bracket is open; commands then collect here instead of in the undo
     * queue.
     */
    private CompoundCommand pending;
    /**
     * Counts how deeply brackets are nested; only the outermost closing pushes the compound.
     */
    private int bracketDepth;
    /**
     * Set while a command runs, so the graph events it causes are not recorded again.
     */
    private boolean active;
    private boolean selectionStateAdjusting;
    private boolean exchangeRealizersOnBackup;
    private Graph2 activeGraph;
    private ModeContext viewContainer;

    public UndoManager() {
        undoAction.setEnabled(false);
        redoAction.setEnabled(false);
    }

    public boolean isSelectionStateAdjusting() {
        return selectionStateAdjusting;
    }

    public void setSelectionStateAdjusting(boolean adjusting) {
        selectionStateAdjusting = adjusting;
    }

    /**
     * Whether a realizer backup keeps the original realizers and gives the elements copies, rather
     * than keeping copies.
     */
    public void setExchangeRealizersOnBackup(boolean exchange) {
        exchangeRealizersOnBackup = exchange;
    }

    public boolean isExchangeRealizersOnBackup() {
        return exchangeRealizersOnBackup;
    }

    public boolean canUndo() {
        return !undoQueue.isEmpty();
    }

    public boolean canRedo() {
        return !redoQueue.isEmpty();
    }

    /**
     * Adds a command to the undo queue, or to the open bracket of changes, and clears the redo
     * queue.
     */
    public void push(UndoCommand command) {
        // Inside a bracket, the queues, listeners and actions are left alone until the bracket
        // closes.
        if (pending != null) {
            pending.commands.add(command);
            return;
        }
        // The old states are taken before the queues change, so the property events carry the true
        // old values.
        boolean couldUndo = canUndo();
        boolean couldRedo = canRedo();
        undoQueue.addLast(command);
        // A new change makes the undone commands unreachable, so they are dropped.
        redoQueue.clear();
        trimQueue();
        // Works on a copy, so a listener may add or remove listeners from commandAdded.
        Object[] current = listeners.toArray();
        for (int i = 0; i < current.length; i++) {
            ((Listener) current[i]).commandAdded(command);
        }
        stateChanged(couldUndo, couldRedo);
    }

    public void setMaximumUndoDepth(int depth) {
        // Lowering the depth drops the oldest commands at once; depth 0 empties the undo queue.
        maximumUndoDepth = depth;
        boolean couldUndo = canUndo();
        trimQueue();
        stateChanged(couldUndo, canRedo());
    }

    public int getMaximumUndoDepth() {
        return maximumUndoDepth;
    }

    /**
     * Forgets every command; tokens taken before are no longer active.
     */
    public void resetQueue() {
        boolean couldUndo = canUndo();
        boolean couldRedo = canRedo();
        undoQueue.clear();
        redoQueue.clear();
        // A fresh empty token keeps tokens taken before the reset from matching the empty state.
        emptyToken = new Object();
        stateChanged(couldUndo, couldRedo);
    }

    public void undo() {
        if (canUndo()) {
            transfer(undoQueue, redoQueue, true);
        }
    }

    public void redo() {
        if (canRedo()) {
            transfer(redoQueue, undoQueue, false);
        }
    }

    /**
     * Returns an object that stands for the current state of the undo queue: it is the active
     * token again whenever undo and redo lead back to this state.
     */
    public Object getActiveToken() {
        // The last command is itself the token. For example, push A and then B, and the token is
        // B; after undo it is A again, and after redo it is B.
        return undoQueue.isEmpty() ? emptyToken : undoQueue.getLast();
    }

    public boolean isActiveToken(Object token) {
        return token == getActiveToken();
    }

    /**
     * Whether a command is being undone or redone.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Records a node or edge that was created, removed or reinserted; brackets group changes.
     */
    public void onGraphEvent(GraphEvent event) {
        // Events caused by undoing or redoing would otherwise be recorded as new commands and
        // clear the redo queue.
        if (active) {
            return;
        }
        switch (event.getType()) {
            case 0:
            case 1:
            case 6:
            case 7:
                // These types record the element as inserted: undo removes it and redo puts it
                // back.
                push(new Insertion(event.getGraph(), event.getData(), true));
                break;
            case 3:
            case 5:
                // These types record the element as removed: undo reinserts it and redo removes it
                // again.
                push(new Insertion(event.getGraph(), event.getData(), false));
                break;
            case 12:
                // Only the outermost opening creates the compound; nested openings only count.
                if (bracketDepth++ == 0) {
                    pending = new CompoundCommand();
                }
                break;
            case 13:
                // A closing with no open bracket is ignored.
                if (bracketDepth > 0 && --bracketDepth == 0) {
                    CompoundCommand command = pending;
                    // pending is cleared before push, or push would add the compound to itself.
                    pending = null;
                    // An empty bracket adds no command and leaves the redo queue as it is.
                    if (!command.commands.isEmpty()) {
                        push(command);
                    }
                }
                break;
            default:
                break;
        }
    }

    public Action getUndoAction() {
        return undoAction;
    }

    public Action getRedoAction() {
        return redoAction;
    }

    /**
     * Hierarchy changes carry no state that could be restored, so they are not recorded.
     */
    public void hierarchyChange(HierarchyEventImpl event) {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * The graph whose views are repainted after an undo or redo.
     */
    public Graph2 getActiveGraph() {
        return activeGraph;
    }

    public void setActiveGraph(Graph2 graph) {
        activeGraph = graph;
    }

    public void addUndoListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeUndoListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setViewContainer(ModeContext viewContainer) {
        this.viewContainer = viewContainer;
    }

    public ModeContext getViewContainer() {
        return viewContainer;
    }

    /**
     * Records the realizers of the nodes so that an undo gives them back.
     */
    public void backupRealizers(GraphView graph, NodeCursor2 nodes) {
        RealizerBackup backup = new RealizerBackup(graph);
        for (; nodes.ok(); nodes.next()) {
            Node2 node = nodes.node();
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(node);
            if (exchangeRealizersOnBackup) {
                // In exchange mode the graph gets a copy and the backup keeps the original object.
                graph.setNodeRealizerOf(node, realizer.createCopy());
            } else {
                // Otherwise the backup keeps a copy and the graph keeps its original.
                realizer = realizer.createCopy();
            }
            backup.elements.add(node);
            backup.realizers.add(realizer);
        }
        // A backup with no elements is still pushed and clears the redo queue.
        push(backup);
    }

    /**
     * Records the realizers of the edges so that an undo gives them back.
     */
    public void backupRealizers(GraphView graph, EdgeCursor2 edges) {
        RealizerBackup backup = new RealizerBackup(graph);
        for (; edges.ok(); edges.next()) {
            Edge2 edge = edges.edge();
            EdgeRealizer2 realizer = graph.getEdgeRealizerOf(edge);
            if (exchangeRealizersOnBackup) {
                graph.setEdgeRealizerOf(edge, realizer.createCopy());
            } else {
                realizer = realizer.createCopy();
            }
            backup.elements.add(edge);
            backup.realizers.add(realizer);
        }
        push(backup);
    }

    private void trimQueue() {
        // The front of the queue holds the oldest command, so it goes first.
        while (undoQueue.size() > maximumUndoDepth) {
            undoQueue.removeFirst();
        }
    }

    /**
     * Undoes or redoes the last command of one queue and moves it to the other.
     */
    private void transfer(LinkedList from, LinkedList to, boolean undo) {
        boolean couldUndo = canUndo();
        boolean couldRedo = canRedo();
        // The command is taken off before it runs, so it is in neither queue while it runs.
        UndoCommand command = (UndoCommand) from.removeLast();
        active = true;
        // The finally resets active even if the command throws; the command is then not moved to
        // the other queue.
        try {
            if (undo) {
                command.undo();
            } else {
                command.redo();
            }
        } finally {
            active = false;
        }
        to.addLast(command);
        // Views are repainted only when the active graph is a GraphView.
        if (activeGraph instanceof GraphView) {
            ((GraphView) activeGraph).updateViews();
        }
        stateChanged(couldUndo, couldRedo);
    }

    private void stateChanged(boolean couldUndo, boolean couldRedo) {
        undoAction.setEnabled(canUndo());
        redoAction.setEnabled(canRedo());
        // PropertyChangeSupport fires only when the old and new values differ, so an unchanged
        // state sends nothing.
        propertyChangeSupport.firePropertyChange("canUndo", couldUndo, canUndo());
        propertyChangeSupport.firePropertyChange("canRedo", couldRedo, canRedo());
    }

    /**
     * Changes that are undone together, the last first.
     */
    private static final class CompoundCommand implements UndoCommand {
        final List commands = new ArrayList();

        public void undo() {
            // Runs in reverse order, so each change is undone on the state it produced.
            for (int i = commands.size() - 1; i >= 0; i--) {
                ((UndoCommand) commands.get(i)).undo();
            }
        }

        public void redo() {
            for (int i = 0; i < commands.size(); i++) {
                ((UndoCommand) commands.get(i)).redo();
            }
        }
    }

    /**
     * A node or edge that came into the graph (inserted) or left it.
     */
    private static final class Insertion implements UndoCommand {
        private final Graph2 graph;
        private final Object element;
        private final boolean inserted;

        Insertion(Graph2 graph, Object element, boolean inserted) {
            this.graph = graph;
            this.element = element;
            this.inserted = inserted;
        }

        public void undo() {
            apply(!inserted);
        }

        public void redo() {
            apply(inserted);
        }

        private void apply(boolean insert) {
            // Anything that is not a Node2 is taken as an Edge2.
            if (element instanceof Node2) {
                if (insert) {
                    graph.reInsertNode((Node2) element);
                } else {
                    graph.removeNode((Node2) element);
                }
            } else if (insert) {
                graph.reInsertEdge((Edge2) element);
            } else {
                graph.removeEdge((Edge2) element);
            }
        }
    }

    /**
     * Realizers kept for nodes or edges; undo and redo exchange them with the current ones.
     */
    private static final class RealizerBackup implements UndoCommand {
        private final GraphView graph;
        final List elements = new ArrayList();
        final List realizers = new ArrayList();

        RealizerBackup(GraphView graph) {
            this.graph = graph;
        }

        public void undo() {
            exchange();
        }

        public void redo() {
            exchange();
        }

        /**
         * Undo and redo are the same swap of kept and current realizers, so running it twice
         * restores both sides.
         */
        private void exchange() {
            for (int i = 0; i < elements.size(); i++) {
                Object element = elements.get(i);
                if (element instanceof Node2) {
                    Node2 node = (Node2) element;
                    // List.set returns the old element, so the kept realizer comes out as the
                    // current one goes in.
                    AbstractNodeRealizer kept = (AbstractNodeRealizer) realizers.set(i, graph.getNodeRealizerOf(node));
                    graph.setNodeRealizerOf(node, kept);
                } else {
                    Edge2 edge = (Edge2) element;
                    EdgeRealizer2 kept = (EdgeRealizer2) realizers.set(i, graph.getEdgeRealizerOf(edge));
                    graph.setEdgeRealizerOf(edge, kept);
                }
            }
        }
    }
}
