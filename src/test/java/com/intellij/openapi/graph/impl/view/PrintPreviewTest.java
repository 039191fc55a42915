/*
 * Checks the print preview panel wrapper on a two-column poster after setPages(0, 1, 3).
 * Zoom-to-fit must make the page strip nearly fill a 600-by-300 panel. Painting the strip must
 * show one node on each of the first two page slots and plain grey in the third.
 */
package com.intellij.openapi.graph.impl.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.navigation.CanvasView;
import app.navigation.GraphView;
import app.navigation.PrintPreview;
import app.navigation.Printer;
import com.intellij.openapi.graph.view.PrintPreviewPanel;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import org.junit.jupiter.api.Test;

class PrintPreviewTest {

    @Test
    void showsThePagesOfThePrinterZoomedToFit() {
        GraphView graph = new GraphView();
        graph.createNodeAt(0, 0);
        graph.createNodeAt(300, 0);
        int fill = graph.getNodeRealizerOf(graph.nodes().node()).getFillColor().getRGB();
        Printer printer = new Printer(new CanvasView(graph));
        // Two poster columns put the node at x 0 and the node at x 300 on different pages.
        printer.setPosterColumns(2);
        PrintPreviewPanel preview = new PrintPreviewPanelImpl(new PrintPreview(printer, new PageFormat()));
        preview.setPages(0, 1, 3);
        preview.getJPanel().setSize(600, 300);
        preview.zoomToFit();

        // The page strip is the view of the scroll pane that is the panel's second child.
        JComponent pages = (JComponent) ((JScrollPane) preview.getJPanel().getComponent(1)).getViewport().getView();
        Dimension size = pages.getPreferredSize();
        // A fit means neither side exceeds the panel and at least one side comes within 40 pixels
        // of it.
        assertTrue(size.width <= 600 && size.height <= 300 && (size.width > 560 || size.height > 260), size.toString());
        pages.setSize(size);
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        pages.paint(image.getGraphics());
        // Each third of the width is treated as one page slot, and more than 20 fill-coloured
        // pixels in a slot mark a node drawn there.
        int third = size.width / 3;
        assertTrue(PrintTest.count(image, new Rectangle(0, 0, third, size.height), fill) > 20, "the left node on page 0");
        assertTrue(PrintTest.count(image, new Rectangle(third, 0, third, size.height), fill) > 20, "the right node on page 1");
        // A point 40 pixels in from the right edge must be plain grey, so nothing is printed in
        // the third slot.
        assertEquals(Color.gray.getRGB(), image.getRGB(size.width - 40, size.height / 2), "no third page");
    }
}
