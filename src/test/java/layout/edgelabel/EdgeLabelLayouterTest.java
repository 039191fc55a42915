/*
 * Lays out a three-node chain whose two edges are flagged as directed through a boolean edge map.
 * It then checks that no boxes overlap, that every edge is orthogonal, and that both edges run the
 * same way vertically.
 */
package layout.edgelabel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.CutCallback;
import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.layout.BoxGraph;
import app.layout.edgelabel.placement.LabelCost;

import org.junit.jupiter.api.Test;

class EdgeLabelLayouterTest {

    @Test
    void directedChainIsLaidOutOrthogonallyInOneDirection() {
        BoxGraph graph = new BoxGraph();
        Node2 a = graph.node(0, 0, 30, 30), b = graph.node(0, 0, 40, 20), c = graph.node(0, 0, 30, 30);
        CutCallback directed = graph.createEdgeMap();
        directed.setBool(graph.createEdge(a, b), true);
        directed.setBool(graph.createEdge(b, c), true);
        // The layouter reads the directed flags from the provider registered under
        // directedEdgeKey.
        graph.addDataProvider(EdgeLabelLayouter.directedEdgeKey, directed);

        new EdgeLabelLayouter().doLayout(graph);

        assertFalse(graph.overlap(a, b) || graph.overlap(b, c) || graph.overlap(a, c));
        // sign stays 0 until the first edge sets it, so the first edge only needs a nonzero
        // vertical offset and each later edge must match its direction.
        double sign = 0;
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 e = ec.edge();
            assertTrue(graph.isOrthogonal(e));
            double dy = graph.getTargetPointAbs(e).y - graph.getSourcePointAbs(e).y;
            assertTrue(dy != 0 && (sign == 0 || Math.signum(dy) == sign));
            sign = Math.signum(dy);
        }
        // After the layout finishes, no provider may remain registered under LabelCost.SOURCE_KEY.
        assertNull(graph.getDataProvider(LabelCost.SOURCE_KEY));
    }
}
