package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import api.Node2;
import app.module.Module;
import app.module.ModulePackage;
import app.navigation.GraphView;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @Test
    void packageFileGivesMenusWhoseItemsRunTheirModules() {
        GraphView graph = new GraphView();
        Node2 a = graph.createNodeAt(0, 0);
        graph.createEdge(a, graph.createNodeAt(0, 0));
        JMenuBar bar = Main.createMenuBar(ModulePackage.loadPackage(Main.PACKAGE_FILE), (Module module) -> module.start2(graph));

        assertEquals(3, bar.getMenuCount());
        JMenu layout = bar.getMenu(2);
        assertEquals("Layout", layout.getText());
        assertEquals(4, layout.getItemCount());
        Rectangle2D before = graph.getNodeRealizerOf(a).getBoundingBox();
        layout.getItem(0).doClick();
        assertNotEquals(before, graph.getNodeRealizerOf(a).getBoundingBox());
    }

    @Test
    void fileNamedAtStartIsOpenedByTheModuleForItsExtension(@TempDir File dir) throws Exception {
        File file = new File(dir, "g.tgf");
        Files.writeString(file.toPath(), "1 A\n2 B\n#\n1 2\n");
        GraphView graph = new GraphView();
        Main.open(ModulePackage.loadPackage(Main.PACKAGE_FILE), file.getPath(), graph);
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount());
    }
}
