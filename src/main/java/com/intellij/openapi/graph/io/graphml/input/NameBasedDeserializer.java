package com.intellij.openapi.graph.io.graphml.input;

/**
 * A deserialization handler for the XML elements of one name and namespace.
 */
public interface NameBasedDeserializer extends DeserializationHandler {
  /**
   * Name, namespace and the element-only flag all take the context, so they can differ from one
   * read to the next.
   */
  String getNamespaceURI(GraphMLParseContext context);

  String getNodeName(GraphMLParseContext context);

  boolean handleElementsOnly(GraphMLParseContext context);

  boolean canHandle(DeserializationEvent event);
}
