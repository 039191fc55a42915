/*
 * Contract for the resources met during a read. Nodes are registered under an id, and a resource
 * is later looked up by that id together with a handler and an expected type.
 */
package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.input.DeserializationHandler;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;

import org.w3c.dom.Node;

/**
 * The resources of a read, by id.
 */
public interface ResourceDeserializationHandler {
  Object getResourceForID(String id, DeserializationHandler handler, Class type, GraphMLParseContext context) throws Throwable;

  void registerResourceNode(String id, Node node);
}
