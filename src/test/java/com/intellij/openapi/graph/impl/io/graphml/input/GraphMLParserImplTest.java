/*
 * Writes a three-node path (a-b, b-c) to GraphML in memory, then parses those bytes into a new
 * GraphView through GraphMLParserImpl. The target graph and the element factory are handed to the
 * parser as facade types made by GraphBase.wrap. The read graph must have the same 3 nodes and 2
 * edges.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import static org.junit.jupiter.api.Assertions.assertEquals;

import api.Node2;
import app.export.graphml.AbstractGraphMLSupport;
import app.export.graphml.input.GraphMLParserDelegate;
import app.graphml.resource.GraphViewElementFactory;
import app.navigation.GraphView;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.GraphElementFactory;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class GraphMLParserImplTest {
  @Test
  void parsesGraphMLIntoAGraphThroughTheFacade() throws Throwable {
    GraphView written = new GraphView();
    Node2 a = written.createNode();
    Node2 b = written.createNode();
    Node2 c = written.createNode();
    written.createEdge(a, b);
    written.createEdge(b, c);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // An anonymous subclass with no overrides is enough to call write.
    new AbstractGraphMLSupport() {
    }.write(written, out);

    GraphView read = new GraphView();
    GraphMLParser parser = new GraphMLParserImpl(new GraphMLParserDelegate());
    // The parser takes facade types, so the inner GraphView and element factory are wrapped first.
    parser.parse(new ByteArrayInputStream(out.toByteArray()), (Graph) GraphBase.wrap(read, Graph.class),
        (GraphElementFactory) GraphBase.wrap(new GraphViewElementFactory(), GraphElementFactory.class));
    assertEquals(3, read.nodeCount());
    assertEquals(2, read.edgeCount());
  }
}
