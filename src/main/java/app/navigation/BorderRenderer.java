package app.navigation;

import api.EdgeCursor2;
import api.NodeCursor2;
import java.awt.Graphics2D;

/**
 * Paints a graph view: first the edges, then the nodes on top of them.
 */
public class BorderRenderer implements Renderer {

    public BorderRenderer() {
    }

    public void paint(Graphics2D graphics, GraphView graph) {
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            graph.getEdgeRealizerOf(ec.edge()).paint(graphics);
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            graph.getNodeRealizerOf(nc.node()).paint(graphics);
        }
    }

    public void paintSloppy(Graphics2D graphics, GraphView graph) {
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            graph.getEdgeRealizerOf(ec.edge()).paintSloppy(graphics);
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            graph.getNodeRealizerOf(nc.node()).paintAfter(graphics);
        }
    }
}
