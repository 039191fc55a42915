/*
 * Declares eight pairs of callbacks, one called before and one called after each part of the
 * document: the document, the graphml root, key, graph, node, edge, port and data. Each callback
 * receives a ParseEventDelegate.
 */
package app.export.graphml.input;

/**
 * Is told before and after each part of a GraphML document is read; before a node is created its
 * listeners may put creation properties.
 */
public interface ParseEventListenerDelegate {
  /**
   * ReadException is unchecked, so the throws clauses name the failure without forcing callers to
   * catch it. A ReadException thrown from a callback propagates to whoever fired the event.
   */
  void onDocumentParsing(ParseEventDelegate event) throws ReadException;

  void onDocumentParsed(ParseEventDelegate event) throws ReadException;

  void onNodeParsing(ParseEventDelegate event) throws ReadException;

  void onNodeParsed(ParseEventDelegate event) throws ReadException;

  void onEdgeParsing(ParseEventDelegate event) throws ReadException;

  void onEdgeParsed(ParseEventDelegate event) throws ReadException;

  void onPortParsing(ParseEventDelegate event) throws ReadException;

  void onPortParsed(ParseEventDelegate event) throws ReadException;

  void onGraphParsing(ParseEventDelegate event) throws ReadException;

  void onGraphParsed(ParseEventDelegate event) throws ReadException;

  void onGraphMLParsing(ParseEventDelegate event) throws ReadException;

  void onGraphMLParsed(ParseEventDelegate event) throws ReadException;

  void onDataParsing(ParseEventDelegate event) throws ReadException;

  void onDataParsed(ParseEventDelegate event) throws ReadException;

  void onKeyParsing(ParseEventDelegate event) throws ReadException;

  void onKeyParsed(ParseEventDelegate event) throws ReadException;
}
