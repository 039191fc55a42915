package app.export.graphml.input;

import api.Edge2;
import api.Node2;

/**
 * Creates the nodes and edges of the graph being read.
 */
public interface ElementFactoryDelegate {
  /**
   * Creates a node; parent is the node whose nested graph holds it, or null at the top level.
   * The node's creation properties are looked up as CreationProperties.class.
   */
  Node2 createNode(ReadContext context, Node2 parent);

  /**
   * Called while the context's graph is set to the source node's graph.
   */
  Edge2 createEdge(ReadContext context, Node2 source, Node2 target);
}
