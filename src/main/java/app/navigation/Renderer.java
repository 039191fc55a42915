package app.navigation;

import java.awt.Graphics2D;

/**
 * Paints the elements of a graph.
 */
public interface Renderer {

    /**
     * Paints the graph with full detail.
     */
    void paint(Graphics2D graphics, GraphView graph);

    /**
     * Paints a simplified picture of the graph, for small scales.
     */
    void paintSloppy(Graphics2D graphics, GraphView graph);
}
