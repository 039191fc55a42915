/*
 * Paints a CanvasView into an offscreen image and reads pixels back to check fitting, zooming,
 * centring and scrolling. paint sizes the image to the view and disposes the graphics after one
 * paint.
 */
package app.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class CanvasViewTest {

    static BufferedImage paint(CanvasView view) {
        BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        view.paint(graphics);
        graphics.dispose();
        return image;
    }

    @Test
    void showsFitsZoomsAndScrollsAGraph() {
        GraphView graph = new GraphView();
        Node2 a = graph.createLabeledNodeAt(50, 50, "A");
        Node2 b = graph.createLabeledNodeAt(400, 60, "B");
        Node2 c = graph.createLabeledNodeAt(200, 300, "C");
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        CanvasView view = new CanvasView(graph);
        view.setSize(300, 200);
        // The colour a node's interior must have in the image; pixels are compared against it.
        int fill = graph.getNodeRealizerOf(a).getFillColor().getRGB();

        view.fitContent(false);
        Rectangle bounds = graph.getBounds();
        // After fitting, every edge of the graph bounds maps inside the 300 by 200 view.
        assertTrue(view.toViewCoordX(bounds.getMinX()) >= 0 && view.toViewCoordX(bounds.getMaxX()) <= 300);
        assertTrue(view.toViewCoordY(bounds.getMinY()) >= 0 && view.toViewCoordY(bounds.getMaxY()) <= 200);
        BufferedImage image = paint(view);
        for (Node2 node : new Node2[] {a, b, c}) {
            // a pixel inside the node beside its label
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(node);
            int x = view.toViewCoordX(realizer.getX() + 3);
            int y = view.toViewCoordY(realizer.getY() + 3);
            assertEquals(fill, image.getRGB(x, y));
        }

        view.setZoom(2.0);
        // At zoom 2 in a 300 by 200 view, centring on A's centre (50, 50) puts it at view point
        // (150, 100); a point 20 pixels up and to the left is 10 world units from that centre,
        // still inside the node.
        view.setCenter(50, 50);
        image = paint(view);
        assertEquals(fill, image.getRGB(150 - 20, 100 - 20), "node A fills the middle at zoom 2");
        // Scrolling far away leaves the same pixel over background, which is expected to be white.
        view.setViewPoint(1000, 1000);
        assertNotEquals(fill, paint(view).getRGB(130, 80));
        assertEquals(Color.white.getRGB(), paint(view).getRGB(130, 80));
    }
}
