/*
 * Contract for a serializer of one edge realizer class. The name and namespace identify its XML
 * element, and the realizer class selects the realizers it takes. parse fills a realizer from an
 * element, and writeAttributes writes one out.
 */
package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.EdgeRealizer;

import org.w3c.dom.Node;

/**
 * Converts edge realizers of one kind into an XML element and back.
 */
public interface EdgeRealizerSerializer {
  String getName();

  String getNamespaceURI();

  Class getRealizerClass();

  void parse(EdgeRealizer realizer, Node element, GraphMLParseContext context) throws Throwable;

  void writeAttributes(EdgeRealizer realizer, XmlWriter writer, GraphMLWriteContext context);
}
