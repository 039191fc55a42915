/*
 * Exposes an inner edge realizer through the public EdgeRealizer interface, and each method
 * forwards to the held realizer. Arguments of public types (realizers, bends) are unwrapped to
 * their inner classes. Inner bends or realizers that come back are wrapped before they are
 * returned. Coordinates, rectangles and streams pass straight through.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.EdgeRealizer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Bend;
import com.intellij.openapi.graph.view.EdgeRealizer;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Public EdgeRealizer over an edge realizer.
 */
public class EdgeRealizerImpl extends GraphBase implements EdgeRealizer {
  private final EdgeRealizer2 realizer;

  public EdgeRealizerImpl(EdgeRealizer2 realizer) {
    super(realizer);
    this.realizer = realizer;
  }

  public EdgeRealizer createCopy(EdgeRealizer source) {
    // The inner realizer makes the copy from the unwrapped source, and the copy is then wrapped as
    // a public EdgeRealizer.
    return (EdgeRealizer) wrap(realizer.createCopy((EdgeRealizer2) unwrap(source, EdgeRealizer2.class)), EdgeRealizer.class);
  }

  public Bend createBend(double x, double y, Bend reference, int direction) {
    // Two bends cross the boundary here: the reference is unwrapped and the new bend is wrapped.
    // The direction int is passed through as given.
    return (Bend) wrap(realizer.createBend(x, y, (app.navigation.Bend) unwrap(reference, app.navigation.Bend.class), direction), Bend.class);
  }

  public void reInsertBend(Bend bend, Bend reference, int direction) {
    // Both the bend to reinsert and its reference are unwrapped to inner bends.
    realizer.reInsertBend((app.navigation.Bend) unwrap(bend, app.navigation.Bend.class), (app.navigation.Bend) unwrap(reference, app.navigation.Bend.class), direction);
  }

  public Bend insertBend(double x, double y) {
    return (Bend) wrap(realizer.insertBend(x, y), Bend.class);
  }

  public boolean contains(double x, double y) {
    return realizer.contains(x, y);
  }

  public Bend removeBend(Bend bend) {
    return (Bend) wrap(realizer.removeBend((app.navigation.Bend) unwrap(bend, app.navigation.Bend.class)), Bend.class);
  }

  public boolean intersects(Rectangle2D rectangle) {
    return realizer.intersects(rectangle);
  }

  public void calcUnionRect(Rectangle2D rectangle) {
    realizer.calcUnionRect(rectangle);
  }

  public void write(ObjectOutputStream out) throws IOException {
    realizer.write(out);
  }

  public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
    realizer.read(in);
  }
}
