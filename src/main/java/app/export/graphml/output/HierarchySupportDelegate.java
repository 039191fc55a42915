package app.export.graphml.output;

import api.Edge2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;
import api.NodeList2;

/**
 * Describes the nesting of nodes (group nodes and their children) so that it is written as nested
 * {@code graph} elements. A null node stands for the top level.
 */
public interface HierarchySupportDelegate {
  /**
   * Leaf nodes get no nested graph element; only group nodes have children to write.
   */
  boolean isLeafNode(WriteContext context, Node2 node);

  NodeList2 getChildren(WriteContext context, Node2 node);

  Node2 getRoot(WriteContext context);

  Node2 getParent(WriteContext context, Node2 node);

  /**
   * May return null, the top level, when the two nodes share no group.
   */
  Node2 getNearestCommonAncestor(WriteContext context, Node2 node1, Node2 node2);

  EdgeList2 getSubgraphEdges(WriteContext context, Graph2 graph);

  Graph2 getSubgraph(WriteContext context, Node2 node);

  Node2 getSourceNode(WriteContext context, Edge2 edge);

  Node2 getTargetNode(WriteContext context, Edge2 edge);
}
