/*
 * Paints a background renderer into a 200-by-200 image and draws the graph on top, then checks
 * single pixel colours. The plain renderer is tried first with a solid colour and then with a
 * tiled image. The radial renderer is tried with two coloured rings around a chosen node. Each
 * time, the node at (100, 100) must still show its own fill colour, so the background lies behind
 * the graph.
 */
package com.intellij.openapi.graph.impl.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.Node2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.BackgroundRendererDelegate;
import app.navigation.BorderRenderer;
import app.navigation.GraphView;
import app.navigation.RadialBackgroundRendererDelegate;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.DefaultBackgroundRenderer;
import com.intellij.openapi.graph.view.RadialBackgroundRenderer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class BackgroundTest {

    /**
     * Background and graph share one Graphics2D, and the background is painted first, so graph
     * pixels overwrite it.
     */
    static BufferedImage paint(DefaultBackgroundRenderer background, GraphView graph) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        background.paint(graphics, 0, 0, 200, 200);
        new BorderRenderer().paint(graphics, graph);
        return image;
    }

    @Test
    void paintsColourImageAndRingsBehindTheGraph() {
        GraphView graph = new GraphView();
        Node2 node = graph.createNodeAt(100, 100);
        AbstractNodeRealizer realizer = graph.getNodeRealizerOf(node);
        // The node's fill colour is read once so that later assertions can recognise node pixels.
        int fill = realizer.getFillColor().getRGB();

        DefaultBackgroundRenderer background = new DefaultBackgroundRendererImpl(new BackgroundRendererDelegate());
        background.setColor(Color.yellow);
        assertEquals(Color.yellow.getRGB(), paint(background, graph).getRGB(5, 5));
        assertEquals(fill, paint(background, graph).getRGB(100, 100), "the node over the background");
        BufferedImage tile = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        // Only the top-left pixel of the 10-by-10 tile is red, so red appears only at tile
        // corners. With tiles starting at the origin, (30, 50) is such a corner.
        tile.setRGB(0, 0, Color.red.getRGB());
        background.setImage(tile);
        background.setMode(BackgroundRendererDelegate.TILED);
        assertEquals(Color.red.getRGB(), paint(background, graph).getRGB(30, 50), "a tile corner");

        RadialBackgroundRenderer radial = new RadialBackgroundRendererImpl(new RadialBackgroundRendererDelegate());
        // Under these settings, the pixel 30 above the node must fall in the blue inner ring and
        // the pixel 60 above in the green outer ring. The corner pixel (5, 5) must stay white.
        radial.setRadials(2, 80);
        radial.setRadialColors(Color.blue, Color.green);
        radial.setCenterNode((Node) GraphBase.wrap(node, Node.class));
        BufferedImage image = paint(radial, graph);
        assertEquals(Color.blue.getRGB(), image.getRGB(100, 100 - 30), "inner ring beside the node");
        assertEquals(Color.green.getRGB(), image.getRGB(100, 100 - 60), "outer ring");
        assertEquals(Color.white.getRGB(), image.getRGB(5, 5), "outside the rings");
        assertEquals(fill, image.getRGB(100, 100));
    }
}
