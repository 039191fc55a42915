package app.graphml.resource;

import api.Edge2;
import api.Node2;
import app.export.graphml.input.ElementFactoryDelegate;
import app.export.graphml.input.ReadContext;
import app.navigation.GraphView;

/**
 * Creates the nodes and edges read into a graph view, with the view's default realizers.
 */
public class GraphViewElementFactory implements ElementFactoryDelegate {
  /**
   * The parent is ignored, so every node lands at the top level. The context graph must be a graph
   * view.
   */
  public Node2 createNode(ReadContext context, Node2 parent) {
    return ((GraphView) context.getGraph()).createNode();
  }

  public Edge2 createEdge(ReadContext context, Node2 source, Node2 target) {
    return ((GraphView) context.getGraph()).createEdge(source, target);
  }
}
