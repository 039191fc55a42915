/*
 * Lets a listener react to only a few write events. Under WriteSetup, the before-callbacks run
 * while the element's start tag is still open, and the after-callbacks run once its end tag is
 * written.
 */
package app.export.graphml.output;

/**
 * A write listener that ignores every event; subclasses override the events they need.
 */
public class WriteEventListenerAdapterDelegate implements WriteEventListenerDelegate {
  /**
   * Runs after the XML declaration and before the graphml element starts.
   */
  public void onDocumentWriting(WriteEventDelegate event) throws WriteException {
  }

  /**
   * Runs after the document end, just before the output is flushed.
   */
  public void onDocumentWritten(WriteEventDelegate event) throws WriteException {
  }

  public void onNodeWriting(WriteEventDelegate event) throws WriteException {
  }

  public void onNodeWritten(WriteEventDelegate event) throws WriteException {
  }

  public void onEdgeWriting(WriteEventDelegate event) throws WriteException {
  }

  public void onEdgeWritten(WriteEventDelegate event) throws WriteException {
  }

  public void onPortWriting(WriteEventDelegate event) throws WriteException {
  }

  public void onPortWritten(WriteEventDelegate event) throws WriteException {
  }

  public void onGraphWriting(WriteEventDelegate event) throws WriteException {
  }

  public void onGraphWritten(WriteEventDelegate event) throws WriteException {
  }

  public void onGraphMLWriting(WriteEventDelegate event) throws WriteException {
  }

  /**
   * Runs after the graphml end tag, which includes the GRAPHML-scope data.
   */
  public void onGraphMLWritten(WriteEventDelegate event) throws WriteException {
  }

  /**
   * The item is the node, edge or graph whose data element has just started.
   */
  public void onDataWriting(WriteEventDelegate event) throws WriteException {
  }

  public void onDataWritten(WriteEventDelegate event) throws WriteException {
  }

  public void onKeyWriting(WriteEventDelegate event) throws WriteException {
  }

  public void onKeyWritten(WriteEventDelegate event) throws WriteException {
  }
}
