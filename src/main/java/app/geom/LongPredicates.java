package app.geom;

/**
 * Long Predicates
 */
public class LongPredicates extends ExpressionFactory {

  /**
   * Method fromCoordinates
   *
   * @param x double
   * @param y double
   * @return Object
   */
  public Object fromCoordinates(double x, double y) {
    // The long cast truncates toward zero. NaN becomes 0, and values out of range clamp to
    // Long.MIN_VALUE or Long.MAX_VALUE.
    return fromVectors(new LongNumber((long) x), new LongNumber((long) y));
  }

}
