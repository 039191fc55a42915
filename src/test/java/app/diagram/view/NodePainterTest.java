/*
 * Paints a graph holding an open group node and a collapsed folder into an image, then checks
 * pixels. It looks for the state icon at each node's upper left corner and for the folder's inner
 * graph drawn scaled into its box. The painter is registered under the configuration name 'Group'
 * as both paint decorator and node initializer, and both realizers use that configuration.
 */
package app.diagram.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import app.navigation.CanvasView;
import app.navigation.GenericNodeRealizer2;
import app.navigation.GraphView;
import app.navigation.hierarchy.NodeHierarchy;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Map;
import org.junit.jupiter.api.Test;

class NodePainterTest {

    /** Tells whether the pixel is a (possibly antialiased) part of a black line on white. */
    private static boolean dark(BufferedImage image, int x, int y) {
        // Only the low byte, the blue channel, is compared; values under 200 count as dark, so
        // antialiased grey still counts.
        return (image.getRGB(x, y) & 0xff) < 200;
    }

    @Test
    void groupShowsStateIconAndFolderShowsInnerGraph() {
        NodePainter painter = new NodePainter();
        painter.setOutlined(true);
        Map handlers = GenericNodeRealizer2.getRegistry().createDataMap();
        handlers.put(GenericNodeRealizer2.PaintDecorator.class, painter);
        handlers.put(GenericNodeRealizer2.NodeInitializer.class, painter);
        GenericNodeRealizer2.getRegistry().addConfiguration("Group", handlers);

        GraphView graph = new GraphView();
        NodeHierarchy hierarchy = new NodeHierarchy(graph);
        GroupNodeRealizerDelegate open = new GroupNodeRealizerDelegate();
        open.setConfiguration("Group");
        open.setFillColor(Color.yellow);
        open.setSize(100, 100);
        graph.createNodeWithRealizer(open);
        // closed starts as a copy of open and then differs only in its collapsed state and its
        // location at x = 200.
        GroupNodeRealizerDelegate closed = (GroupNodeRealizerDelegate) open.createCopy();
        closed.setCollapsed(true);
        closed.setLocation(200, 0);
        Node2 folder = graph.createNodeWithRealizer(closed);
        GraphView inner = new GraphView();
        inner.getNodeRealizer().setFillColor(Color.blue);
        inner.createNodeAt(0, 0);
        inner.createNodeAt(200, 200);
        hierarchy.addFolder(folder, inner);

        CanvasView view = new CanvasView(graph);
        // The view is sized to match the image, so painting fills exactly 300 by 100 pixels.
        view.setSize(300, 100);
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        view.paint(graphics);
        graphics.dispose();

        // open icon (minus) at the upper left corner, 1 unit inside; the closed icon adds the plus bar
        assertTrue(dark(image, 1 + 2 + 6, 1 + 2 + 6));
        // The spot 3 pixels above the minus row is light on the open group, yet the same spot on
        // the folder at x = 201 is dark.
        assertFalse(dark(image, 1 + 2 + 6, 1 + 2 + 3));
        assertTrue(dark(image, 201 + 2 + 6, 1 + 2 + 3));
        // the inner graph's two nodes are drawn scaled into the folder's corners, not at the middle
        assertEquals(Color.blue.getRGB(), image.getRGB(200 + 22, 22));
        assertEquals(Color.blue.getRGB(), image.getRGB(300 - 22, 100 - 22));
        // (250, 50) is the folder's center, between the two scaled nodes, where neither is drawn.
        assertNotEquals(Color.blue.getRGB(), image.getRGB(250, 50));
    }
}
