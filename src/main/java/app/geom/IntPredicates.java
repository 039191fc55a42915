package app.geom;

/**
 * Int Predicates
 */
public class IntPredicates extends ExpressionFactory {

  /**
   * Method fromCoordinates
   *
   * @param x double
   * @param y double
   * @return Object
   */
  public Object fromCoordinates(double x, double y) {
    // The int cast truncates toward zero. NaN becomes 0, and values out of range clamp to
    // Integer.MIN_VALUE or Integer.MAX_VALUE.
    return fromVectors(new IntNumber((int) x), new IntNumber((int) y));
  }
}
