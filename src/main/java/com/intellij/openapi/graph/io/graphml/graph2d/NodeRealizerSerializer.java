/*
 * Contract for a serializer of one node realizer class. getName and getNamespaceURI identify its
 * XML element, and getRealizerClass selects the realizers it takes.
 */
package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.NodeRealizer;

import org.w3c.dom.Node;

/**
 * Converts node realizers of one kind into an XML element and back.
 */
public interface NodeRealizerSerializer {
  String getName();

  String getNamespaceURI();

  Class getRealizerClass();

  void parse(NodeRealizer realizer, Node element, GraphMLParseContext context) throws Throwable;

  /**
   * Unlike the edge serializer's writeAttributes, write is declared to throw any Throwable.
   */
  void write(NodeRealizer realizer, XmlWriter writer, GraphMLWriteContext context) throws Throwable;
}
