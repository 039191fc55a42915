/*
 * Reads and writes the position of an inner node realizer for the public NodeRealizer.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.AbstractNodeRealizer;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.NodeRealizer;

/**
 * Public NodeRealizer over a node realizer.
 */
public class NodeRealizerImpl extends GraphBase implements NodeRealizer {
  private final AbstractNodeRealizer realizer;

  public NodeRealizerImpl(AbstractNodeRealizer realizer) {
    super(realizer);
    this.realizer = realizer;
  }

  public double getX() {
    return realizer.getX();
  }

  public double getY() {
    return realizer.getY();
  }

  public void setX(double x) {
    // Only setLocation is used, so one coordinate is changed by passing the current value of the
    // other back. For example, setX(5) on a realizer at (1, 2) calls setLocation(5, 2).
    realizer.setLocation(x, realizer.getY());
  }

  public void setY(double y) {
    realizer.setLocation(realizer.getX(), y);
  }
}
