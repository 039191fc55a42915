/*
 * Exercises TableGroupCore, a table group realizer, with the editors and helpers that act on it.
 * TableSizeEditor resizes columns when a border is dragged, TableOrderEditor reorders them when a
 * header is dragged, ColumnDropTargetListener adds a column at a point, and TableSupport collects
 * and moves the nodes inside the table. One child node is followed through every step, so each
 * expected position builds on the one before. Column objects are compared by identity to show that
 * they are moved, not recreated.
 */
package app.navigation.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import api.NodeList2;
import app.navigation.CanvasView;
import app.navigation.GraphView;
import app.navigation.Mouse2DEventImpl;
import app.navigation.hierarchy.NodeHierarchy;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableGroupNodeRealizer;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TableGroupCoreTest {
    @Test
    void columnsResizeReorderGrowAndCarryTheirNodes() {
        GraphView graph = new GraphView();
        NodeHierarchy hierarchy = new NodeHierarchy(graph);
        TableGroupCore table = new TableGroupCore();
        Node2 tableNode = graph.createNodeWithRealizer(table);
        TableGroupCore.Column first = table.getTable().addColumn();
        table.getTable().addColumn();
        TableGroupCore.Column third = table.getTable().addColumn();
        table.getTable().addRow();
        // The facade wraps the same realizer, so sizes read through it and sizes read from the
        // table directly must agree.
        TableGroupNodeRealizer facade = (TableGroupNodeRealizer) GraphBase.wrap(table, TableGroupNodeRealizer.class);
        assertEquals(3, facade.getTable().columnCount());
        assertEquals(100, facade.getTable().getColumn(1).getWidth());
        assertEquals(300, table.getWidth());
        assertEquals(100, table.getHeight());
        assertEquals(20, first.getInsets().top);
        // Three columns of 100 make the table 300 wide; the node at x 190 lies in the second
        // column, which spans 100 to 200.
        Node2 node = graph.createNodeAt(190, 60);
        hierarchy.setParentNode(node, tableNode);

        // drag the right border of the first column by 40: the node in the second column follows
        com.intellij.openapi.graph.view.tabular.TableSizeEditor size = (com.intellij.openapi.graph.view.tabular.TableSizeEditor)
                GraphBase.wrap(new TableSizeEditor(graph), com.intellij.openapi.graph.view.tabular.TableSizeEditor.class);
        Mouse2DEvent press = event(MouseEvent.MOUSE_PRESSED, 100, 50);
        // The press at x 100 is on the border between the first and second columns.
        assertTrue(size.startsEditing(press));
        size.mouse2DEventHappened(press);
        size.mouse2DEventHappened(event(MouseEvent.MOUSE_RELEASED, 140, 50));
        assertEquals(140, facade.getTable().getColumn(0).getWidth());
        assertEquals(340, table.getWidth());
        // The first column grows to 140, which shifts the second column to 140–240 and moves the
        // node with it from 190 to 230.
        assertEquals(230, graph.getNodeRealizerOf(node).getCenterX());

        // drag the header of the third column onto the first
        TableOrderEditor order = new TableOrderEditor(graph);
        Mouse2DEventImpl pressHeader = new Mouse2DEventImpl(MouseEvent.MOUSE_PRESSED, 290, 10);
        assertTrue(order.startsEditing(pressHeader));
        order.mouse2DEventHappened(pressHeader);
        // The header pressed at x 290 belongs to the third column, which now spans 240 to 340;
        // dropping it at 50 puts it first. The order becomes third (0–100), first (100–240),
        // second (240–340), so the node, 90 into its column, moves to 330.
        order.mouse2DEventHappened(new Mouse2DEventImpl(MouseEvent.MOUSE_RELEASED, 50, 10));
        assertSame(third, table.getTable().getColumn(0));
        assertEquals(330, graph.getNodeRealizerOf(node).getCenterX());

        ColumnDropTargetListener drop = new ColumnDropTargetListener(new CanvasView(graph));
        drop.addColumnAt(320, 50);
        assertEquals(4, table.getTable().columnCount());
        // A fourth column of 100 widens the table from 340 to 440.
        assertEquals(440, table.getWidth());

        TableSupport support = new TableSupport();
        List contents = new ArrayList();
        support.collectContents(tableNode, table.getBoundingBox(), contents);
        NodeList2 nodes = new NodeList2();
        nodes.addAll(contents);
        table.moveBy(10, 20);
        // The table moves first and then its contents by the same offset, so the node keeps its
        // place inside the column at index 2: 330 + 10 = 340.
        support.moveContents(graph, nodes, null, 10, 20);
        assertEquals(340, graph.getNodeRealizerOf(node).getCenterX());
        assertSame(table.getTable().getColumn(2), table.getTable().getColumn(node));
    }

    @Test
    void aCopyAndAResizeGetTheSizeOfTheirColumns() {
        TableGroupCore table = new TableGroupCore();
        table.getTable().addColumn();
        table.getTable().addColumn().setWidth(150);
        TableGroupCore copy = (TableGroupCore) table.createCopy(table);
        // The copy takes its width from its columns: 100 + 150 = 250.
        assertEquals(250, copy.getWidth());
        // a table without rows takes the requested height as it is
        copy.setSize(300, 80);
        assertEquals(300, copy.getWidth());
        assertEquals(80, copy.getHeight());
    }

    /**
     * Wraps the event in the facade type that the wrapped TableSizeEditor accepts;
     * TableOrderEditor takes the event object directly.
     */
    private static Mouse2DEvent event(int id, double x, double y) {
        return (Mouse2DEvent) GraphBase.wrap(new Mouse2DEventImpl(id, x, y), Mouse2DEvent.class);
    }
}
