package app.export.graphml.output;

import api.Graph2;

/**
 * The state of one write: the XML writer, the graph and the item being written, lookups and
 * serialization properties, and access to the serialization handlers.
 */
public interface WriteContext {
  /**
   * Returns the object registered for the key (usually a Class), or null.
   */
  Object lookup(Object key);

  /**
   * Returns the value of a serialization property, or null.
   */
  Object getProperty(Object key);

  /**
   * Wrappers forward this call, so output through any context of one write lands in the same
   * document.
   */
  GraphMLWriter getWriter();

  Graph2 getGraph();

  /**
   * Returns the graph item (node, edge or graph) whose element is being written.
   */
  Object getCurrentElement();

  /**
   * Writes the object as XML through the registered serialization handlers.
   *
   * @throws SerializationNotSupportedDelegate if no handler writes it
   */
  void serialize(Object item) throws WriteException;
}
