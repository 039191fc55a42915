package com.intellij.openapi.graph.impl.view.hierarchy;

import api.d;
import api.e;
import app.diagram.view.m;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.hierarchy.InterEdgeConfigurator;

/**
 * Adapter that exposes the internal inter-edge configurator through the public
 * InterEdgeConfigurator interface; every call is forwarded to the wrapped instance.
 */
public class InterEdgeConfiguratorImpl extends GraphBase implements InterEdgeConfigurator {
  private final m _delegee;

  public InterEdgeConfiguratorImpl(final m delegee) {
    super(delegee);
    _delegee = delegee;
  }

  /**
   * Each public graph argument is unwrapped to its internal counterpart before the delegate call,
   * so callers must pass instances created by this wrapper layer.
   */
  public void configureEdge(Edge interEdge, boolean isOutgoing, Node n, Node container) {
    _delegee.a((d) GraphBase.unwrap(interEdge, d.class), isOutgoing, (e) GraphBase.unwrap(n, e.class), (e) GraphBase.unwrap(container, e.class));
  }
}
