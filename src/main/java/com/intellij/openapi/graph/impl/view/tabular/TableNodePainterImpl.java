/*
 * Adapts the internal table node painter to the public TableNodePainter interface. Painting calls
 * unwrap the realizer to AbstractNodeRealizer and pass the Graphics2D through unchanged, for both
 * the normal and the sloppy paint path. Sub-painters are looked up and replaced by painter type,
 * with the type key unwrapped to the internal PainterType on every call. PainterTypeImpl is the
 * public form of those keys.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.GenericNodeRealizer;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.tabular.TableNodePainter;

import java.awt.Graphics2D;

/**
 * Adapter forwarding TableNodePainter calls to the wrapped TableNodePainter. Sub-painters and realizers
 * cross the boundary through GraphBase.wrap and unwrap.
 */
public class TableNodePainterImpl extends GraphBase implements TableNodePainter {
  private final app.navigation.table.TableNodePainter nodePainter;

  public TableNodePainterImpl(final app.navigation.table.TableNodePainter nodePainter_) {
    super(nodePainter_);
    nodePainter = nodePainter_;
  }

  /**
   * Unwraps the key, asks the internal painter for its sub-painter, then wraps the result as
   * GenericNodeRealizer.Painter, so callers get a public-typed painter rather than the internal
   * decorator.
   */
  public GenericNodeRealizer.Painter getSubPainter(final PainterType painterType) {
    return (GenericNodeRealizer.Painter)GraphBase.wrap(nodePainter.getSubPainter((app.navigation.table.TableNodePainter.PainterType)GraphBase.unwrap(painterType, app.navigation.table.TableNodePainter.PainterType.class)), GenericNodeRealizer.Painter.class);
  }

  /**
   * The new painter must unwrap to GenericNodeRealizer2.PaintDecorator; otherwise the cast throws
   * ClassCastException before the internal painter is changed.
   */
  public void setSubPainter(final PainterType painterType, final GenericNodeRealizer.Painter painter) {
    nodePainter.setSubPainter((app.navigation.table.TableNodePainter.PainterType)GraphBase.unwrap(painterType, app.navigation.table.TableNodePainter.PainterType.class), (GenericNodeRealizer2.PaintDecorator)GraphBase.unwrap(painter, GenericNodeRealizer2.PaintDecorator.class));
  }

  public void paint(final NodeRealizer nr, final Graphics2D graphics) {
    nodePainter.paint((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class), graphics);
  }

  public void paintSloppy(final NodeRealizer nr, final Graphics2D graphics) {
    nodePainter.paintSloppy((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class), graphics);
  }

  
  /**
   * Wraps a TableNodePainter.PainterType. Equality and hashing go to the wrapped value, so two wrappers of
   * the same type act as one map key.
   */
  public static class PainterTypeImpl extends GraphBase implements PainterType {
    private final app.navigation.table.TableNodePainter.PainterType painterType;

    public PainterTypeImpl(final app.navigation.table.TableNodePainter.PainterType painterType_) {
      super(painterType_);
      painterType = painterType_;
    }

    @Override
    public boolean equals(final Object o) {
      // The argument is unwrapped with Object.class as the target, so no cast can fail here and
      // any object is accepted; the internal type's equals then decides the result.
      return painterType.equals(GraphBase.unwrap(o, Object.class));
    }

    @Override
    public int hashCode() {
      // Hashing uses the same wrapped value as equals, which keeps equal wrappers in the same hash
      // bucket as long as the internal type keeps its own equals and hashCode consistent.
      return painterType.hashCode();
    }
  }
}
