/*
 * Turns the current drawing of edges into port constraints by delegating to a core configurator.
 * The single-edge method returns a wrapped PortConstraint. The two bulk methods pass edge maps,
 * unwrapped to the core's CutCallback type, together with the graph. The longer bulk form also
 * passes an edge cursor.
 */
package com.intellij.openapi.graph.impl.layout;

import api.CutCallback;
import api.Edge2;
import api.EdgeCursor2;
import app.layout.LayoutGraph2;
import app.layout.PortConstraintConfiguratorCore;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeCursor;
import com.intellij.openapi.graph.base.EdgeMap;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.PortConstraint;
import com.intellij.openapi.graph.layout.PortConstraintConfigurator;

public class PortConstraintConfiguratorImpl extends GraphBase implements PortConstraintConfigurator {
  private final PortConstraintConfiguratorCore configurator;

  public PortConstraintConfiguratorImpl(PortConstraintConfiguratorCore configurator) {
    super(configurator);
    this.configurator = configurator;
  }

  public PortConstraint createPortConstraintFromSketch(LayoutGraph layoutGraph, Edge edge, boolean flag, boolean flag1) {
    // flag and flag1 go through unchanged as the core's two boolean arguments, and the returned
    // core constraint is wrapped for the caller.
    return (PortConstraint) GraphBase.wrap(configurator.createPortConstraintFromSketch((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class), (Edge2) GraphBase.unwrap(edge, Edge2.class), flag, flag1), PortConstraint.class);
  }

  public void createPortConstraintsFromSketch(LayoutGraph layoutGraph, EdgeMap edgemap, EdgeMap edgemap1) {
    // Both EdgeMaps are unwrapped to CutCallback, the type the core method takes. A map that
    // unwraps to another type makes the cast throw.
    configurator.createPortConstraintsFromSketch((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class), (CutCallback) GraphBase.unwrap(edgemap, CutCallback.class), (CutCallback) GraphBase.unwrap(edgemap1, CutCallback.class));
  }

  public void createPortConstraintsFromSketch(LayoutGraph layoutGraph, EdgeCursor edgecursor, EdgeMap edgemap, boolean flag, EdgeMap edgemap1, boolean flag1) {
    // Uses the same conversion, plus the cursor unwrapped to EdgeCursor2. The booleans keep their
    // positions in the core call.
    configurator.createPortConstraintsFromSketch((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class), (EdgeCursor2) GraphBase.unwrap(edgecursor, EdgeCursor2.class), (CutCallback) GraphBase.unwrap(edgemap, CutCallback.class), flag, (CutCallback) GraphBase.unwrap(edgemap1, CutCallback.class), flag1);
  }
}
