/*
 * The look of an edge: copying from another realizer, creating, reinserting, inserting and
 * removing bends, placed against a reference bend and a direction, hit tests by point and by
 * rectangle, calcUnionRect on a given rectangle, and writing and reading through object streams.
 */
package com.intellij.openapi.graph.view;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The look of an edge in a graph view (inner: app.navigation.EdgeRealizer2).
 */
public interface EdgeRealizer {
  EdgeRealizer createCopy(EdgeRealizer source);

  Bend createBend(double x, double y, Bend reference, int direction);

  void reInsertBend(Bend bend, Bend reference, int direction);

  Bend insertBend(double x, double y);

  boolean contains(double x, double y);

  Bend removeBend(Bend bend);

  boolean intersects(Rectangle2D rectangle);

  void calcUnionRect(Rectangle2D rectangle);

  void write(ObjectOutputStream out) throws IOException;

  void read(ObjectInputStream in) throws IOException, ClassNotFoundException;
}
