/*
 * Runs SplitEdgeLayouter with stub core layouters that record what they see. A long edge is split
 * by a dummy node for the core, and the core's move of that node becomes a bend once the split is
 * undone. The core can also query SELECTED_NODES for a real node even though no selection provider
 * was registered.
 */
package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.BoxGraph;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SplitEdgeLayouterTest {

    @Test
    void longEdgeRunsThroughSplitNodesDuringTheCoreLayout() {
        BoxGraph graph = new BoxGraph();
        // Both nodes are 10×10 and placed by their top-left corner, so their centres are (0,0) and
        // (250,0).
        Node2 a = graph.node(-5, -5, 10, 10);
        Node2 b = graph.node(245, -5, 10, 10);
        graph.createEdge(a, b);
        List seen = new ArrayList();
        SplitEdgeLayouter layouter = new SplitEdgeLayouter();
        layouter.setCoreLayouter(new CoreLayouter() {
            public boolean canLayout(LayoutGraph2 g) {
                return true;
            }

            public void doLayout(LayoutGraph2 g) {
                seen.add(g.nodeCount());
                seen.add(g.edgeCount());
                // The dummy comes after the two real nodes in the array, and its centre is their
                // midpoint (125,0).
                Node2 dummy = g.getNodeArray()[2];
                seen.add(g.getCenter(dummy));
                // the core moves the split node down by 40
                g.setLocation(dummy, g.getX(dummy), g.getY(dummy) + 40);
            }
        });
        layouter.doLayout(graph);

        assertEquals(3, seen.get(0));
        assertEquals(2, seen.get(1));
        assertEquals(new DoublePoint(125, 0), seen.get(2));
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount());
        Edge2 edge = graph.firstEdge();
        assertTrue(edge.source() == a && edge.target() == b);
        // After the core has run, the dummy is gone and the single edge a→b is back. Its path runs
        // from the source centre through the moved dummy centre to the target centre.
        assertEquals(List.of(new DoublePoint(0, 0), new DoublePoint(125, 40), new DoublePoint(250, 0)),
                new ArrayList(graph.getPath(edge)));
    }

    @Test
    void coreMayAskForTheSelectionOfARealNodeWithoutASelectionProvider() {
        BoxGraph graph = new BoxGraph();
        Node2 a = graph.node(-5, -5, 10, 10);
        // These centres are 350 apart, and the core sees 4 nodes for this edge, so the restored
        // path has two bends and 4 points.
        Node2 b = graph.node(345, -5, 10, 10);
        graph.createEdge(a, b);
        List seen = new ArrayList();
        SplitEdgeLayouter layouter = new SplitEdgeLayouter();
        layouter.setCoreLayouter(new CoreLayouter() {
            public boolean canLayout(LayoutGraph2 g) {
                return true;
            }

            public void doLayout(LayoutGraph2 g) {
                // No SELECTED_NODES provider is registered, yet the core gets one that reports
                // false for the real node a.
                seen.add(g.getDataProvider(CoreLayouter.SELECTED_NODES).getBool(a));
                seen.add(g.nodeCount());
            }
        });
        layouter.doLayout(graph);

        // The recorded values are false for a's selection and 4 nodes, meaning two split nodes
        // were added for this longer edge.
        assertEquals(List.of(false, 4), seen);
        assertEquals(1, graph.edgeCount());
        assertEquals(4, graph.getPath(graph.firstEdge()).size());
    }
}
