/*
 * Round-trips a two-node, one-edge graph through the XGML output and input module wrappers, using
 * a file in a JUnit temporary directory. The output module writes to the URL set before start, and
 * the input module reads the same URL into a fresh graph.
 */
package com.intellij.openapi.graph.impl.module.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.Node2;
import app.module.io.XgmlInputHandler;
import app.module.io.XgmlOutputHandler;
import app.navigation.GraphView;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IOHandlerModuleImplTest {

  @Test
  void outputModuleWritesTheFileAndInputModuleReadsIt(@TempDir Path dir) throws Exception {
    GraphView graph = new GraphView();
    Node2 a = graph.createNode();
    Node2 b = graph.createNode();
    graph.setNodeLabel(a, "A");
    graph.setNodeLabel(b, "B");
    graph.createEdge(a, b);
    // The modules take a URL, so the temporary path is turned into a file URL.
    URL url = new File(dir.toFile(), "graph.xgml").toURI().toURL();

    XGMLOutputImpl output = new XGMLOutputImpl(new XgmlOutputHandler());
    output.setURL(url);
    output.start((Graph2D) GraphBase.wrap(graph, Graph2D.class));
    // Only a graph section marker is checked in the raw text; the content itself is checked by
    // reading the file back.
    assertTrue(Files.readString(dir.resolve("graph.xgml")).contains("<section name=\"graph\">"));

    GraphView read = new GraphView();
    XGMLInputImpl input = new XGMLInputImpl(new XgmlInputHandler());
    input.setURL(url);
    input.start((Graph2D) GraphBase.wrap(read, Graph2D.class));
    assertEquals(2, read.nodeCount());
    assertEquals(1, read.edgeCount());
    // The second node read back must carry label B, so node order and labels both survive the
    // file.
    assertEquals("B", read.getNodeLabel(read.getNodeArray()[1]));
  }
}
