package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * Rectangle helpers that treat a rectangle with a negative width or height as empty.
 */
public final class Rectangles {

  private Rectangles() {}

  /**
   * Stores the smallest rectangle holding both in out, which may be one of them. An empty
   * rectangle adds nothing; a rectangle of width or height 0 is not empty.
   */
  public static void union(Rectangle2D first, Rectangle2D second, Rectangle2D out) {
    // When both are empty, out becomes a copy of second, which is still empty.
    if (first.getWidth() < 0 || first.getHeight() < 0) {
      out.setRect(second);
    } else if (second.getWidth() < 0 || second.getHeight() < 0) {
      out.setRect(first);
    } else {
      // Rectangle2D.union takes negative sizes at face value, so the checks above must come first.
      Rectangle2D.union(first, second, out);
    }
  }
}
