/*
 * Contract for a GraphML reader. Input handler providers and deserialization handlers are
 * registered on it. parse reads a DOM document or a stream into a given graph, using a given
 * element factory. Properties and lookups are keyed settings kept by the parser.
 */
package com.intellij.openapi.graph.io.graphml.input;

import com.intellij.openapi.graph.base.Graph;

import java.io.InputStream;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads GraphML documents into graphs.
 */
public interface GraphMLParser {
  void addInputHandlerProvider(InputHandlerProvider provider);

  void removeInputHandlerProvider(InputHandlerProvider provider);

  void addDeserializationHandler(DeserializationHandler handler);

  void removeDeserializationHandler(DeserializationHandler handler);

  /**
   * Turns a data node into an object of the requested type within a parse context.
   */
  Object deserialize(GraphMLParseContext context, Node data, Class type) throws Throwable;

  Collection getInputHandlers(GraphMLParseContext context, Element key) throws Throwable;

  void parse(Document document, Graph graph, GraphElementFactory factory) throws Throwable;

  void parse(InputStream stream, Graph graph, GraphElementFactory factory) throws Throwable;

  void setDeserializationProperty(Object key, Object value);

  void removeDeserializationProperty(Object key);

  Object getDeserializationProperty(Object key);

  void setLookup(Class key, Object value);

  void removeLookup(Class key);

  /**
   * The holder where parse listeners are added and removed.
   */
  ParseEventHandler getParseEventHandler();
}
