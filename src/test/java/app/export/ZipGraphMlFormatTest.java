/*
 * Writes the shared sample through ZipGraphMlFormat and checks that the result is a zip archive
 * with exactly one entry. It then reads the same bytes back and compares node and edge counts and
 * labels.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import app.navigation.GraphView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

class ZipGraphMlFormatTest {

  @Test
  void roundTripThroughOneZipEntryKeepsCountsAndLabels() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new ZipGraphMlFormat().write(XgmlFormatTest.sample(), out);
    ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()));
    // The first entry is read to its end before asking for the next one. A null second entry
    // proves that the archive holds just one entry.
    zip.getNextEntry();
    zip.readAllBytes();
    assertNull(zip.getNextEntry());

    GraphView graph = new GraphView();
    new ZipGraphMlFormat().read(graph, new ByteArrayInputStream(out.toByteArray()));
    assertEquals(3, graph.nodeCount());
    assertEquals(2, graph.edgeCount());
    assertEquals("R&D <1>", graph.getNodeLabel(graph.getNodeArray()[1]));
    assertEquals("ab", graph.getEdgeLabel(graph.firstEdge()));
  }
}
