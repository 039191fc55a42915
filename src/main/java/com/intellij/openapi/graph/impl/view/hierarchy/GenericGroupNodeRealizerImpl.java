package com.intellij.openapi.graph.impl.view.hierarchy;

import a.d.t;
import app.diagram.view.n;
import app.navigation.ed;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.GenericNodeRealizerImpl;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.AutoBoundsFeature;
import com.intellij.openapi.graph.view.hierarchy.GenericGroupNodeRealizer;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Group realizer adapter; it holds its own typed reference to n so it can call group-specific
 * methods the superclass field does not expose.
 */
public class GenericGroupNodeRealizerImpl extends GenericNodeRealizerImpl implements GenericGroupNodeRealizer {

  private final n delegate;

  public GenericGroupNodeRealizerImpl(n delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Unlike the other overrides, this passes the rectangle straight through without wrapping, so
   * the caller's object is the one handed to the delegate.
   */
  @Override
  public void calcUnionRect(Rectangle2D rect) {
    delegate.b(rect);
  }

  public boolean isAutoResize() {
    return delegate.P();
  }

  public void setAutoResize(boolean b) {
    delegate.a(b);
  }

  public boolean isGroupClosed() {
    return delegate.h();
  }

  public boolean isBoundsDirty() {
    return delegate.Q();
  }

  public void setBoundsDirty(boolean b) {
    delegate.f(b);
  }

  public double getClosedWidth() {
    return delegate.R();
  }

  /**
   * Closed width and height are stored separately from the current bounds; they are read through
   * getClosedWidth and getClosedHeight.
   */
  public void setClosedWidth(double width) {
    delegate.h(width);
  }

  public double getClosedHeight() {
    return delegate.S();
  }

  public void setClosedHeight(double height) {
    delegate.i(height);
  }

  @Override
  public NodeRealizer createCopy(NodeRealizer nodeRealizer) {
    return (NodeRealizer) GraphBase.wrap(delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class)), NodeRealizer.class);
  }

  public void setGroupClosed(boolean b) {
    delegate.b(b);
  }

  /**
   * Returns the delegate's Rectangle2D.Double directly, without wrapping.
   */
  @Override
  public Rectangle2D.Double getBoundingBox() {
    return delegate.K();
  }

  public YInsets getBorderInsets() {
    return (YInsets) GraphBase.wrap(delegate.j(), YInsets.class);
  }

  public YInsets getMinimalInsets() {
    return (YInsets) GraphBase.wrap(delegate.i(), YInsets.class);
  }

  @Override
  public AutoBoundsFeature getAutoBoundsFeature() {
    return (AutoBoundsFeature) GraphBase.wrap(delegate.H(), AutoBoundsFeature.class);
  }

  /**
   * The AWT Insets and YInsets overloads call different delegate methods (a or b for minimal, b or
   * c for border), so keep each overload paired with its own call.
   */
  public void setMinimalInsets(Insets minimalInsets) {
    delegate.a(minimalInsets);
  }

  public void setMinimalInsets(YInsets YInsets) {
    delegate.b((t) GraphBase.unwrap(YInsets, t.class));
  }

  public void setBorderInsets(Insets borderInsets) {
    delegate.b(borderInsets);
  }

  public void setBorderInsets(YInsets YInsets) {
    delegate.c((t) GraphBase.unwrap(YInsets, t.class));
  }

  @Override
  public void read(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
    delegate.a(objectInputStream);
  }

  @Override
  public void write(ObjectOutputStream objectOutputStream) throws IOException {
    delegate.a(objectOutputStream);
  }

  /**
   * Nested adapter over n.b_, exposing only the inset and recalculation part of auto-bounds.
   */
  public static class GenericAutoBoundsFeatureImpl extends GraphBase implements GenericGroupNodeRealizer.GenericAutoBoundsFeature {
    private final n.b_ delegate;

    public GenericAutoBoundsFeatureImpl(n.b_ delegate) {
      super(delegate);
      this.delegate = delegate;
    }

    public Rectangle2D calcMinimumInsetBounds(NodeRealizer nodeRealizer) {
      return delegate.c((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public YInsets getAutoBoundsInsets(NodeRealizer nodeRealizer) {
      return (YInsets) GraphBase.wrap(delegate.d((ed) GraphBase.unwrap(nodeRealizer, ed.class)), YInsets.class);
    }

    public void recalculateBounds(NodeRealizer nodeRealizer) {
      delegate.e((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }
  }

}
