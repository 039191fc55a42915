/*
 * Checks the undo manager when it is registered as a graph listener. One test undoes and redoes a
 * single node creation through the wrapper's actions and methods. The other undoes, in one step,
 * the removal of a node together with its edge. The enabled state of the undo and redo actions is
 * checked after each step.
 */
package com.intellij.openapi.graph.impl.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import app.navigation.GraphView;
import app.navigation.UndoManager;
import com.intellij.openapi.graph.view.Graph2DUndoManager;
import org.junit.jupiter.api.Test;

class UndoTest {

    @Test
    void undoesAndRedoesANodeCreation() {
        GraphView graph = new GraphView();
        UndoManager manager = new UndoManager();
        // Changes are recorded only after the manager is added as a listener; the second test
        // relies on edits made before that point not being undoable.
        graph.addGraphListener(manager);
        Graph2DUndoManager undo = new Graph2DUndoManagerImpl(manager);
        assertFalse(undo.getUndoAction().isEnabled());

        Node2 node = graph.createNodeAt(10, 10);
        assertTrue(undo.getUndoAction().isEnabled());
        // A null event is passed, since the action is expected to run without one.
        undo.getUndoAction().actionPerformed(null);
        assertEquals(0, graph.nodeCount());
        assertFalse(undo.getUndoAction().isEnabled());
        assertTrue(undo.getRedoAction().isEnabled());

        undo.redo();
        assertEquals(1, graph.nodeCount());
        // Redo must bring back the same node object, not a new one.
        assertEquals(node, graph.nodes().node());
        assertTrue(undo.getUndoAction().isEnabled());
        assertFalse(undo.canRedo());
    }

    @Test
    void undoesABracketOfRemovalsInOneStep() {
        GraphView graph = new GraphView();
        Node2 a = graph.createNode();
        Node2 b = graph.createNode();
        graph.createEdge(a, b);
        UndoManager manager = new UndoManager();
        graph.addGraphListener(manager);
        graph.setNodeSelected(a, true);
        // Removing the selected node also removes its edge, and both removals must form a single
        // undo step.
        graph.removeSelectedElements();
        assertEquals(1, graph.nodeCount());
        assertEquals(0, graph.edgeCount());

        manager.undo();
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount(), "the edge comes back after its node");
        // The nodes and edge created before the listener was added were never recorded, so undoing
        // this one step empties the history.
        assertFalse(manager.canUndo());
    }
}
