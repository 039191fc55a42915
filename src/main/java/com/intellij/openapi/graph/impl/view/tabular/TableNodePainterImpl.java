package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.ed;
import app.navigation.fd;
import a.j.b.k;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.GenericNodeRealizer;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.tabular.TableNodePainter;

import java.awt.Graphics2D;

/**
 * Adapter forwarding TableNodePainter calls to the wrapped k painter. Sub-painters and realizers
 * cross the boundary through GraphBase.wrap and unwrap.
 */
public class TableNodePainterImpl extends GraphBase implements TableNodePainter {
  private final k nodePainter;

  public TableNodePainterImpl(final k nodePainter_) {
    super(nodePainter_);
    nodePainter = nodePainter_;
  }

  public GenericNodeRealizer.Painter getSubPainter(final PainterType painterType) {
    // The internal painter is wrapped back into the public Painter type, so callers never see the
    // delegate directly.
    return (GenericNodeRealizer.Painter)GraphBase.wrap(nodePainter.a((k.g_)GraphBase.unwrap(painterType, k.g_.class)), GenericNodeRealizer.Painter.class);
  }

  public void setSubPainter(final PainterType painterType, final GenericNodeRealizer.Painter painter) {
    nodePainter.a((k.g_)GraphBase.unwrap(painterType, k.g_.class), (fd.q_)GraphBase.unwrap(painter, fd.q_.class));
  }

  public void paint(final NodeRealizer nr, final Graphics2D graphics) {
    nodePainter.a((ed)GraphBase.unwrap(nr, ed.class), graphics);
  }

  public void paintSloppy(final NodeRealizer nr, final Graphics2D graphics) {
    nodePainter.b((ed)GraphBase.unwrap(nr, ed.class), graphics);
  }

  
  /**
   * Wraps a k.g_ painter type. Equality and hashing go to the wrapped value, so two wrappers of
   * the same type act as one map key.
   */
  public static class PainterTypeImpl extends GraphBase implements PainterType {
    private final k.g_ painterType;

    public PainterTypeImpl(final k.g_ painterType_) {
      super(painterType_);
      painterType = painterType_;
    }

    @Override
    public boolean equals(final Object o) {
      // The argument is unwrapped first, so a wrapper compares equal to another wrapper around an
      // equal delegate.
      return painterType.equals(GraphBase.unwrap(o, Object.class));
    }

    @Override
    public int hashCode() {
      return painterType.hashCode();
    }
  }
}
