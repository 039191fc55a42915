package app.geom;

/**
 * An immutable point (or offset) in the plane with double coordinates.
 */
public class DoublePoint {

  /** The origin, also the empty offset. */
  public static final DoublePoint ZERO = new DoublePoint(0.0, 0.0);

  public final double x;
  public final double y;

  public DoublePoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /** Euclidean distance between two points. */
  public static double distance(DoublePoint p, DoublePoint q) {
    // Example: from (0, 0) to (3, 4) the distance is 5.
    double dx = q.x - p.x;
    double dy = q.y - p.y;
    return Math.sqrt(dx * dx + dy * dy);
  }

  /** The offset that leads from p to q, that is q - p. */
  public static DoublePoint offset(DoublePoint p, DoublePoint q) {
    // Example: from (1, 2) to (4, 6) the offset is (3, 4).
    return new DoublePoint(q.x - p.x, q.y - p.y);
  }

  public boolean equals(Object o) {
    if (!(o instanceof DoublePoint)) {
      return false;
    }
    DoublePoint other = (DoublePoint) o;
    // Exact comparison; a NaN coordinate makes a point unequal even to itself.
    return x == other.x && y == other.y;
  }

  public int hashCode() {
    return Double.hashCode(x) * 31 + Double.hashCode(y);
  }
}
