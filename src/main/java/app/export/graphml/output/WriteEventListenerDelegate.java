/*
 * Declares eight before/after callback pairs, one pair per part of the document. Each callback
 * receives a WriteEventDelegate holding the write context and the item.
 */
package app.export.graphml.output;

/**
 * Is told before and after each part of a GraphML document is written; a listener may add
 * attributes to the element just started.
 */
public interface WriteEventListenerDelegate {
  void onDocumentWriting(WriteEventDelegate event) throws WriteException;

  void onDocumentWritten(WriteEventDelegate event) throws WriteException;

  /**
   * WriteSetup calls this after the node start tag and its id are written, so attributes added
   * here land on the node element.
   */
  void onNodeWriting(WriteEventDelegate event) throws WriteException;

  void onNodeWritten(WriteEventDelegate event) throws WriteException;

  void onEdgeWriting(WriteEventDelegate event) throws WriteException;

  void onEdgeWritten(WriteEventDelegate event) throws WriteException;

  void onPortWriting(WriteEventDelegate event) throws WriteException;

  void onPortWritten(WriteEventDelegate event) throws WriteException;

  /**
   * The item is the graph, or for a nested graph the group node that owns it.
   */
  void onGraphWriting(WriteEventDelegate event) throws WriteException;

  void onGraphWritten(WriteEventDelegate event) throws WriteException;

  void onGraphMLWriting(WriteEventDelegate event) throws WriteException;

  void onGraphMLWritten(WriteEventDelegate event) throws WriteException;

  void onDataWriting(WriteEventDelegate event) throws WriteException;

  void onDataWritten(WriteEventDelegate event) throws WriteException;

  /**
   * The item here is the output handler whose key is being written, not a graph item.
   */
  void onKeyWriting(WriteEventDelegate event) throws WriteException;

  void onKeyWritten(WriteEventDelegate event) throws WriteException;
}
