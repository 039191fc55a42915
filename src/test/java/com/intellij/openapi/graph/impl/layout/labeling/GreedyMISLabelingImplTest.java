/*
 * Uses 20x10 labels whose box follows their offset, with node 0 given one node label and every
 * edge given one edge label. Both tests place two 30x30 nodes at (0, 0) and (100, 0). In the
 * first, both labels are laid out with the candidate rectangles stored: neither may end on a node,
 * and the stored rectangles must not be empty. In the second, node labels are left where they are
 * and only the edge label moves, so it must avoid the fixed node label.
 */
package com.intellij.openapi.graph.impl.layout.labeling;

import api.Edge2;
import api.LinkedNodeList;
import api.Node2;
import app.layout.BoxGraph;
import app.layout.EdgeLabelLayout;
import app.layout.NodeLabelLayout;
import app.layout.labeling.CoreGreedyMISLabeling;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class GreedyMISLabelingImplTest {

    @Test
    void placesLabelsOffTheNodesAndStoresTheCandidateBoxes() {
        // Starts at 20..40 x 20..30, overlapping node a's 0..30 box, so the labeling has to move
        // it.
        Label nodeLabel = new Label(20, 20);
        Label edgeLabel = new Label(45, -5);
        BoxGraph graph = new BoxGraph() {
            public NodeLabelLayout[] getNodeLabelLayouts(Node2 node) {
                return node.index() == 0 ? new NodeLabelLayout[] {nodeLabel} : new NodeLabelLayout[0];
            }

            public EdgeLabelLayout[] getEdgeLabelLayouts(Edge2 edge) {
                return new EdgeLabelLayout[] {edgeLabel};
            }
        };
        Node2 a = graph.node(0, 0, 30, 30);
        Node2 b = graph.node(100, 0, 30, 30);
        graph.createEdge(a, b);
        GreedyMISLabelingImpl labeling = new GreedyMISLabelingImpl(new CoreGreedyMISLabeling());
        // Without stored rectangles, getRects would have nothing to check below.
        labeling.setStoreRects(true);
        labeling.doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        for (Node2 node : new Node2[] {a, b}) {
            Rectangle2D box = new Rectangle2D.Double(graph.getX(node), graph.getY(node), 30, 30);
            assertFalse(box.intersects(nodeLabel.getBox()) || box.intersects(edgeLabel.getBox()));
        }
        // getRects returns a facade, so it is unwrapped to the inner list.
        assertFalse(((LinkedNodeList) GraphBase.unwrap(labeling.getRects(), LinkedNodeList.class)).isEmpty());
    }

    @Test
    void placedLabelsAvoidTheLabelsThatStay() {
        // Box 55..75 x 3..13 overlaps the edge label's 45..65 x -5..5 in 55..65 x 3..5, so the
        // edge label must move.
        Label nodeLabel = new Label(55, 3);
        Label edgeLabel = new Label(45, -5);
        BoxGraph graph = new BoxGraph() {
            public NodeLabelLayout[] getNodeLabelLayouts(Node2 node) {
                return node.index() == 0 ? new NodeLabelLayout[] {nodeLabel} : new NodeLabelLayout[0];
            }

            public EdgeLabelLayout[] getEdgeLabelLayouts(Edge2 edge) {
                return new EdgeLabelLayout[] {edgeLabel};
            }
        };
        graph.createEdge(graph.node(0, 0, 30, 30), graph.node(100, 0, 30, 30));
        GreedyMISLabelingImpl labeling = new GreedyMISLabelingImpl(new CoreGreedyMISLabeling());
        labeling.setPlaceNodeLabels(false);
        labeling.doLayout((LayoutGraph) GraphBase.wrap(graph, LayoutGraph.class));
        // The node label keeps its starting box because node labels are not placed.
        assertEquals(new Rectangle2D.Double(55, 3, 20, 10), nodeLabel.getBox());
        assertFalse(edgeLabel.getBox().intersects(nodeLabel.getBox()));
    }

    /** A 20 x 10 label placed by its offset alone. */
    static final class Label implements NodeLabelLayout, EdgeLabelLayout {
        /**
         * Top-left corner of the label, read by getBox and written by setOffset.
         */
        private double x, y;

        Label(double x, double y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Builds the box from the current offset at each call, with the size fixed at 20x10.
         */
        public Rectangle2D getBox() { return new Rectangle2D.Double(x, y, 20, 10); }
        public double getOffsetX() { return x; }
        public double getOffsetY() { return y; }
        public void setOffset(double x, double y) { this.x = x; this.y = y; }
    }
}
