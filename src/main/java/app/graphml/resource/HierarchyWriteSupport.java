package app.graphml.resource;

import api.Edge2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.export.graphml.output.HierarchySupportDelegate;
import app.export.graphml.output.WriteContext;
import app.navigation.hierarchy.NodeHierarchy;

/**
 * Describes the node hierarchy of a graph view for writing: a group node is written with its child
 * nodes as its nested graph, a folder node with the nodes and edges of its inner graph.
 */
public class HierarchyWriteSupport implements HierarchySupportDelegate {
  private final NodeHierarchy hierarchy;

  public HierarchyWriteSupport(NodeHierarchy hierarchy) {
    this.hierarchy = hierarchy;
  }

  /**
   * Only a node that is neither a group nor a folder is a leaf, so an empty group is still not a
   * leaf.
   */
  public boolean isLeafNode(WriteContext context, Node2 node) {
    return !hierarchy.isGroup(node) && !hierarchy.isFolder(node);
  }

  /**
   * Returns the children of a group, the top-level nodes of a folder's inner graph, or those of
   * the written graph for null.
   */
  public NodeList2 getChildren(WriteContext context, Node2 node) {
    // A group's children come straight from the hierarchy. Null (top level) and folders take the
    // scan below.
    if (node != null && !hierarchy.isFolder(node)) {
      return hierarchy.getChildren(node);
    }
    // Only nodes without a group parent are collected, so a group member is listed under its group
    // and not again at the top of its graph.
    Graph2 graph = node == null ? context.getGraph() : hierarchy.viewOf(node);
    NodeList2 children = new NodeList2();
    for (NodeCursor2 nodes = graph.nodes(); nodes.ok(); nodes.next()) {
      if (hierarchy.getParentNode(nodes.node()) == null) {
        children.add(nodes.node());
      }
    }
    return children;
  }

  /**
   * The top level has no node of its own.
   */
  public Node2 getRoot(WriteContext context) {
    return null;
  }

  /**
   * Returns the group of the node, else the folder whose inner graph holds it, or null at the top
   * level.
   */
  public Node2 getParent(WriteContext context, Node2 node) {
    Node2 group = hierarchy.getParentNode(node);
    // A node with no group parent is looked up as a member of some folder's inner graph. If its
    // graph is the written graph, the result is null.
    return group != null ? group : folderOf(context.getGraph(), node.getGraph());
  }

  public Node2 getNearestCommonAncestor(WriteContext context, Node2 node1, Node2 node2) {
    // Each ancestor of node1, nearest first, is tested against every ancestor of node2, so the
    // first match is the nearest common one. Neither node counts as its own ancestor. Example: A
    // in group G inside group H, B directly in H; A's ancestors are G then H, B's are H, so the
    // result is H.
    for (Node2 ancestor = getParent(context, node1); ancestor != null; ancestor = getParent(context, ancestor)) {
      for (Node2 other = getParent(context, node2); other != null; other = getParent(context, other)) {
        if (other == ancestor) {
          return ancestor;
        }
      }
    }
    return null;
  }

  public EdgeList2 getSubgraphEdges(WriteContext context, Graph2 graph) {
    return new EdgeList2(graph.edges());
  }

  public Graph2 getSubgraph(WriteContext context, Node2 node) {
    return hierarchy.viewOf(node);
  }

  public Node2 getSourceNode(WriteContext context, Edge2 edge) {
    return edge.source();
  }

  public Node2 getTargetNode(WriteContext context, Edge2 edge) {
    return edge.target();
  }

  /**
   * Finds, in the graph and the inner graphs of its folders, the folder whose inner graph is inner.
   */
  private Node2 folderOf(Graph2 graph, Graph2 inner) {
    // Depth-first over folders nested to any depth. For a top-level node, getParent pays for this
    // whole walk on every call.
    for (NodeCursor2 nodes = graph.nodes(); nodes.ok(); nodes.next()) {
      Node2 node = nodes.node();
      if (hierarchy.isFolder(node)) {
        // Graphs are compared by identity.
        if (hierarchy.viewOf(node) == inner) {
          return node;
        }
        Node2 nested = folderOf(hierarchy.viewOf(node), inner);
        if (nested != null) {
          return nested;
        }
      }
    }
    return null;
  }
}
