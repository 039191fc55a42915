package com.intellij.openapi.graph.io.graphml.output;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.io.graphml.Port;

import java.util.Collection;

/**
 * Names the ports of nodes and the ports edges attach to.
 */
public interface PortProvider {
  /**
   * Gives all ports of a node, while the two methods below pick the port that each edge end uses.
   */
  Collection getPorts(Node node, GraphMLWriteContext context);

  Port getSourcePort(Edge edge, GraphMLWriteContext context);

  Port getTargetPort(Edge edge, GraphMLWriteContext context);
}
