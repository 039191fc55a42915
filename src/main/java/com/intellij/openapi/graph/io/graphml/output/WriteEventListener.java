/*
 * Receives paired callbacks around each part of a GraphML write: a ...Writing call before the part
 * and a ...Written call after it, for the document, graphml element, graphs, nodes, edges, ports,
 * keys and data. Each callback gets a WriteEvent holding the context and the item.
 */
package com.intellij.openapi.graph.io.graphml.output;

/**
 * Is told before and after each part of a GraphML document is written.
 */
public interface WriteEventListener {
  /**
   * Every callback declares Throwable, so an implementation may throw any exception from any of
   * them.
   */
  void onDocumentWriting(WriteEvent event) throws Throwable;

  void onDocumentWritten(WriteEvent event) throws Throwable;

  void onNodeWriting(WriteEvent event) throws Throwable;

  void onNodeWritten(WriteEvent event) throws Throwable;

  void onEdgeWriting(WriteEvent event) throws Throwable;

  void onEdgeWritten(WriteEvent event) throws Throwable;

  void onPortWriting(WriteEvent event) throws Throwable;

  void onPortWritten(WriteEvent event) throws Throwable;

  void onGraphWriting(WriteEvent event) throws Throwable;

  void onGraphWritten(WriteEvent event) throws Throwable;

  void onGraphMLWriting(WriteEvent event) throws Throwable;

  void onGraphMLWritten(WriteEvent event) throws Throwable;

  void onDataWriting(WriteEvent event) throws Throwable;

  void onDataWritten(WriteEvent event) throws Throwable;

  void onKeyWriting(WriteEvent event) throws Throwable;

  void onKeyWritten(WriteEvent event) throws Throwable;
}
