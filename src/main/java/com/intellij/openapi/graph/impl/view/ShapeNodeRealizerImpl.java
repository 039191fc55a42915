/*
 * Exposes an inner shape node realizer through the public NodeRealizer interface, with one method
 * per inner method. Colors, numbers, booleans, strings, rectangles, points and Graphics2D objects
 * pass through unchanged. Realizers, line types, labels, port lists and editor providers cross the
 * boundary: arguments are unwrapped to the inner class, and results are wrapped into the public
 * type before they are returned. No state is kept beyond the held delegate, so every call reflects
 * the delegate's current state.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.AbstractNodeRealizer;
import app.navigation.LineStyle;
import app.navigation.NodeLabel2;
import app.navigation.ShapeNodeRealizerDelegate;

import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.LineType;
import com.intellij.openapi.graph.view.MouseInputEditorProvider;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Public NodeRealizer over a shape node realizer: arguments of public types are unwrapped, inner
 * results wrapped.
 */
public class ShapeNodeRealizerImpl extends GraphBase implements NodeRealizer {
  /**
   * The inner realizer that every method forwards to. It is given once and also passed to the base
   * class.
   */
  private final ShapeNodeRealizerDelegate delegate;

  public ShapeNodeRealizerImpl(ShapeNodeRealizerDelegate delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public NodeRealizer createCopy(NodeRealizer nodeRealizer2) {
    // The source is unwrapped to AbstractNodeRealizer before the copy is made. Any public realizer
    // whose inner object has that type can therefore be the source. The copy is wrapped as a
    // public NodeRealizer.
    return (NodeRealizer) wrap(delegate.createCopy((AbstractNodeRealizer) unwrap(nodeRealizer2, AbstractNodeRealizer.class)), NodeRealizer.class);
  }

  public void setFillColor(Color color) {
    delegate.setFillColor(color);
  }

  public Color getFillColor() {
    return delegate.getFillColor();
  }

  public void setFillColor2(Color color) {
    delegate.setFillColor2(color);
  }

  public Color getFillColor2() {
    return delegate.getFillColor2();
  }

  public void setLineColor(Color color) {
    delegate.setLineColor(color);
  }

  public Color getLineColor() {
    return delegate.getLineColor();
  }

  public void setLineType(LineType lineType) {
    // The public LineType is unwrapped to the inner LineStyle, and getLineType does the reverse
    // with wrap.
    delegate.setLineType((LineStyle) unwrap(lineType, LineStyle.class));
  }

  public LineType getLineType() {
    return (LineType) wrap(delegate.getLineType(), LineType.class);
  }

  public void setTransparent(boolean b) {
    delegate.setTransparent(b);
  }

  public boolean isTransparent() {
    return delegate.isTransparent();
  }

  public void setShapeType(byte b) {
    // The shape type byte is forwarded with no range check in this class.
    delegate.setShapeType(b);
  }

  public byte getShapeType() {
    return delegate.getShapeType();
  }

  public void setLabelText(String str) {
    delegate.setLabelText(str);
  }

  public String getLabelText() {
    return delegate.getLabelText();
  }

  public NodeLabel createNodeLabel() {
    // The delegate creates the label, and it reaches the caller wrapped as a public NodeLabel.
    return (NodeLabel) wrap(delegate.createNodeLabel(), NodeLabel.class);
  }

  public void setLabel(NodeLabel label) {
    // setLabel, addLabel and removeLabel all unwrap the public label to NodeLabel2. A label is
    // therefore matched by its inner object.
    delegate.setLabel((NodeLabel2) unwrap(label, NodeLabel2.class));
  }

  public void addLabel(NodeLabel label) {
    delegate.addLabel((NodeLabel2) unwrap(label, NodeLabel2.class));
  }

  public void removeLabel(NodeLabel label) {
    delegate.removeLabel((NodeLabel2) unwrap(label, NodeLabel2.class));
  }

  public NodeLabel getLabel() {
    return (NodeLabel) wrap(delegate.getLabel(), NodeLabel.class);
  }

  public NodeLabel getLabel(int i) {
    // Index i goes to the delegate unchecked; labelCount reports the count to compare it against.
    return (NodeLabel) wrap(delegate.getLabel(i), NodeLabel.class);
  }

  public int labelCount() {
    return delegate.labelCount();
  }

  public double getCenterX() {
    return delegate.getCenterX();
  }

  public double getCenterY() {
    return delegate.getCenterY();
  }

  public void setCenter(double d, double d1) {
    // The arguments are the new center x and y, in that order.
    delegate.setCenter(d, d1);
  }

  public void setCenterX(double d) {
    delegate.setCenterX(d);
  }

  public void setCenterY(double d) {
    delegate.setCenterY(d);
  }

  public double getX() {
    return delegate.getX();
  }

  public double getY() {
    return delegate.getY();
  }

  public void setLocation(double d, double d1) {
    delegate.setLocation(d, d1);
  }

  public void setX(double d) {
    delegate.setX(d);
  }

  public void setY(double d) {
    delegate.setY(d);
  }

  public void moveBy(double d, double d1) {
    delegate.moveBy(d, d1);
  }

  public double getWidth() {
    return delegate.getWidth();
  }

  public double getHeight() {
    return delegate.getHeight();
  }

  public void setFrame(double d, double d1, double d2, double d3) {
    // The four numbers go to the delegate's four-argument setFrame. The Rectangle2D overload below
    // forwards to the delegate's own overload.
    delegate.setFrame(d, d1, d2, d3);
  }

  public void setFrame(Rectangle2D rectangle) {
    delegate.setFrame(rectangle);
  }

  public void setSize(double d, double d1) {
    delegate.setSize(d, d1);
  }

  public void setWidth(double d) {
    delegate.setWidth(d);
  }

  public void setHeight(double d) {
    delegate.setHeight(d);
  }

  public void setVisible(boolean b) {
    delegate.setVisible(b);
  }

  public boolean isVisible() {
    return delegate.isVisible();
  }

  public void setLayer(byte b) {
    delegate.setLayer(b);
  }

  public byte getLayer() {
    return delegate.getLayer();
  }

  public void setLayer(byte b, boolean b1) {
    // The two-argument form passes the extra boolean along with the layer byte.
    delegate.setLayer(b, b1);
  }

  public void setSelected(boolean b) {
    delegate.setSelected(b);
  }

  public boolean isSelected() {
    return delegate.isSelected();
  }

  public Rectangle2D.Double getBoundingBox() {
    // The delegate's Rectangle2D.Double is returned directly, with no wrap or copy in this class.
    return delegate.getBoundingBox();
  }

  public byte hotSpotHit(double d, double d1) {
    return delegate.hotSpotHit(d, d1);
  }

  public boolean findBBIntersection(double d, double d1, double d2, double d3, Point2D out) {
    // Both intersection searches hand the caller's Point2D to the delegate as out, and the boolean
    // comes straight back.
    return delegate.findBBIntersection(d, d1, d2, d3, out);
  }

  public boolean findIntersection(double d, double d1, double d2, double d3, Point2D out) {
    return delegate.findIntersection(d, d1, d2, d3, out);
  }

  public void calcUnionRect(Rectangle2D rectangle, byte b) {
    delegate.calcUnionRect(rectangle, b);
  }

  public void calcUnionRect(Rectangle2D rectangle) {
    delegate.calcUnionRect(rectangle);
  }

  public boolean intersects(double d, double d1, double d2, double d3) {
    return delegate.intersects(d, d1, d2, d3);
  }

  public boolean contains(double d, double d1) {
    return delegate.contains(d, d1);
  }

  public boolean isInBox(double d, double d1, double d2, double d3) {
    return delegate.isInBox(d, d1, d2, d3);
  }

  public YList getPortCandidates(double d) {
    // The inner list of port candidates is wrapped as a public YList, and d is passed unchanged.
    return (YList) wrap(delegate.getPortCandidates(d), YList.class);
  }

  public MouseInputEditorProvider getMouseInputEditorProvider() {
    // The provider is wrapped into the public MouseInputEditorProvider type.
    return (MouseInputEditorProvider) wrap(delegate.getMouseInputEditorProvider(), MouseInputEditorProvider.class);
  }

  public void paintHotSpots(Graphics2D graphics2D) {
    delegate.paintHotSpots(graphics2D);
  }

  public void paintLayer(Graphics2D graphics2D, byte b) {
    // The painting methods pass the caller's Graphics2D and layer byte straight to the delegate.
    delegate.paintLayer(graphics2D, b);
  }

  public void paintLayerSloppy(Graphics2D graphics2D, byte b) {
    delegate.paintLayerSloppy(graphics2D, b);
  }

  public void paintSloppy(Graphics2D graphics2D) {
    delegate.paintSloppy(graphics2D);
  }

  public void paint(Graphics2D graphics2D) {
    delegate.paint(graphics2D);
  }

  public void paintText(Graphics2D graphics2D) {
    delegate.paintText(graphics2D);
  }

  public void setEdgesDirty() {
    delegate.setEdgesDirty();
  }

  public void write(ObjectOutputStream out) throws IOException {
    // Serialization runs through the delegate on the given streams. IO and class-loading
    // exceptions propagate unchanged.
    delegate.write(out);
  }

  public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
    delegate.read(in);
  }
}
