/*
 * Exposes a delegate proxy node realizer through the public ProxyAutoBoundsNodeRealizer interface,
 * adding auto-bounds control to the shape behaviour inherited from ProxyShapeNodeRealizerImpl.
 * Every call goes to the one delegate given to the constructor. Public geometry types are
 * unwrapped on the way in, and the delegate's results are wrapped on the way out.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.ProxyNodeRealizer;
import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;

import com.intellij.openapi.graph.geom.YDimension;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.ProxyShapeNodeRealizerImpl;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.ProxyAutoBoundsNodeRealizer;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;

public class ProxyAutoBoundsNodeRealizerImpl extends ProxyShapeNodeRealizerImpl implements ProxyAutoBoundsNodeRealizer {
  /**
   * This is the same object passed to super, kept here with its ProxyNodeRealizer type so the
   * auto-bounds calls need no cast.
   */
  private final ProxyNodeRealizer _delegee;

  public ProxyAutoBoundsNodeRealizerImpl(final ProxyNodeRealizer delegee) {
    super(delegee);
    _delegee = delegee;
  }

  @Override
  public NodeRealizer createCopy(NodeRealizer realizer) {
    // Unwraps the template to AbstractNodeRealizer, lets the delegate build the copy, then wraps
    // the result back as a public NodeRealizer.
    return (NodeRealizer) GraphBase.wrap(_delegee.createCopy((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class)), NodeRealizer.class);
  }

  public YInsets getAutoBoundsInsets() {
    return (YInsets) GraphBase.wrap(_delegee.getAutoBoundsInsets(), YInsets.class);
  }

  /**
   * AWT Insets are passed through as they are, while the YInsets overload below unwraps to Insets2
   * first.
   */
  public void setAutoBoundsInsets(Insets insets) {
    _delegee.setAutoBoundsInsets(insets);
  }

  public void setAutoBoundsInsets(YInsets insets) {
    _delegee.setAutoBoundsInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
  }

  public boolean isAutoBoundsEnabled() {
    return _delegee.isAutoBoundsEnabled();
  }

  public void setAutoBoundsEnabled(boolean value) {
    _delegee.setAutoBoundsEnabled(value);
  }

  /**
   * The delegate's Rectangle2D is returned without wrapping, unlike the size getters below, which
   * wrap into YDimension.
   */
  public Rectangle2D getMinimalAutoBounds() {
    return _delegee.getMinimalAutoBounds();
  }

  public YDimension getMinimumSize() {
    return (YDimension) GraphBase.wrap(_delegee.getMinimumSize(), YDimension.class);
  }

  public YDimension getMaximumSize() {
    return (YDimension) GraphBase.wrap(_delegee.getMaximumSize(), YDimension.class);
  }
}
