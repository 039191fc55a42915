package app.graphml.resource;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.export.graphml.input.CreationProperties;
import app.export.graphml.input.ElementFactoryDelegate;
import app.export.graphml.input.ReadContext;
import app.navigation.GraphView;
import app.navigation.hierarchy.NodeHierarchy;

/**
 * Creates the nodes and edges read into a graph view that has a node hierarchy: a node nested in
 * a folder goes into the folder's inner graph, one nested in a group becomes its child; a node read
 * as a folder gets an inner graph, one read as a group becomes a group.
 */
public class HierarchyGraphElementFactory implements ElementFactoryDelegate {
  public Node2 createNode(ReadContext context, Node2 parent) {
    Graph2 graph = context.getGraph();
    NodeHierarchy hierarchy = NodeHierarchy.forGraph(graph);
    // Under a folder parent, the node goes into the folder's inner graph and gets no parent node
    // there.
    if (parent != null && hierarchy.isFolder(parent)) {
      graph = hierarchy.viewOf(parent);
    }
    Node2 node = ((GraphView) graph).createNode();
    // A parent that is not a folder keeps the node in the same graph and records the nesting
    // instead.
    if (parent != null && !hierarchy.isFolder(parent)) {
      hierarchy.setParentNode(node, parent);
    }
    // Without creation properties the node stays plain. If both flags are set, folder wins over
    // group.
    CreationProperties properties = (CreationProperties) context.lookup(CreationProperties.class);
    if (properties != null && Boolean.TRUE.equals(properties.get("y.io.graphml.input.CreationPropertyKeys.IS_FOLDER_NODE"))) {
      // Every folder read gets a new, empty inner graph view.
      hierarchy.addFolder(node, new GraphView());
    } else if (properties != null && Boolean.TRUE.equals(properties.get("y.io.graphml.input.CreationPropertyKeys.IS_GROUP_NODE"))) {
      hierarchy.setGroup(node);
    }
    return node;
  }

  public Edge2 createEdge(ReadContext context, Node2 source, Node2 target) {
    return ((GraphView) context.getGraph()).createEdge(source, target);
  }
}
