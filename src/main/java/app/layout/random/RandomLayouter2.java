/*
 * Gives each node a random location from a Random seeded with the stored seed, where x and y range
 * over the bounds' width and height less the node's width and height. Once all nodes are placed,
 * it resets the path of every edge. canLayout and layoutCore only forward to the public core
 * methods, and every graph is accepted.
 */
package app.layout.random;

import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import app.layout.AbstractLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

import java.awt.Rectangle;
import java.util.Random;

/**
 * Puts every node at a uniformly random place with its box inside the layout bounds and makes
 * every edge a straight line. The same seed gives the same places.
 */
public class RandomLayouter2 extends AbstractLayouter {

    private Rectangle layoutBounds = new Rectangle(0, 0, 500, 500);
    private long seed;

    public RandomLayouter2() {
        setComponentLayouterEnabled(false);
    }

    protected boolean canLayout(LayoutGraph2 graph) {
        return canLayoutCore(graph);
    }

    protected void layoutCore(LayoutGraph2 graph) {
        doLayoutCore(graph);
    }

    public boolean canLayoutCore(LayoutGraph2 graph) {
        return true;
    }

    public void doLayoutCore(LayoutGraph2 graph) {
        // A fresh Random on each call means two runs with the same seed (0 unless set) and the
        // same node order place the nodes identically.
        Random random = new Random(seed);
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            // Example: bounds width 500 and node width 30 give x in [0, 470). A node wider than
            // the bounds gets a range of 0, so x is just layoutBounds.x.
            double x = layoutBounds.x + random.nextDouble() * Math.max(0, layoutBounds.width - graph.getWidth(node));
            double y = layoutBounds.y + random.nextDouble() * Math.max(0, layoutBounds.height - graph.getHeight(node));
            graph.setLocation(node, x, y);
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            GraphGeometry.resetPath(graph, ec.edge());
        }
    }

    public Rectangle getLayoutBounds() {
        return layoutBounds;
    }

    public void setLayoutBounds(Rectangle layoutBounds) {
        this.layoutBounds = layoutBounds;
    }

    public long getSeed() {
        return seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }
}
