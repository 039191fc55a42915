package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import api.Node2;
import app.module.Module;
import app.navigation.GraphView;
import java.awt.geom.Rectangle2D;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void packageFileGivesMenusWhoseItemsRunTheirModules() {
        GraphView graph = new GraphView();
        Node2 a = graph.createNodeAt(0, 0);
        graph.createEdge(a, graph.createNodeAt(0, 0));
        JMenuBar bar = Main.createMenuBar((Module module) -> module.start2(graph));

        JMenu layout = bar.getMenu(0);
        assertEquals("Layout", layout.getText());
        assertEquals(4, layout.getItemCount());
        Rectangle2D before = graph.getNodeRealizerOf(a).getBoundingBox();
        layout.getItem(0).doClick();
        assertNotEquals(before, graph.getNodeRealizerOf(a).getBoundingBox());
    }
}
