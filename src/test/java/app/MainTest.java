/*
 * Checks the application entry points against the real module package file. The tests cover the
 * menus built from that file, opening a file by its extension, and reading a GraphML group and
 * saving it back nested. Each test works on a fresh graph.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import app.module.Module;
import app.module.ModulePackage;
import app.module.io.GraphMlOutputHandler;
import app.module.io.IoModule;
import app.navigation.GraphView;
import app.navigation.hierarchy.NodeHierarchy;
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
        // The callback decides what a menu item does; this one starts the module on the test
        // graph, so a click acts on that graph.
        JMenuBar bar = Main.createMenuBar(ModulePackage.loadPackage(Main.PACKAGE_FILE), (Module module) -> module.start(graph));

        assertEquals(3, bar.getMenuCount());
        JMenu layout = bar.getMenu(2);
        assertEquals("Layout", layout.getText());
        assertEquals(4, layout.getItemCount());
        // Both nodes start at (0, 0), and clicking the first Layout item is expected to change a's
        // bounding box.
        Rectangle2D before = graph.getNodeRealizerOf(a).getBoundingBox();
        layout.getItem(0).doClick();
        assertNotEquals(before, graph.getNodeRealizerOf(a).getBoundingBox());
    }

    @Test
    void fileNamedAtStartIsOpenedByTheModuleForItsExtension(@TempDir File dir) throws Exception {
        File file = new File(dir, "g.tgf");
        // The file holds two nodes, a '#' separator line, then one edge from 1 to 2; only the .tgf
        // extension selects the module that reads it.
        Files.writeString(file.toPath(), "1 A\n2 B\n#\n1 2\n");
        GraphView graph = new GraphView();
        Main.open(ModulePackage.loadPackage(Main.PACKAGE_FILE), file.getPath(), graph);
        assertEquals(2, graph.nodeCount());
        assertEquals(1, graph.edgeCount());
    }

    @Test
    void aGroupOpensAsAGroupAndIsSavedNested(@TempDir File dir) throws Exception {
        File file = new File(dir, "g.graphml");
        // The group node n0 holds a nested graph of two nodes whose ids carry the 'n0::' prefix,
        // next to a top-level node n1.
        Files.writeString(file.toPath(), "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'><graph id='G' edgedefault='directed'>"
                + "<node id='n0' yfiles.foldertype='group'><graph id='n0:' edgedefault='directed'><node id='n0::n0'/><node id='n0::n1'/></graph></node>"
                + "<node id='n1'/></graph></graphml>");
        GraphView graph = Main.createGraph();
        Main.open(ModulePackage.loadPackage(Main.PACKAGE_FILE), file.getPath(), graph);
        NodeHierarchy hierarchy = NodeHierarchy.forGraph(graph);
        // nodes().node() is the first node, expected here to be the group n0 with its two
        // children.
        assertTrue(hierarchy.isGroup(graph.nodes().node()));
        assertEquals(2, hierarchy.getChildren(graph.nodes().node()).size());

        File saved = new File(dir, "saved.graphml");
        IoModule save = new GraphMlOutputHandler();
        save.setUrl(saved.toURI().toURL());
        save.start(graph);
        String text = Files.readString(saved.toPath());
        assertTrue(text.contains("<node id=\"n0\" yfiles.foldertype=\"group\">"), text);
        // Splitting on the prefix gives one more piece than there are occurrences, so length - 1
        // counts the nested nodes written, which must be 2.
        assertEquals(2, text.split("<node id=\"n0::").length - 1, text);
    }
}
