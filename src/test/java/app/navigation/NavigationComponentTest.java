/*
 * Builds a NavigationComponent on a CanvasView and drives its buttons and zoom slider, checking
 * the zoom and centre after each step. find picks controls by type and tooltip from the
 * component's direct children. click sends the press, release and click sequence on the event
 * dispatch thread.
 */
package app.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class NavigationComponentTest {

    private static Component find(Container container, String tip, Class type) {
        for (Component child : container.getComponents()) {
            // With a null tip, any component of the type matches, so the slider is found without
            // being cast to a button.
            if (type.isInstance(child) && (tip == null || tip.equals(((AbstractButton) child).getToolTipText()))) {
                return child;
            }
        }
        return null;
    }

    /** Presses, releases and clicks the button the way the mouse does. */
    private static void click(AbstractButton button) throws Exception {
        // invokeAndWait runs the events on the event thread and returns only after they have been
        // handled, so the assertions that follow see the result.
        SwingUtilities.invokeAndWait(() -> {
            long when = System.currentTimeMillis();
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, when, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, when, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, when, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    @Test
    void buttonsAndSliderZoomPanAndFit() throws Exception {
        GraphView graph = new GraphView();
        graph.createNodeAt(0, 0);
        graph.createNodeAt(1000, 600);
        CanvasView view = new CanvasView(graph);
        view.setSize(400, 300);
        NavigationComponent navigation = new NavigationComponent(view);
        navigation.setSize(navigation.getPreferredSize());
        navigation.doLayout();

        click((AbstractButton) find(navigation, "Zoom In", AbstractButton.class));
        assertEquals(1.1, view.getZoom(), 1e-9);

        Point2D center = view.getCenter();
        click((AbstractButton) find(navigation, "Navigate Right", AbstractButton.class));
        // One step right moves the centre by 10 view pixels, which at zoom 1.1 is 10 / 1.1 world
        // units.
        assertEquals(center.getX() + 10 / 1.1, view.getCenter().getX(), 1.0);

        ((JSlider) find(navigation, null, JSlider.class)).setValue(100);
        assertEquals(10.0, view.getZoom(), 1e-9);

        AbstractButton fit = (AbstractButton) find(navigation, "Toggle Fit Content", AbstractButton.class);
        click(fit);
        // The nodes are centred at 0 and 1000 and are 30 wide, so the content is 1030 wide; the
        // expected zoom fits those 1030 units into 380 of the view's 400 pixels.
        assertEquals(380.0 / 1030, view.getZoom(), 1e-9);
        click(fit);
        // Toggling fit off restores the zoom that was set before it, 10.
        assertEquals(10.0, view.getZoom(), 1e-9);
    }
}
