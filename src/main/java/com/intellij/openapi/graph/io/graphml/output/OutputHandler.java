package com.intellij.openapi.graph.io.graphml.output;

import java.util.Collection;

/**
 * Writes the key definition and data elements of one kind of data.
 */
public interface OutputHandler {
  /**
   * Orders this handler among the others at write time.
   */
  WritePrecedence getPrecedence();

  Collection getKeyDefinitionAttributes();

  Collection getDataTagAttributes();

  /**
   * The value checks and writers read their item from the context, and all may throw any
   * Throwable.
   */
  boolean isDefaultValue(GraphMLWriteContext context) throws Throwable;

  void writeValue(GraphMLWriteContext context) throws Throwable;

  void writeKeyDefinitionContent(GraphMLWriteContext context) throws Throwable;
}
