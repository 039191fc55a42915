/*
 * Covers the TGF text format. Writing emits one "id label" line per node, then a "#" line, then
 * one "source target" line per edge. Reading parses that shape, taking any text after the two ids
 * on an edge line as the edge label. A round trip must keep labels that contain "#".
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.Node2;
import app.navigation.GraphView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TgfFormatTest {

  @Test
  void writesNodeLinesThenEdgeLines() throws Exception {
    GraphView graph = new GraphView();
    Node2 a = graph.createNode();
    Node2 b = graph.createNode();
    Node2 c = graph.createNode();
    graph.setNodeLabel(a, "A");
    graph.setNodeLabel(b, "B");
    graph.setNodeLabel(c, "C");
    graph.createEdge(a, b);
    graph.createEdge(b, c);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new TgfFormat().write(graph, out);
    // Splitting on the platform line separator relies on the writer ending each line with it. The
    // expected ids start at 1 and follow node creation order.
    String[] lines = out.toString().split(System.lineSeparator());
    assertEquals("[1 A, 2 B, 3 C, #, 1 2, 2 3]", Arrays.toString(lines));
  }

  @Test
  void readsTheClassExampleWithEdgeLabels() throws Exception {
    // Node labels may contain spaces after the id; on edge lines, everything after the two ids
    // becomes the edge label.
    String text = "1 First Node\n2 Second Node\n3 Third Node\n#\n"
        + "1 2 Edge from First to Second\n2 3 Edge from Second to Third\n1 3 Edge from First to Third\n";
    GraphView graph = new GraphView();
    new TgfFormat().read(graph, new ByteArrayInputStream(text.getBytes()));
    assertEquals(3, graph.nodeCount());
    assertEquals(3, graph.edgeCount());
    // getNodeArray follows the file's node order, so index 1 is the node with id 2.
    assertEquals("Second Node", graph.getNodeLabel(graph.getNodeArray()[1]));
    assertEquals("Edge from First to Second", graph.getEdgeLabel(graph.firstEdge()));
  }

  @Test
  void readsBackLabelsHoldingAHash() throws Exception {
    GraphView graph = new GraphView();
    Node2 a = graph.createNode();
    Node2 b = graph.createNode();
    // Both a label ending in "#" and one starting with it must be read as labels, not taken for
    // the separator line between nodes and edges.
    graph.setNodeLabel(a, "C#");
    graph.setNodeLabel(b, "B");
    graph.setEdgeLabel(graph.createEdge(a, b), "#1");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new TgfFormat().write(graph, out);
    GraphView read = new GraphView();
    new TgfFormat().read(read, new ByteArrayInputStream(out.toByteArray()));
    assertEquals(2, read.nodeCount());
    assertEquals(1, read.edgeCount());
    assertEquals("C#", read.getNodeLabel(read.getNodeArray()[0]));
    assertEquals("#1", read.getEdgeLabel(read.firstEdge()));
  }
}
