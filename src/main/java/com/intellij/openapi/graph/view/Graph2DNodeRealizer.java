/*
 * A node realizer holding an inner Graph2D and an expanded flag, with switches for clipping and
 * transforming the inner drawing, a sloppy paint, copying from another realizer, and writing and
 * reading through object streams; read declares ClassNotFoundException, which
 * ObjectInputStream.readObject can throw.
 */
package com.intellij.openapi.graph.view;

import java.awt.Graphics2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node realizer that shows a graph inside the node (inner: app.navigation.NodeRealizerCore).
 */
public interface Graph2DNodeRealizer extends NodeRealizer {
  void setApplyClipping(boolean b);

  void setApplyTransformation(boolean b);

  boolean getApplyTransformation();

  boolean getApplyClipping();

  void setExpanded(boolean b);

  boolean isExpanded();

  void setInnerGraph(Graph2D graph2D);

  Graph2D getInnerGraph();

  void paintSloppy(Graphics2D graphics2D);

  NodeRealizer createCopy(NodeRealizer nodeRealizer);

  void write(ObjectOutputStream objectOutputStream) throws IOException;

  void read(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException;
}
