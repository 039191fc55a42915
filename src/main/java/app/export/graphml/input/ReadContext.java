package app.export.graphml.input;

import api.Graph2;

import org.w3c.dom.Node;

/**
 * The state of one read: the graph, the item being read, lookups and deserialization properties,
 * and access to the deserialization handlers.
 */
public interface ReadContext {
  /**
   * Returns the object registered for the key (usually a Class), or null.
   */
  Object lookup(Object key);

  /**
   * Returns the value of a deserialization property, or null.
   */
  Object getProperty(Object key);

  /**
   * Wrappers forward this call, so every context of one read, wrapped or not, returns the same
   * graph.
   */
  Graph2 getGraph();

  /**
   * Returns the graph item (node, edge or graph) whose element is being read.
   */
  Object getCurrentElement();

  /**
   * Reads an object of the given type (null for any) from the XML node through the registered
   * deserialization handlers; the handlers see the given context.
   *
   * @return the object, or null if no handler reads the node
   */
  Object deserialize(ReadContext context, Node node, Class type) throws ReadException;
}
