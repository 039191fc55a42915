/*
 * An edge end held as offsets from its node's center. Methods that take a NodeRealizer resolve the
 * offsets against that node, and write and read move the port through object streams.
 */
package com.intellij.openapi.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * An end point of an edge, as an offset from the center of its node (inner: app.navigation.PortDelegate).
 */
public interface Port {
  Port createCopy();

  Port createRotatedPort();

  EdgeRealizer getOwner();

  boolean findIntersection(NodeRealizer r, double px, double py, double x, double y, Point2D target);

  void paint(Graphics2D gfx, NodeRealizer r);

  boolean contains(double x, double y);

  void calcUnionRect(Rectangle2D r, NodeRealizer owner);

  double getOffsetX();

  double getOffsetY();

  /**
   * The owner argument is needed because the port itself holds only offsets.
   */
  double getX(NodeRealizer owner);

  double getY(NodeRealizer owner);

  void setOffsetX(double dx);

  void setOffsetY(double dy);

  void setOffsets(double dx, double dy);

  void write(ObjectOutputStream stream) throws IOException;

  void read(ObjectInputStream stream) throws IOException, ClassNotFoundException;
}
