/*
 * Covers NodeHierarchy on a GraphView, where a group node's realizer bounds follow its children.
 * Closing a group moves its children and their inner edge into a separate graph, and one edge
 * stands in for the edge leaving the group. Opening the group brings back the same node and edge
 * objects. The tests also drive collapse and expand through the editor's action map, and check
 * that a hierarchy does not keep its graph reachable while the hierarchy of a live graph can still
 * be found.
 */
package app.navigation.hierarchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.navigation.GraphView;
import com.intellij.openapi.graph.impl.GraphBase;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;
import org.junit.jupiter.api.Test;

class NodeHierarchyTest {
    @Test
    void groupFollowsChildrenAndClosesOverInterEdges() {
        GraphView graph = new GraphView();
        NodeHierarchy hierarchy = new NodeHierarchy(graph);
        GroupNodeRealizerDelegate realizer = new GroupNodeRealizerDelegate();
        Node2 group = graph.createNodeWithRealizer(realizer);
        Node2 a = graph.createNodeAt(100, 100);
        Node2 b = graph.createNodeAt(200, 100);
        Node2 outside = graph.createNodeAt(400, 100);
        Edge2 inter = graph.createEdge(a, outside);
        Edge2 inner = graph.createEdge(a, b);
        hierarchy.setParentNode(a, group);
        hierarchy.setParentNode(b, group);
        // the 30 x 30 children from 85 to 215, grown by the insets of 15
        assertEquals(new Rectangle2D.Double(70, 70, 160, 60), realizer.getBoundingBox());

        graph.setNodeCenter(b, 300, 100);
        // Moving b to centre 300 stretches the right side to 315 + 15 = 330, so the width becomes
        // 330 - 70 = 260.
        assertEquals(260, realizer.getWidth());

        // Closing returns the graph that now holds the group's content: a, b and the inner edge.
        Graph2 content = hierarchy.closeGroup(group);
        com.intellij.openapi.graph.view.hierarchy.GroupFeature feature = (com.intellij.openapi.graph.view.hierarchy.GroupFeature)
                GraphBase.wrap(realizer, com.intellij.openapi.graph.view.hierarchy.GroupFeature.class);
        assertTrue(hierarchy.isFolder(group) && feature.isGroupClosed());
        assertEquals(2, graph.nodeCount());
        assertEquals(2, content.nodeCount());
        assertEquals(1, content.edgeCount());
        // The edge from a to outside is replaced in the view by one edge from the group to
        // outside.
        Edge2 representative = graph.firstEdge();
        assertEquals(1, graph.edgeCount());
        assertSame(group, representative.source());
        assertSame(outside, representative.target());

        hierarchy.openFolder(group);
        assertEquals(4, graph.nodeCount());
        assertEquals(2, graph.edgeCount());
        // Opening puts back the original edge objects, not copies.
        assertSame(graph, inter.getGraph());
        assertSame(graph, inner.getGraph());
        assertEquals(new Rectangle2D.Double(70, 70, 260, 60), realizer.getBoundingBox());
    }

    @Test
    void collapseAndExpandActionsCloseAndOpenTheGroup() {
        GraphView graph = new GraphView();
        NodeHierarchy hierarchy = new NodeHierarchy(graph);
        Node2 group = graph.createNodeWithRealizer(new GroupNodeRealizerDelegate());
        Node2 child = graph.createNodeAt(100, 100);
        hierarchy.setParentNode(child, group);
        graph.setNodeSelected(group, true);
        graph.setNodeSelected(child, true);
        javax.swing.ActionMap actions = new app.navigation.EditorActions(new app.navigation.CanvasView(graph)).createActionMap();

        // The collapse action is invoked with a null event; afterwards the group is a folder and
        // is the only node left in the graph.
        actions.get(app.navigation.EditorActions.COLLAPSE_NODE).actionPerformed(null);
        assertTrue(hierarchy.isFolder(group));
        assertEquals(1, graph.nodeCount());

        actions.get(app.navigation.EditorActions.EXPAND_NODE).actionPerformed(null);
        assertEquals(2, graph.nodeCount());
        assertSame(graph, child.getGraph());
    }

    @Test
    void aHierarchyLivesAsLongAsItsGraphAndNoLonger() throws Exception {
        GraphView graph = new GraphView();
        new NodeHierarchy(graph);
        // The graph is built and dropped inside a helper, so no local variable of this method
        // keeps it reachable.
        WeakReference<GraphView> dropped = droppedGraphWithAGroup();
        // Garbage collection can only be requested, so the request is repeated up to 50 times with
        // a short pause until the weak reference clears.
        for (int i = 0; i < 50 && dropped.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(dropped.get());
        // The hierarchy of the graph still referenced here stays reachable through forGraph.
        assertNotNull(NodeHierarchy.forGraph(graph));
    }

    private static WeakReference<GraphView> droppedGraphWithAGroup() {
        GraphView graph = new GraphView();
        NodeHierarchy hierarchy = new NodeHierarchy(graph);
        Node2 group = graph.createNodeWithRealizer(new GroupNodeRealizerDelegate());
        hierarchy.setParentNode(graph.createNodeAt(100, 100), group);
        return new WeakReference<>(graph);
    }
}
