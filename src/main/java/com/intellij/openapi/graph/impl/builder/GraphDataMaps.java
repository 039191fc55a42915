/*
 * Holds the per-graph lookup tables that tie each graph Node or Edge to its domain object,
 * comparable key, display name and group, plus a list of dragged nodes and the Graph2D they belong
 * to. The getters return the fields themselves, so callers fill and read these collections
 * directly. removeNode and removeEdge drop one element from every map keyed by that type, and
 * dispose empties every collection.
 */
package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.NodesGroup;
import com.intellij.openapi.graph.view.Graph2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class GraphDataMaps<N, E> {
  private final Map<Node, N> nodeObjects = new HashMap<Node, N>();
  private final Map<Edge, E> edgeObjects = new HashMap<Edge, E>();
  private final Map<Node, ComparableNode> nodeEqualities = new HashMap<Node, ComparableNode>();
  private final Map<Edge, ComparableEdge> edgeEqualities = new HashMap<Edge, ComparableEdge>();
  private final Map<Node, String> nodeNames = new HashMap<Node, String>();
  private final Map<Edge, String> edgeNames = new HashMap<Edge, String>();
  private final Map<Node, NodesGroup> nodeGroups = new HashMap<Node, NodesGroup>();
  private final List<Node> draggedNodes = new ArrayList<Node>();
  private final Graph2D graph;

  public GraphDataMaps(Graph2D graph) {
    this.graph = graph;
  }

  @NotNull
  public Map<Node, N> getNodeObjectDataMap() {
    return nodeObjects;
  }

  @NotNull
  public Map<Edge, E> getEdgeObjectDataMap() {
    return edgeObjects;
  }

  @NotNull
  public Map<Node, ComparableNode> getNodeEqualityDataMap() {
    return nodeEqualities;
  }

  @NotNull
  public Map<Edge, ComparableEdge> getEdgeEqualityDataMap() {
    return edgeEqualities;
  }

  @NotNull
  public Map<Node, String> getNodeNameDataMap() {
    return nodeNames;
  }

  @NotNull
  public Map<Edge, String> getEdgeNameDataMap() {
    return edgeNames;
  }


  @NotNull
  public Map<Node, NodesGroup> getGroupNodeDataMap() {
    return nodeGroups;
  }

  @NotNull
  public List<Node> getDraggedNodesList() {
    return draggedNodes;
  }

  public Graph2D getGraph() {
    return graph;
  }

  /**
   * Leaves draggedNodes untouched, so a removed node can stay in that list until dispose runs.
   */
  public void removeNode(final Node node) {
    nodeObjects.remove(node);
    nodeEqualities.remove(node);
    nodeNames.remove(node);
    nodeGroups.remove(node);
  }

  public void removeEdge(final Edge edge) {
    edgeObjects.remove(edge);
    edgeEqualities.remove(edge);
    edgeNames.remove(edge);
  }

  /**
   * Only clears contents: the graph reference is kept, and the maps stay usable afterwards.
   */
  public void dispose() {
    nodeObjects.clear();
    edgeObjects.clear();
    nodeEqualities.clear();
    edgeEqualities.clear();
    nodeNames.clear();
    edgeNames.clear();
    nodeGroups.clear();
    draggedNodes.clear();
  }
}
