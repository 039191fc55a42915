package app.geom;

/**
 * Double Predicates
 */
public class DoublePredicates extends ExpressionFactory {

  /**
   * Method fromCoordinates
   *
   * @param x double
   * @param y double
   * @return Object
   */
  public Object fromCoordinates(double x, double y) {
    return fromVectors(new DoubleNumber(x), new DoubleNumber(y));
  }

  /**
   * Method orientation
   *
   * @param _p0 Object
   * @param _p1 Object
   * @param _p2 Object
   * @return int
   */
  public int orientation(Object _p0, Object _p1, Object _p2) {
    // Mirrors PredicateBase.orientation but reads the doubles straight from HomogeneousPoint. A
    // ClassCastException follows for other point types.
    if (mode != 0) {
      return useFilter ? 1 : 0;
    }
    if (useFilter) {
      HomogeneousPoint p0 = (HomogeneousPoint) _p0,
          p1 = (HomogeneousPoint) _p1,
          p2 = (HomogeneousPoint) _p2;
      incircleCalls++;
      double x0 = p0.getXDouble(),
          y0 = p0.getYDouble(),
          w0 = p0.getWDouble(),
          x1 = p1.getXDouble(),
          y1 = p1.getYDouble(),
          w1 = p1.getWDouble(),
          x2 = p2.getXDouble(),
          y2 = p2.getYDouble(),
          w2 = p2.getWDouble();
      double a0 = y0 * w1,
          a1 = y1 * w0,
          a2 = x0 * w2,
          a3 = x2 * w0,
          a4 = x0 * w1,
          a5 = x1 * w0,
          a6 = y0 * w2,
          a7 = y2 * w0;

      // floating-point determinant and its error bound; undecided cases use exact arithmetic
      double det = (a4 - a5) * (a6 - a7) - (a0 - a1) * (a2 - a3);
      // The same 40*2^-52 bound as the base class. Values that stay undecided with a bound of 1 or
      // more fall through to the exact incircle.
      double err = 40.0 * ((Math.abs(a0) + Math.abs(a1)) * (Math.abs(a2) + Math.abs(a3)) +
          (Math.abs(a4) + Math.abs(a5)) * (Math.abs(a6) + Math.abs(a7))) * EPSILON;

      if (det > err)
        return 1;
      if (det < -err)
        return -1;
      if (err < 1.0)
        return 0;
      incircleCalls--;
    }
    // Reached when the filter is off or could not decide.
    return incircle(_p0, _p1, _p2);
  }

}
