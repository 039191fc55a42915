/*
 * Checks that RenderSettings.apply sizes a CanvasView to the graph's bounds plus the margin at
 * scale 1, and scrolls it so the bounds start one margin in from the view's origin.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.navigation.CanvasView;
import app.navigation.GraphView;
import java.awt.Dimension;
import java.awt.Point;
import org.junit.jupiter.api.Test;

class RenderSettingsTest {

    @Test
    void sizesTheViewToTheBoundsPlusMargin() {
        GraphView graph = new GraphView();
        graph.createSizedLabeledNode(25, 35, 50, 50, "");
        graph.createSizedLabeledNode(375, 185, 50, 50, "");
        CanvasView view = new CanvasView(graph);
        RenderSettings settings = new RenderSettings();
        settings.setGraph(graph);
        settings.setMargin(15);
        settings.setScale(1);
        settings.apply(view);
        // Taking the given coordinates as centres, the nodes cover x 0..400 and y 10..210. A
        // 400×200 area plus 15 on each side gives 430×230, and the view point is (0−15, 10−15) =
        // (−15, −5).
        assertEquals(new Dimension(430, 230), view.getSize());
        assertEquals(1.0, view.getZoom());
        assertEquals(new Point(-15, -5), view.getViewPoint());
    }
}
