/*
 * Tests the printer wrapper through the Printable contract. Each page is rendered into an image
 * the size of the page format, and node pixels are counted by their fill colour. The three-node
 * graph fits on one page, so page 1 exists only once the poster has two rows. A title and a footer
 * are then added, and they must draw their text and bar while the graph stays out of the footer.
 * The static helpers page and count are also used by the print preview test.
 */
package com.intellij.openapi.graph.impl.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.navigation.CanvasView;
import app.navigation.GraphView;
import app.navigation.Printer;
import com.intellij.openapi.graph.view.Graph2DPrinter;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import org.junit.jupiter.api.Test;

class PrintTest {

    /**
     * Renders one page into a fresh image and asserts the Printable result code, so each caller
     * states whether the page should exist.
     */
    static BufferedImage page(Graph2DPrinter printer, PageFormat format, int index, int expected) throws Exception {
        BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
        // A new RGB image is all black, so it is first filled with the Graphics' current colour to
        // give a uniform background before printing.
        image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
        assertEquals(expected, printer.print(image.getGraphics(), format, index));
        return image;
    }

    /**
     * Counts the pixels in area that exactly match rgb; a 3-by-2 area checks six pixels. The area
     * must lie inside the image, since getRGB throws for coordinates outside it.
     */
    static int count(BufferedImage image, Rectangle area, int rgb) {
        int found = 0;
        for (int x = area.x; x < area.x + area.width; x++) {
            for (int y = area.y; y < area.y + area.height; y++) {
                found += image.getRGB(x, y) == rgb ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    void printsPagesOfThePosterWithTitleAndFooter() throws Exception {
        GraphView graph = new GraphView();
        graph.createNodeAt(0, 0);
        graph.createNodeAt(200, 0);
        graph.createNodeAt(100, 150);
        int fill = graph.getNodeRealizerOf(graph.nodes().node()).getFillColor().getRGB();
        Graph2DPrinter printer = new Graph2DPrinterImpl(new Printer(new CanvasView(graph)));
        PageFormat format = new PageFormat();
        Rectangle page = new Rectangle(0, 0, (int) format.getWidth(), (int) format.getHeight());

        // More than 1000 fill pixels on page 0 means the nodes were printed at a useful size; page
        // 1 must not exist yet.
        assertTrue(count(page(printer, format, 0, Printable.PAGE_EXISTS), page, fill) > 1000);
        page(printer, format, 1, Printable.NO_SUCH_PAGE);
        // With two poster rows the graph is split vertically, and page 1 must then hold the lower
        // half.
        printer.setPosterRows(2);
        assertTrue(count(page(printer, format, 1, Printable.PAGE_EXISTS), page, fill) > 1000, "the lower half of the poster");

        Printer.DefaultTitle title = new Printer.DefaultTitle();
        title.setText("Title");
        Printer.DefaultFooter footer = new Printer.DefaultFooter();
        footer.setText("Footer");
        // The title and footer are wrapped for the printer, and each reports its bounds back for
        // the pixel checks below.
        printer.setTitleDrawable(new Graph2DPrinterImpl.DefaultTitleDrawableImpl(title));
        printer.setFooterDrawable(new Graph2DPrinterImpl.DefaultFooterDrawableImpl(footer));
        BufferedImage image = page(printer, format, 0, Printable.PAGE_EXISTS);
        assertTrue(count(image, title.getBounds(), Color.black.getRGB()) > 10, "title text");
        assertTrue(count(image, title.getBounds(), Color.lightGray.getRGB()) > 1000, "title bar");
        assertTrue(count(image, footer.getBounds(), Color.black.getRGB()) > 10, "footer text");
        // No node pixel may fall inside the footer's bounds.
        assertEquals(0, count(image, footer.getBounds(), fill), "the graph stays above the footer");
    }
}
