/*
 * Tests GraphMLSerializer by writing graphs to bytes and then either parsing the XML with a
 * namespace-aware DOM to count elements or reading it into a fresh GraphView to compare the
 * result. writeSample builds the three-node graph shared by the first two tests; the others build
 * their own graph with a table, a shared image, a group realizer or a label with a custom model.
 * The last test registers a write handler and a read handler on one serializer, so that same
 * instance does both passes.
 */
package app.graphml.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.geometry.Insets2;
import app.layout.LabelModel;
import app.navigation.AbstractNodeRealizer;
import app.navigation.DefaultNodeRealizer;
import app.navigation.GraphView;
import app.navigation.ImageNodeRealizer;
import app.navigation.NodeLabel2;
import app.navigation.hierarchy.NodeHierarchy;
import app.navigation.table.TableGroupCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.awt.image.BufferedImage;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class GraphMLSerializerTest {
  /**
   * Namespace of the standard GraphML elements, used in the DOM lookups.
   */
  static final String NS = "http://graphml.graphdrawing.org/xmlns";
  /**
   * Namespace of the extension elements the tests count, such as ShapeNode, NodeLabel, EdgeLabel
   * and Resource.
   */
  static final String Y_NS = "http://www.yworks.com/xml/graphml";

  /** A, B, C (a group, with a second label "C2"), edges A->B (label "ab") and B->C, written by the serializer. */
  static byte[] writeSample() {
    GraphView graph = new GraphView();
    // The hierarchy is attached to the graph before setGroup marks C.
    NodeHierarchy hierarchy = new NodeHierarchy(graph);
    Node2 a = graph.createNode();
    Node2 b = graph.createNode();
    Node2 c = graph.createNode();
    graph.setNodeLabel(a, "A");
    graph.setNodeLabel(b, "B");
    graph.setNodeLabel(c, "C");
    NodeLabel2 second = new NodeLabel2();
    second.setText("C2");
    ((AbstractNodeRealizer) graph.getNodeRealizerOf(c)).addLabel(second);
    hierarchy.setGroup(c);
    ((AbstractNodeRealizer) graph.getNodeRealizerOf(b)).setLocation(100, 50);
    graph.setEdgeLabel(graph.createEdge(a, b), "ab");
    graph.createEdge(b, c);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new GraphMLSerializer().write(graph, out);
    return out.toByteArray();
  }

  @Test
  void writesNodesEdgesRealizersAndLabels() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Without namespace awareness getElementsByTagNameNS finds nothing and getLocalName returns
    // null.
    factory.setNamespaceAware(true);
    Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(writeSample()));
    assertEquals("graphml", document.getDocumentElement().getLocalName());
    assertEquals(3, document.getElementsByTagNameNS(NS, "key").getLength());
    assertEquals(3, document.getElementsByTagNameNS(NS, "node").getLength());
    assertEquals(2, document.getElementsByTagNameNS(NS, "edge").getLength());
    // Nodes get ids in creation order, so the second node, B, is n1.
    assertEquals("n1", ((Element) document.getElementsByTagNameNS(NS, "node").item(1)).getAttribute("id"));
    // All three nodes, the group C included, come out as ShapeNode elements.
    assertEquals(3, document.getElementsByTagNameNS(Y_NS, "ShapeNode").getLength());
    // Labels appear in document order A, B, C, C2, so item 1 is B's.
    assertEquals("B", document.getElementsByTagNameNS(Y_NS, "NodeLabel").item(1).getTextContent());
    assertEquals("ab", document.getElementsByTagNameNS(Y_NS, "EdgeLabel").item(0).getTextContent());
  }

  @Test
  void readsBackCountsLabelsBoxesAndRealizerKinds() {
    GraphView graph = new GraphView();
    // Created before reading, so the group status read from the file can be checked afterwards
    // with isGroup.
    NodeHierarchy hierarchy = new NodeHierarchy(graph);
    new GraphMLSerializer().read(graph, new ByteArrayInputStream(writeSample()));
    assertEquals(3, graph.nodeCount());
    assertEquals(2, graph.edgeCount());
    NodeCursor2 nodes = graph.nodes();
    // One step from the first node, A, lands on B.
    nodes.next();
    AbstractNodeRealizer b = (AbstractNodeRealizer) graph.getNodeRealizerOf(nodes.node());
    assertEquals("B", b.getLabelText());
    assertEquals(1, b.labelCount());
    assertEquals(100.0, b.getX());
    assertEquals(30.0, b.getHeight());
    // Compared by exact class, so a subclass would fail.
    assertEquals(DefaultNodeRealizer.class, b.getClass());
    // Moves on to C, the group with two labels.
    nodes.next();
    AbstractNodeRealizer c = (AbstractNodeRealizer) graph.getNodeRealizerOf(nodes.node());
    assertEquals(2, c.labelCount());
    assertEquals("C2", c.getLabel(1).getText());
    assertTrue(hierarchy.isGroup(nodes.node()));
    EdgeCursor2 edges = graph.edges();
    // The edge cursor already stands on the first edge, A->B, without a next call.
    Edge2 ab = edges.edge();
    assertEquals("ab", graph.getEdgeRealizerOf(ab).getLabelText());
    edges.next();
    // B->C was written without a label and reads back with none.
    assertEquals(0, graph.getEdgeRealizerOf(edges.edge()).labelCount());
  }

  @Test
  void writesAndReadsTableColumnsRowsAndInsets() {
    GraphView graph = new GraphView();
    TableGroupCore table = new TableGroupCore();
    table.getTable().addColumn().setWidth(80);
    table.getTable().addColumn().setInsets(new Insets2(5, 0, 0, 0));
    table.getTable().addRow().setHeight(60);
    // Insets2 takes top, left, bottom, right, so the table's right inset is 3.
    table.getTable().setInsets(new Insets2(20, 1, 2, 3));
    graph.setNodeRealizerOf(graph.createNode(), table);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new GraphMLSerializer().write(graph, out);

    GraphView read = new GraphView();
    new GraphMLSerializer().read(read, new ByteArrayInputStream(out.toByteArray()));
    TableGroupCore.Table back = ((TableGroupCore) read.getNodeRealizerOf(read.nodes().node())).getTable();
    assertEquals(2, back.columnCount());
    assertEquals(1, back.rowCount());
    assertEquals(80.0, back.getColumn(0).getWidth());
    assertEquals(5.0, back.getColumn(1).getInsets().top);
    assertEquals(60.0, back.getRow(0).getHeight());
    assertEquals(3.0, back.getInsets().right);
  }

  @Test
  void writesASharedImageOnceAndReadsItBackWithItsSize() throws Exception {
    GraphView graph = new GraphView();
    // One 7 by 5 image is shared by both realizers.
    BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
    for (int i = 0; i < 2; i++) {
      ImageNodeRealizer realizer = new ImageNodeRealizer();
      realizer.setImage(image);
      graph.setNodeRealizerOf(graph.createNode(), realizer);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new GraphMLSerializer().write(graph, out);
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
    // A single Resource element means the shared image was stored once for both nodes.
    assertEquals(1, document.getElementsByTagNameNS(Y_NS, "Resource").getLength());

    GraphView read = new GraphView();
    new GraphMLSerializer().read(read, new ByteArrayInputStream(out.toByteArray()));
    NodeCursor2 nodes = read.nodes();
    nodes.next();
    java.awt.Image back = ((ImageNodeRealizer) read.getNodeRealizerOf(nodes.node())).getImage();
    assertEquals(7, back.getWidth(null));
    assertEquals(5, back.getHeight(null));
  }

  @Test
  void readsAGroupBackWithItsConfigurationAndLogsNothing() {
    GraphView graph = new GraphView();
    GroupNodeRealizerDelegate group = new GroupNodeRealizerDelegate();
    graph.setNodeRealizerOf(graph.createNode(), group);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new GraphMLSerializer().write(graph, out);

    GraphView read = new GraphView();
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    PrintStream err = System.err;
    // Standard error goes into a buffer while reading and is restored in finally, so later tests
    // print normally even if read throws.
    System.setErr(new PrintStream(log, true));
    try {
      new GraphMLSerializer().read(read, new ByteArrayInputStream(out.toByteArray()));
    } finally {
      System.setErr(err);
    }
    // An empty buffer means reading printed nothing to standard error.
    assertEquals("", log.toString());
    GroupNodeRealizerDelegate back = (GroupNodeRealizerDelegate) read.getNodeRealizerOf(read.nodes().node());
    // The group reads back as the same realizer class with the same configuration name.
    assertEquals(group.getConfigurationName(), back.getConfigurationName());
  }

  /** A label model, and its parameter, written as a Placement element with a name. */
  static final class Placement implements LabelModel {
    final String name;

    Placement(String name) {
      this.name = name;
    }
  }

  @Test
  void readsACustomLabelModelAndParameterBackOntoTheLabel() {
    GraphMLSerializer serializer = new GraphMLSerializer();
    // Writes a Placement item as an empty Placement element carrying its name, and marks the event
    // handled.
    serializer.addSerializationHandler(event -> {
      if (event.getItem() instanceof Placement) {
        event.getWriter().writeStartElement("Placement", Y_NS).writeAttribute("name", ((Placement) event.getItem()).name);
        event.getWriter().writeEndElement();
        event.setHandled(true);
      }
    });
    serializer.addDeserializationHandler(event -> {
      // Rebuilds a Placement from any element with that local name; the cast to Element gives
      // access to the attribute.
      if ("Placement".equals(event.getXmlNode().getLocalName())) {
        event.setResult(new Placement(((Element) event.getXmlNode()).getAttribute("name")));
      }
    });
    GraphView graph = new GraphView();
    NodeLabel2 label = ((AbstractNodeRealizer) graph.getNodeRealizerOf(graph.createNode())).getLabel();
    label.setModel(new Placement("model"));
    label.setModelParameter(new Placement("parameter"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    serializer.write(graph, out);

    GraphView read = new GraphView();
    serializer.read(read, new ByteArrayInputStream(out.toByteArray()));
    NodeLabel2 back = ((AbstractNodeRealizer) read.getNodeRealizerOf(read.nodes().node())).getLabel();
    assertEquals("model", ((Placement) back.getLabelModel()).name);
    assertEquals("parameter", ((Placement) back.getModelParameter()).name);
  }
}
