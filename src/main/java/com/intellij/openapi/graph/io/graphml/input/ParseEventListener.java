/*
 * Callbacks come in before and after pairs for each GraphML part: document, graphml element, key,
 * graph, node, edge, port and data.
 */
package com.intellij.openapi.graph.io.graphml.input;

/**
 * Is told before and after each part of a GraphML document is read.
 */
public interface ParseEventListener {
  void onDocumentParsing(ParseEvent event);

  void onDocumentParsed(ParseEvent event);

  void onNodeParsing(ParseEvent event);

  void onNodeParsed(ParseEvent event);

  void onEdgeParsing(ParseEvent event);

  void onEdgeParsed(ParseEvent event);

  void onPortParsing(ParseEvent event);

  void onPortParsed(ParseEvent event);

  /**
   * onGraphParsing is the only callback here declared to throw Throwable, so the code that calls
   * the listeners must handle it.
   */
  void onGraphParsing(ParseEvent event) throws Throwable;

  void onGraphParsed(ParseEvent event);

  void onGraphMLParsing(ParseEvent event);

  void onGraphMLParsed(ParseEvent event);

  void onDataParsing(ParseEvent event);

  void onDataParsed(ParseEvent event);

  void onKeyParsing(ParseEvent event);

  void onKeyParsed(ParseEvent event);
}
