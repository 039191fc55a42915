package com.intellij.openapi.graph.impl.view.hierarchy;

import a.d.t;
import app.diagram.view.p;
import app.navigation.ed;

import com.intellij.openapi.graph.geom.YDimension;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.ProxyShapeNodeRealizerImpl;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.ProxyAutoBoundsNodeRealizer;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;

/**
 * Adapter for proxy realizers with auto bounds; every call is forwarded to the wrapped realizer,
 * and internal results are wrapped back into public types.
 */
public class ProxyAutoBoundsNodeRealizerImpl extends ProxyShapeNodeRealizerImpl implements ProxyAutoBoundsNodeRealizer {
  private final p _delegee;

  public ProxyAutoBoundsNodeRealizerImpl(final p delegee) {
    super(delegee);
    _delegee = delegee;
  }

  /**
   * The copy is built by the delegate from the unwrapped source realizer, so the result is the
   * wrapped form of a new internal realizer.
   */
  @Override
  public NodeRealizer createCopy(NodeRealizer realizer) {
    return (NodeRealizer) GraphBase.wrap(_delegee.a((ed) GraphBase.unwrap(realizer, ed.class)), NodeRealizer.class);
  }

  public YInsets getAutoBoundsInsets() {
    return (YInsets) GraphBase.wrap(_delegee.g(), YInsets.class);
  }

  /**
   * AWT Insets are passed through directly, while the YInsets overload below is unwrapped first;
   * both reach the same delegate setter name with different argument types.
   */
  public void setAutoBoundsInsets(Insets insets) {
    _delegee.a(insets);
  }

  public void setAutoBoundsInsets(YInsets insets) {
    _delegee.a((t) GraphBase.unwrap(insets, t.class));
  }

  public boolean isAutoBoundsEnabled() {
    return _delegee.e();
  }

  public void setAutoBoundsEnabled(boolean value) {
    _delegee.a(value);
  }

  /**
   * The rectangle comes straight from the delegate and is not wrapped.
   */
  public Rectangle2D getMinimalAutoBounds() {
    return _delegee.f();
  }

  public YDimension getMinimumSize() {
    return (YDimension) GraphBase.wrap(_delegee.k(), YDimension.class);
  }

  public YDimension getMaximumSize() {
    return (YDimension) GraphBase.wrap(_delegee.l(), YDimension.class);
  }
}
