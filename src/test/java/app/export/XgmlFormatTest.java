/*
 * Tests the XGML writer's XML structure with XPath, and round trips of XGML, GML and YGF through
 * GraphFormat write then read into a fresh GraphView. sample() builds the shared fixture that the
 * image and zipped GraphML tests also use. The round-trip tests compare node and edge counts,
 * labels, bends, fill and line colours, arrows, label colours and a label outside the basic plane.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Edge2;
import api.Node2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.Arrow2;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XgmlFormatTest {

  /**
   * Node A keeps its default centre; "R&D <1>" sits at (200, 0) and C at (200, 150). Edge A→B is
   * labelled "ab" and has one bend at (100, 50); edge B→C has neither. The & and < in the label
   * force escaping in the XML-based writers.
   */
  static GraphView sample() {
    GraphView graph = new GraphView();
    Node2 a = graph.createNode();
    Node2 b = graph.createNode();
    Node2 c = graph.createNode();
    graph.setNodeLabel(a, "A");
    graph.setNodeLabel(b, "R&D <1>");
    graph.setNodeLabel(c, "C");
    graph.getNodeRealizerOf(b).setCenter(200, 0);
    graph.getNodeRealizerOf(c).setCenter(200, 150);
    Edge2 ab = graph.createEdge(a, b);
    graph.setEdgeLabel(ab, "ab");
    graph.getEdgeRealizerOf(ab).appendBend(100, 50);
    graph.createEdge(b, c);
    return graph;
  }

  @Test
  void writesOneWellFormedRootWithSections() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new XgmlFormat().write(sample(), out);
    // Only the declaration prefix is checked, so any encoding name passes.
    assertTrue(out.toString().startsWith("<?xml version=\"1.0\" encoding="));
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(out.toByteArray()));
    XPath xpath = XPathFactory.newInstance().newXPath();
    // The root is a section named xgml holding exactly one Creator and one Version attribute, with
    // the graph as a nested section named graph.
    assertEquals("xgml", xpath.evaluate("/section/@name", document));
    assertEquals("1", xpath.evaluate("count(/section/attribute[@key='Creator'])", document));
    assertEquals("1", xpath.evaluate("count(/section/attribute[@key='Version'])", document));
    String graph = "/section/section[@name='graph']";
    assertEquals("3", xpath.evaluate("count(" + graph + "/section[@name='node'])", document));
    // XPath positions count from 1, so node [2] is the second node, whose escaped label the parser
    // returns unescaped.
    assertEquals("R&D <1>", xpath.evaluate(graph + "/section[@name='node'][2]/attribute[@key='label']", document));
    String edge = graph + "/section[@name='edge'][1]";
    assertEquals("ab", xpath.evaluate(edge + "/attribute[@key='label']", document));
    // The first edge has one bend, yet its Line section holds three points, so the written line
    // carries two points beyond the bends.
    assertEquals("3", xpath.evaluate("count(" + edge + "//section[@name='Line']/section[@name='point'])", document));
  }

  @Test
  void xgmlGmlAndYgfReadBackWhatTheyWrite() throws Exception {
    // Each format writes a fresh sample and reads it into an empty GraphView. Only the node-count
    // assertion carries the format's name.
    GraphFormat[] formats = {new XgmlFormat(), new GmlFormat(), new YgfFormat()};
    for (int i = 0; i < formats.length; i++) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      formats[i].write(sample(), out);
      GraphView graph = new GraphView();
      formats[i].read(graph, new ByteArrayInputStream(out.toByteArray()));
      assertEquals(3, graph.nodeCount(), formats[i].getName());
      assertEquals(2, graph.edgeCount());
      assertEquals("R&D <1>", graph.getNodeLabel(graph.getNodeArray()[1]));
      assertEquals("ab", graph.getEdgeLabel(graph.firstEdge()));
      // For XGML, whose Line section holds three points, a bend count of 1 shows that reading
      // keeps only the interior point as a bend.
      assertEquals(1, graph.getEdgeRealizerOf(graph.firstEdge()).bendCount());
    }
  }

  @Test
  void xgmlGmlAndYgfReadBackColorsArrowsAndLabelColors() throws Exception {
    // Styles are set once on node A and edge A→B, and every format writes the same styled sample.
    GraphView sample = sample();
    AbstractNodeRealizer node = sample.getNodeRealizerOf(sample.getNodeArray()[0]);
    node.setFillColor(Color.red);
    node.setLineColor(Color.blue);
    node.getLabel().setTextColor(Color.green);
    EdgeRealizer2 edge = sample.getEdgeRealizerOf(sample.firstEdge());
    edge.setFillColor(Color.magenta);
    edge.setTargetArrow(Arrow2.DELTA);
    edge.getLabel().setTextColor(Color.orange);
    GraphFormat[] formats = {new XgmlFormat(), new GmlFormat(), new YgfFormat()};
    for (int i = 0; i < formats.length; i++) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      formats[i].write(sample, out);
      GraphView graph = new GraphView();
      formats[i].read(graph, new ByteArrayInputStream(out.toByteArray()));
      node = graph.getNodeRealizerOf(graph.getNodeArray()[0]);
      assertEquals(Color.red, node.getFillColor(), formats[i].getName());
      assertEquals(Color.blue, node.getLineColor());
      // The label colour set through setTextColor comes back through getTextPaint and must equal
      // the same Color.
      assertEquals(Color.green, node.getLabel().getTextPaint());
      EdgeRealizer2 read = graph.getEdgeRealizerOf(graph.firstEdge());
      assertEquals(Color.magenta, read.getFillColor());
      assertEquals(Arrow2.DELTA, read.getTargetArrow());
      assertEquals(Color.orange, read.getLabel().getTextPaint());
    }
  }

  @Test
  void xgmlReadsBackALabelBeyondTheBasicPlane() throws Exception {
    GraphView sample = sample();
    // The emoji is a surrogate pair outside the basic plane; after an XGML round trip it must come
    // back as the same two chars, not split or replaced.
    sample.setNodeLabel(sample.getNodeArray()[0], "smile \uD83D\uDE00");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new XgmlFormat().write(sample, out);
    GraphView graph = new GraphView();
    new XgmlFormat().read(graph, new ByteArrayInputStream(out.toByteArray()));
    assertEquals("smile \uD83D\uDE00", graph.getNodeLabel(graph.getNodeArray()[0]));
  }
}
