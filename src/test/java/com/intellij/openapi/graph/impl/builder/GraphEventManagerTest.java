/*
 * Drives the GraphEventManager of a GraphBuilderImpl built over a CanvasView wrapped as a
 * Graph2DView. Ctrl+Right then Ctrl+Up moves only the selected node 3 pixels each way, from (50,
 * 50) to (53, 47), so up lowers y. zoomView keeps the zoom within 0.1 to 10, returns the value
 * applied and sets it on the canvas.
 */
package com.intellij.openapi.graph.impl.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.Node2;
import app.navigation.CanvasView;
import app.navigation.GraphView;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.EditMode;
import com.intellij.openapi.graph.view.Graph2DView;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import org.junit.jupiter.api.Test;

class GraphEventManagerTest {
    private final GraphView graph = new GraphView();
    private final CanvasView canvas = new CanvasView(graph);
    private final GraphEventManager manager = new GraphBuilderImpl((Graph2DView) GraphBase.wrap(canvas, Graph2DView.class), new EditMode()).getEventManager();

    @Test
    void ctrlArrowsMoveTheSelectedNodesThreePixels() {
        Node2 selected = graph.createNodeAt(50, 50);
        Node2 other = graph.createNodeAt(150, 50);
        graph.setNodeSelected(selected, true);
        // The CTRL_DOWN_MASK modifier is what makes the arrow key move the selection.
        manager.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
        manager.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        assertEquals(53, graph.getNodeRealizerOf(selected).getCenterX(), 1e-9);
        assertEquals(47, graph.getNodeRealizerOf(selected).getCenterY(), 1e-9);
        assertEquals(150, graph.getNodeRealizerOf(other).getCenterX(), 1e-9);
    }

    @Test
    void zoomIsClampedToTheRange() {
        assertEquals(10, manager.zoomView(15), 1e-9);
        assertEquals(10, canvas.getZoom(), 1e-9);
        // 0.01 is below the lower bound, so the applied zoom becomes 0.1.
        assertEquals(0.1, manager.zoomView(0.01), 1e-9);
    }
}
