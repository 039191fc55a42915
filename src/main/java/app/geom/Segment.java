package app.geom;

/**
 * A segment between two homogeneous points, with the predicates of its kernel. The direction
 * values are exact: they are the coordinate differences scaled by the product of both weights.
 */
public class Segment {

  private final HomogeneousPoint start;
  private final HomogeneousPoint end;
  private final PredicateBase kernel;

  public Segment(HomogeneousPoint start, HomogeneousPoint end, PredicateBase kernel) {
    this.start = start;
    this.end = end;
    this.kernel = kernel;
  }

  public HomogeneousPoint getStart() {
    return start;
  }

  public HomogeneousPoint getEnd() {
    return end;
  }

  /** x of the end minus x of the start, times both weights. */
  public Arithmetic getDx() {
    // Example: start (1, 2, w 1) and end (6, 8, w 2) give 6 * 1 - 1 * 2 = 4, that is (3 - 1) * 1 *
    // 2.
    return end.getX().multiply(start.getW()).subtract(start.getX().multiply(end.getW()));
  }

  /** y of the end minus y of the start, times both weights. */
  public Arithmetic getDy() {
    return end.getY().multiply(start.getW()).subtract(start.getY().multiply(end.getW()));
  }

  /** True when p lies on the line through this segment. */
  public boolean collinearWith(HomogeneousPoint p) {
    return kernel.orientation(start, end, p) == 0;
  }

  /** True when p lies on this segment, its ends included. */
  public boolean isOnSegment(HomogeneousPoint p) {
    // Each product is >= 0 exactly when p lies between the ends on that axis, in either direction;
    // for a vertical segment the x test is always 0 and y decides.
    return collinearWith(p)
        && kernel.compareX(start, p) * kernel.compareX(p, end) >= 0
        && kernel.compareY(start, p) * kernel.compareY(p, end) >= 0;
  }

  /**
   * The point where both segments meet, or null when they do not meet in exactly one point.
   */
  public Object intersect(Segment other) {
    // Each line is the cross product of its two points; the lines meet in their cross product.
    Arithmetic[] line1 = cross(start, end), line2 = cross(other.start, other.end);
    Arithmetic x = line1[1].multiply(line2[2]).subtract(line1[2].multiply(line2[1]));
    Arithmetic y = line1[2].multiply(line2[0]).subtract(line1[0].multiply(line2[2]));
    Arithmetic w = line1[0].multiply(line2[1]).subtract(line1[1].multiply(line2[0]));
    if (w.signum() == 0) {
      // parallel or on one line
      return null;
    }
    HomogeneousPoint p = new HomogeneousPoint(x, y, w, kernel);
    // The lines meet, but the point must lie within both segments, ends included.
    return isOnSegment(p) && other.isOnSegment(p) ? p : null;
  }

  /**
   * The segment covering both when they lie on one line and overlap or touch, otherwise null.
   */
  public Object union(Segment other) {
    // Both ends must lie on this line; a parallel or crossing segment gives null.
    if (!collinearWith(other.start) || !collinearWith(other.end)) {
      return null;
    }
    // Collinear segments overlap or touch exactly when some end lies on the other segment.
    if (!isOnSegment(other.start) && !isOnSegment(other.end)
        && !other.isOnSegment(start) && !other.isOnSegment(end)) {
      return null;
    }
    HomogeneousPoint[] ends = {start, end, other.start, other.end};
    // Extremes by x, then y, across all four ends span both segments; the result may run opposite
    // to this one.
    HomogeneousPoint first = start, last = start;
    for (HomogeneousPoint p : ends) {
      if (kernel.compareXThenY(p, first) < 0) first = p;
      if (kernel.compareXThenY(p, last) > 0) last = p;
    }
    return new Segment(first, last, kernel);
  }

  /**
   * Compared with an Arithmetic zero, a segment is equal when it has length zero.
   */
  public boolean equals(Object o) {
    if (o instanceof Arithmetic) {
      Arithmetic zero = (Arithmetic) o;
      return getDx().compareTo2(zero) == 0 && getDy().compareTo2(zero) == 0;
    }
    return super.equals(o);
  }

  private static Arithmetic[] cross(HomogeneousPoint p, HomogeneousPoint q) {
    // Components of p cross q in (x, y, w) order: the line a*x + b*y + c*w = 0 through both
    // points.
    return new Arithmetic[] {
        p.getY().multiply(q.getW()).subtract(p.getW().multiply(q.getY())),
        p.getW().multiply(q.getX()).subtract(p.getX().multiply(q.getW())),
        p.getX().multiply(q.getY()).subtract(p.getY().multiply(q.getX()))
    };
  }
}
