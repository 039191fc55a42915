/*
 * Implements every listener method with an empty body, so a subclass overrides only the events it
 * needs and ignores the rest; a ReadException thrown from any event ends the read.
 */
package app.export.graphml.input;

/**
 * A parse listener that ignores every event; subclasses override the events they need.
 */
public class ParseEventListenerAdapterDelegate implements ParseEventListenerDelegate {
  /**
   * onDocumentParsing comes before every other event of a read, and onDocumentParsed comes after
   * all of them.
   */
  public void onDocumentParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onDocumentParsed(ParseEventDelegate event) throws ReadException {
  }

  /**
   * Node events wrap the node's own data and nested graphs; during onNodeParsing the node does not
   * exist yet and creation properties can still be put.
   */
  public void onNodeParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onNodeParsed(ParseEventDelegate event) throws ReadException {
  }

  public void onEdgeParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onEdgeParsed(ParseEventDelegate event) throws ReadException {
  }

  public void onPortParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onPortParsed(ParseEventDelegate event) throws ReadException {
  }

  public void onGraphParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onGraphParsed(ParseEventDelegate event) throws ReadException {
  }

  public void onGraphMLParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onGraphMLParsed(ParseEventDelegate event) throws ReadException {
  }

  public void onDataParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onDataParsed(ParseEventDelegate event) throws ReadException {
  }

  public void onKeyParsing(ParseEventDelegate event) throws ReadException {
  }

  public void onKeyParsed(ParseEventDelegate event) throws ReadException {
  }
}
