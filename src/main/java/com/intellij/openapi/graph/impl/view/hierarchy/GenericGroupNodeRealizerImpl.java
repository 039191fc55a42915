/*
 * Exposes a GroupNodeRealizerDelegate as a GenericGroupNodeRealizer, and GenericNodeRealizerImpl
 * receives the same object through super for the shared realizer methods. Group state, namely the
 * closed flag, closed width and height, the dirty-bounds and auto-resize flags and the two sets of
 * insets, is read and written only in the delegate. Insets and the auto-bounds feature are wrapped
 * into API types, while bounding boxes and Rectangle2D arguments pass through as plain Java
 * objects. Serialization goes to the delegate's readState and writeState. The nested
 * GenericAutoBoundsFeatureImpl adapts the delegate's EdgeLabelLayout type in the same unwrap and
 * wrap style.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.GroupNodeRealizerDelegate;
import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;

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
 * Group realizer adapter; it holds its own typed reference to GroupNodeRealizerDelegate so it can call group-specific
 * methods the superclass field does not expose.
 */
public class GenericGroupNodeRealizerImpl extends GenericNodeRealizerImpl implements GenericGroupNodeRealizer {

  /**
   * Assigned once right after super, so it holds the same object that was passed to the superclass
   * constructor, typed for the group-specific calls.
   */
  private final GroupNodeRealizerDelegate delegate;

  public GenericGroupNodeRealizerImpl(GroupNodeRealizerDelegate delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public void calcUnionRect(Rectangle2D rect) {
    // The caller's own rectangle object is handed to the delegate; no copy is made in this method.
    delegate.calcUnionRect(rect);
  }

  public boolean isAutoResize() {
    return delegate.isAutoResize();
  }

  public void setAutoResize(boolean b) {
    delegate.setAutoResize(b);
  }

  public boolean isGroupClosed() {
    return delegate.isGroupClosed();
  }

  public boolean isBoundsDirty() {
    return delegate.isBoundsDirty();
  }

  /**
   * Only the flag is recorded in the delegate; this method does not trigger any recalculation
   * itself.
   */
  public void setBoundsDirty(boolean b) {
    delegate.setBoundsDirty(b);
  }

  public double getClosedWidth() {
    return delegate.getClosedWidth();
  }

  /**
   * Closed width and height go to the delegate unchecked, so zero or negative values are not
   * rejected here.
   */
  public void setClosedWidth(double width) {
    delegate.setClosedWidth(width);
  }

  public double getClosedHeight() {
    return delegate.getClosedHeight();
  }

  public void setClosedHeight(double height) {
    delegate.setClosedHeight(height);
  }

  @Override
  public NodeRealizer createCopy(NodeRealizer nodeRealizer) {
    // The source realizer is unwrapped to AbstractNodeRealizer, and the delegate's copy is wrapped
    // back as a NodeRealizer.
    return (NodeRealizer) GraphBase.wrap(delegate.createCopy((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class)), NodeRealizer.class);
  }

  public void setGroupClosed(boolean b) {
    delegate.setGroupClosed(b);
  }

  @Override
  public Rectangle2D.Double getBoundingBox() {
    // The delegate's Rectangle2D.Double is returned directly, without wrapping.
    return delegate.getBoundingBox();
  }

  public YInsets getBorderInsets() {
    return (YInsets) GraphBase.wrap(delegate.getBorderInsets(), YInsets.class);
  }

  public YInsets getMinimalInsets() {
    return (YInsets) GraphBase.wrap(delegate.getMinimalInsets(), YInsets.class);
  }

  @Override
  public AutoBoundsFeature getAutoBoundsFeature() {
    // The result is wrapped to the view.hierarchy AutoBoundsFeature interface, not to the nested
    // GenericAutoBoundsFeature type.
    return (AutoBoundsFeature) GraphBase.wrap(delegate.getAutoBoundsFeature(), AutoBoundsFeature.class);
  }

  /**
   * The AWT Insets and YInsets overloads call different delegate overloads, so keep each overload
   * paired with its own call.
   */
  public void setMinimalInsets(Insets minimalInsets) {
    delegate.setMinimalInsets(minimalInsets);
  }

  public void setMinimalInsets(YInsets YInsets) {
    // The YInsets overload converts its argument to Insets2 through unwrap before calling the
    // delegate.
    delegate.setMinimalInsets((Insets2) GraphBase.unwrap(YInsets, Insets2.class));
  }

  public void setBorderInsets(Insets borderInsets) {
    delegate.setBorderInsets(borderInsets);
  }

  public void setBorderInsets(YInsets YInsets) {
    delegate.setBorderInsets((Insets2) GraphBase.unwrap(YInsets, Insets2.class));
  }

  @Override
  public void read(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
    // Both declared exceptions can come only from the delegate's readState, because nothing is
    // caught in this adapter.
    delegate.readState(objectInputStream);
  }

  @Override
  public void write(ObjectOutputStream objectOutputStream) throws IOException {
    // write pairs with read through the delegate's writeState and readState, and this adapter adds
    // no data of its own to the stream.
    delegate.writeState(objectOutputStream);
  }

  /**
   * Nested adapter over GroupNodeRealizerDelegate.EdgeLabelLayout, exposing only the inset and recalculation part of auto-bounds.
   */
  public static class GenericAutoBoundsFeatureImpl extends GraphBase implements GenericGroupNodeRealizer.GenericAutoBoundsFeature {
    /**
     * Typed as the delegate's EdgeLabelLayout, which provides the inset and recalculation methods
     * this nested adapter forwards.
     */
    private final GroupNodeRealizerDelegate.EdgeLabelLayout delegate;

    public GenericAutoBoundsFeatureImpl(GroupNodeRealizerDelegate.EdgeLabelLayout delegate) {
      super(delegate);
      this.delegate = delegate;
    }

    public Rectangle2D calcMinimumInsetBounds(NodeRealizer nodeRealizer) {
      return delegate.calcMinimumInsetBounds((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    public YInsets getAutoBoundsInsets(NodeRealizer nodeRealizer) {
      // The realizer is unwrapped going in and the insets are wrapped coming out, in the same way
      // as the outer realizer's inset getters.
      return (YInsets) GraphBase.wrap(delegate.getAutoBoundsInsets((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class)), YInsets.class);
    }

    public void recalculateBounds(NodeRealizer nodeRealizer) {
      delegate.recalculateBounds((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }
  }

}
