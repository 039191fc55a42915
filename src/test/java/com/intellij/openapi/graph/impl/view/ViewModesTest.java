/*
 * Installs one view mode at a time on a 400-by-300 canvas and feeds it synthetic mouse and key
 * events. Every test starts with two nodes centred at (50, 50) and (250, 50). The mouse and drag
 * helpers turn plain coordinates into press, drag and release events, and they add any modifiers
 * held in heldModifiers. The results are checked through node positions, selection, edges, zoom,
 * scrolling and the inline label editor.
 */
package com.intellij.openapi.graph.impl.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Edge2;
import api.CutCallback;
import api.Node2;
import app.layout.PortConstraintCore;
import app.navigation.AbstractNodeRealizer;
import app.navigation.CanvasView;
import app.navigation.GraphView;
import com.intellij.openapi.graph.base.DataMap;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.AreaZoomMode;
import com.intellij.openapi.graph.view.CellEditorMode;
import com.intellij.openapi.graph.view.CreateChildEdgeMode;
import com.intellij.openapi.graph.view.CreateEdgeMode;
import com.intellij.openapi.graph.view.EditMode;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.MoveSelectionMode;
import com.intellij.openapi.graph.view.PortAssignmentMoveSelectionMode;
import com.intellij.openapi.graph.view.ViewMode;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/**
 * Drives the public view modes with synthetic mouse events on a canvas view at zoom 1.
 */
class ViewModesTest {
    /**
     * JUnit creates a new instance for each test, so every test starts from this same fresh graph.
     */
    private final GraphView graph = new GraphView();
    private final CanvasView canvas = new CanvasView(graph);
    private final Node2 a = graph.createNodeAt(50, 50);
    private final Node2 b = graph.createNodeAt(250, 50);
    /**
     * Extra modifier masks, such as shift, are ORed into every synthetic mouse event. Tests set
     * this field mid-gesture to model a key pressed during a drag.
     */
    private int heldModifiers;

    ViewModesTest() {
        // The canvas gets a real size because the zoom and border-scroll tests depend on its
        // 400-by-300 extent.
        canvas.setSize(400, 300);
    }

    /**
     * Adds the mode through the canvas's Graph2DView wrapper.
     */
    private void install(ViewMode mode) {
        ((Graph2DView) GraphBase.wrap(canvas, Graph2DView.class)).addViewMode(mode);
    }

    private void mouse(int id, int x, int y, int clicks) {
        // Button 1 counts as held on press and drag but not on release or click; any held
        // modifiers are added in all four cases.
        int modifiers = (id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED ? 0 : InputEvent.BUTTON1_DOWN_MASK) | heldModifiers;
        // dispatchEvent delivers the event synchronously, so each helper call has been handled
        // before it returns.
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, modifiers, x, y, clicks, false, MouseEvent.BUTTON1));
    }

    private void drag(int x1, int y1, int x2, int y2) {
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1, 1);
        // A drag event halfway along comes before the final one, so modes see the movement in two
        // steps; going from (50, 50) to (100, 50) passes through (75, 50).
        mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, 0);
        mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, 0);
        mouse(MouseEvent.MOUSE_RELEASED, x2, y2, 1);
    }

    @Test
    void draggingASelectedNodeMovesItsCenter() {
        graph.setNodeSelected(a, true);
        install(new MoveSelectionMode());
        // The press lands on a's centre, so moving 50 to the right puts its centre at x 100, while
        // the unselected b stays at 250.
        drag(50, 50, 100, 50);
        assertEquals(100, graph.getNodeRealizerOf(a).getCenterX(), 1e-9);
        assertEquals(250, graph.getNodeRealizerOf(b).getCenterX(), 1e-9);
    }

    @Test
    void draggingFromNodeToNodeCreatesAnEdgeTheModeHears() {
        List<Edge> heard = new ArrayList<>();
        // The subclass records each edge passed to edgeCreated and then calls the parent, so the
        // mode's own handling still runs.
        install(new CreateEdgeMode() {
            public void edgeCreated(Edge edge) {
                heard.add(edge);
                super.edgeCreated(edge);
            }
        });
        drag(50, 50, 250, 50);
        assertEquals(1, graph.edgeCount());
        Edge2 edge = graph.edges().edge();
        assertTrue(edge.source() == a && edge.target() == b);
        assertEquals(1, heard.size());

        // A second gesture is started and then cancelled with Escape, which goes straight to the
        // canvas key listeners. The later release over b must then create no edge.
        mouse(MouseEvent.MOUSE_PRESSED, 50, 50, 1);
        mouse(MouseEvent.MOUSE_DRAGGED, 150, 50, 0);
        KeyEvent escape = new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : canvas.getKeyListeners()) {
            listener.keyPressed(escape);
        }
        mouse(MouseEvent.MOUSE_RELEASED, 250, 50, 1);
        assertEquals(1, graph.edgeCount());
    }

    @Test
    void draggingFromNodeToEmptySpaceCreatesAChild() {
        install(new CreateChildEdgeMode());
        // The drag starts on a and ends on empty space, so a new node must appear centred at the
        // release point and be linked from a.
        drag(50, 50, 150, 200);
        assertEquals(3, graph.nodeCount());
        Edge2 edge = graph.edges().edge();
        assertTrue(edge.source() == a);
        AbstractNodeRealizer child = graph.getNodeRealizerOf(edge.target());
        assertEquals(150, child.getCenterX(), 1e-9);
        assertEquals(200, child.getCenterY(), 1e-9);
    }

    @Test
    void draggingABoxZoomsToIt() {
        install(new AreaZoomMode());
        // The box is 260 wide and 60 high. Fitting it into the 400-by-300 canvas gives a zoom of
        // min(400/260, 300/60), about 1.54, and centres the view on the box centre (150, 50).
        drag(20, 20, 280, 80);
        assertEquals(Math.min(400 / 260.0, 300 / 60.0), canvas.getZoom(), 1e-9);
        assertEquals(150, canvas.getCenter().getX(), 1e-9);
        assertEquals(50, canvas.getCenter().getY(), 1e-9);
    }

    @Test
    void releasingTheZoomBoxWithShiftStillZooms() {
        install(new AreaZoomMode());
        mouse(MouseEvent.MOUSE_PRESSED, 20, 20, 1);
        mouse(MouseEvent.MOUSE_DRAGGED, 280, 80, 0);
        // Shift is added only for the release, so the mode must still finish the zoom when the
        // modifiers change mid-gesture.
        heldModifiers = InputEvent.SHIFT_DOWN_MASK;
        mouse(MouseEvent.MOUSE_RELEASED, 280, 80, 1);
        assertEquals(Math.min(400 / 260.0, 300 / 60.0), canvas.getZoom(), 1e-9);
    }

    @Test
    void shiftDragsInTheEditModeWorkAsPlainDrags() {
        install(new EditMode());
        // A press, release and click on a select it before shift is held.
        mouse(MouseEvent.MOUSE_PRESSED, 50, 50, 1);
        mouse(MouseEvent.MOUSE_RELEASED, 50, 50, 1);
        mouse(MouseEvent.MOUSE_CLICKED, 50, 50, 1);
        assertTrue(graph.isNodeSelected(a));
        heldModifiers = InputEvent.SHIFT_DOWN_MASK;
        // a box on empty space selects what it holds, and the node pressed before stays put
        drag(200, 20, 300, 80);
        assertEquals(50, graph.getNodeRealizerOf(a).getCenterX(), 1e-9);
        assertTrue(graph.isNodeSelected(b) && !graph.isNodeSelected(a));
        // from an unselected node to another creates an edge
        drag(50, 50, 250, 50);
        assertEquals(1, graph.edgeCount());
    }

    @Test
    void draggingAnEndBendNearANodeSideSetsThePortConstraint() {
        Edge2 edge = graph.createEdge(a, b);
        // The bend next to source a is selected, so it is the one the drag moves; the second bend
        // lies near target b.
        graph.getEdgeRealizerOf(edge).appendBend(100, 50).setSelected(true);
        graph.getEdgeRealizerOf(edge).appendBend(200, 50);
        CutCallback spc = graph.createEdgeMap();
        CutCallback tpc = graph.createEdgeMap();
        // The first map is the one expected to receive the source-end constraint, as the checks
        // below show, and the second must stay empty.
        install(new PortAssignmentMoveSelectionMode((DataMap) GraphBase.wrap(spc, DataMap.class),
                (DataMap) GraphBase.wrap(tpc, DataMap.class)));
        // Moving the bend from (100, 50) to (50, 30) puts it just above a's centre at (50, 50),
        // near its top side, so a NORTH constraint is expected.
        drag(100, 50, 50, 30);
        assertEquals(PortConstraintCore.NORTH, ((PortConstraintCore) spc.get(edge)).getSide());
        assertNull(tpc.get(edge));
    }

    @Test
    void draggingAtTheBorderScrollsUntilRelease() throws Exception {
        graph.setNodeSelected(a, true);
        install(new MoveSelectionMode());
        mouse(MouseEvent.MOUSE_PRESSED, 50, 50, 1);
        // x 395 is 5 pixels from the right edge of the 400-wide canvas, where holding the drag
        // must keep scrolling.
        mouse(MouseEvent.MOUSE_DRAGGED, 395, 50, 0);
        // Scrolling goes on over real time while the mouse stays at the border, so the test waits
        // before releasing.
        Thread.sleep(300);
        mouse(MouseEvent.MOUSE_RELEASED, 395, 50, 1);
        int scrolled = canvas.getViewPoint().x;
        assertTrue(scrolled > 0);
        // After the release, the view point must not move any further within the next 150 ms.
        Thread.sleep(150);
        assertEquals(scrolled, canvas.getViewPoint().x);
    }

    @Test
    void doubleClickTypeEnterChangesTheLabel() {
        install(new CellEditorMode());
        // A double click (click count 2) on a must open a text field as a child component of the
        // canvas.
        mouse(MouseEvent.MOUSE_CLICKED, 50, 50, 2);
        JTextField field = null;
        for (Component component : canvas.getComponents()) {
            if (component instanceof JTextField) {
                field = (JTextField) component;
            }
        }
        assertNotNull(field);
        field.setText("renamed");
        // postActionEvent notifies the field's action listeners as Enter would, which must commit
        // the text and remove the editor from the canvas.
        field.postActionEvent();
        assertEquals("renamed", graph.getNodeRealizerOf(a).getLabelText());
        assertEquals(0, canvas.getComponentCount());
    }

    @Test
    void theEditorStaysOnItsNodeWhileTheCanvasIsLaidOut() {
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        // FlowLayout repositions the canvas children on doLayout, which puts the editor's position
        // at risk.
        canvas.setLayout(layout);
        canvas.add(new JButton("navigation"));
        install(new CellEditorMode());
        mouse(MouseEvent.MOUSE_CLICKED, 50, 50, 2);
        // The editor is the second child, after the button added above.
        JTextField field = (JTextField) canvas.getComponent(1);
        Rectangle bounds = field.getBounds();
        // A relayout of the canvas must not move the editor off its node.
        canvas.doLayout();
        assertEquals(bounds, field.getBounds());
        field.postActionEvent();
        // Closing the editor must leave the canvas's own layout manager in place.
        assertSame(layout, canvas.getLayout());
    }
}
