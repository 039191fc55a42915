/*
 * A node realizer that holds a list of other realizers and shows one of them as its delegate. The
 * list methods manage that list by index. The shape, label, geometry, hit-test, painting and
 * serialization methods mirror those of a single shape realizer.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.YList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node realizer that stands for a list of other realizers and shows one of them
 * (inner: app.navigation.ShapeNodeRealizerDelegate).
 */
public interface ProxyShapeNodeRealizer extends NodeRealizer {
  /**
   * Takes the realizer to copy from and returns a plain NodeRealizer, not a proxy type.
   */
  NodeRealizer createCopy(NodeRealizer nodeRealizer2);

  void addRealizer(NodeRealizer nodeRealizer2);

  void removeRealizer(NodeRealizer nodeRealizer2);

  int realizerCount();

  /**
   * Indexes are ints, and realizerCount gives the size of the list they index.
   */
  NodeRealizer getRealizer(int i);

  void setRealizer(int i, NodeRealizer nodeRealizer2);

  NodeRealizer getRealizerDelegate();

  void setRealizerDelegate(NodeRealizer nodeRealizer);

  void setFillColor(Color color);

  Color getFillColor();

  void setFillColor2(Color color);

  Color getFillColor2();

  void setLineColor(Color color);

  Color getLineColor();

  void setLineType(LineType lineType);

  LineType getLineType();

  void setTransparent(boolean b);

  boolean isTransparent();

  /**
   * Shape type and layer are bytes whose values are not defined in this interface.
   */
  void setShapeType(byte b);

  byte getShapeType();

  void setLabelText(String str);

  String getLabelText();

  NodeLabel createNodeLabel();

  void setLabel(NodeLabel label);

  void addLabel(NodeLabel label);

  void removeLabel(NodeLabel label);

  NodeLabel getLabel();

  /**
   * The no-argument getLabel and the indexed one coexist, and labelCount bounds the index.
   */
  NodeLabel getLabel(int i);

  int labelCount();

  double getCenterX();

  double getCenterY();

  void setCenter(double d, double d1);

  void setCenterX(double d);

  void setCenterY(double d);

  void setLocation(double d, double d1);

  void moveBy(double d, double d1);

  double getWidth();

  double getHeight();

  /**
   * Two forms of the same call: four doubles, or the same frame as a Rectangle2D.
   */
  void setFrame(double d, double d1, double d2, double d3);

  void setFrame(Rectangle2D rectangle);

  void setSize(double d, double d1);

  void setWidth(double d);

  void setHeight(double d);

  void setVisible(boolean b);

  boolean isVisible();

  void setLayer(byte b);

  byte getLayer();

  /**
   * The extra boolean is the only difference from the one-argument setLayer.
   */
  void setLayer(byte b, boolean b1);

  void setSelected(boolean b);

  boolean isSelected();

  Rectangle2D.Double getBoundingBox();

  byte hotSpotHit(double d, double d1);

  /**
   * The caller passes the Point2D that receives the result, and the boolean is the only other
   * output.
   */
  boolean findBBIntersection(double d, double d1, double d2, double d3, Point2D out);

  boolean findIntersection(double d, double d1, double d2, double d3, Point2D out);

  void calcUnionRect(Rectangle2D rectangle, byte b);

  void calcUnionRect(Rectangle2D rectangle);

  boolean intersects(double d, double d1, double d2, double d3);

  boolean contains(double d, double d1);

  boolean isInBox(double d, double d1, double d2, double d3);

  YList getPortCandidates(double d);

  MouseInputEditorProvider getMouseInputEditorProvider();

  void paintHotSpots(Graphics2D graphics2D);

  void paintLayer(Graphics2D graphics2D, byte b);

  /**
   * Sloppy variants sit beside the full painting calls, both per layer and for the whole node.
   */
  void paintLayerSloppy(Graphics2D graphics2D, byte b);

  void paintSloppy(Graphics2D graphics2D);

  void paint(Graphics2D graphics2D);

  void paintText(Graphics2D graphics2D);

  void setEdgesDirty();

  /**
   * read takes back what write put out, so the two must stay in step.
   */
  void write(ObjectOutputStream out) throws IOException;

  void read(ObjectInputStream in) throws IOException, ClassNotFoundException;
}
