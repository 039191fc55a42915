package app.export.graphml.output;

import api.Edge2;
import api.Node2;

import java.util.Collection;

/**
 * Names the GraphML ports of nodes and the ports edges attach to.
 */
public interface PortProviderDelegate {
  /**
   * Takes the write context, so the ports may depend on its lookups and properties.
   */
  Collection getPorts(Node2 node, WriteContext context);

  Object getSourcePort(Edge2 edge, WriteContext context);

  Object getTargetPort(Edge2 edge, WriteContext context);
}
