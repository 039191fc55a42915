/*
 * Adapts a delegate inter-edge configurator to the public graph API, so callers that hold public
 * Edge and Node objects can drive it.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import api.Edge2;
import api.Node2;
import app.navigation.hierarchy.InterEdgeConfigurator;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;

public class InterEdgeConfiguratorImpl extends GraphBase implements com.intellij.openapi.graph.view.hierarchy.InterEdgeConfigurator {
  private final InterEdgeConfigurator _delegee;

  public InterEdgeConfiguratorImpl(final InterEdgeConfigurator delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public void configureEdge(Edge interEdge, boolean isOutgoing, Node n, Node container) {
    // Each of the three graph arguments is unwrapped to the delegate's Edge2 or Node2 type, and
    // isOutgoing passes through unchanged.
    _delegee.configureEdge((Edge2) GraphBase.unwrap(interEdge, Edge2.class), isOutgoing, (Node2) GraphBase.unwrap(n, Node2.class), (Node2) GraphBase.unwrap(container, Node2.class));
  }
}
