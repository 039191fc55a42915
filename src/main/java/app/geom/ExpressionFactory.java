package app.geom;

/**
 * Predicate source that builds points from coordinates.
 */
public class ExpressionFactory extends PredicateBase implements
    PredicateSource {

  public static boolean strictMode;

  /**
   * Method fromCoordinates
   *
   * @param x double
   * @param y double
   * @return Object
   */
  public Object fromCoordinates(double x, double y) {
    // This base always returns null; subclasses supply the coordinate conversion.
    return null;
  }

  /**
   * Method fromVectors
   *
   * @param x Arithmetic
   * @param y Arithmetic
   * @return Object
   */
  public Object fromVectors(Arithmetic x, Arithmetic y) {
    // Builds a point from two coordinates with no weight passed; a third argument is supplied
    // separately by fromTriple.
    return new HomogeneousPoint(x, y, this);
  }

  /**
   * Method fromTriple
   *
   * @param x Arithmetic
   * @param y Arithmetic
   * @param w Arithmetic
   * @return Object
   */
  public Object fromTriple(Arithmetic x, Arithmetic y, Arithmetic w) {
    return new HomogeneousPoint(x, y, w, this);
  }

  /**
   * Method fromArray
   *
   * @param array Object[]
   * @return Object
   */
  public Object fromArray(Object[] array) {
    // The array is wrapped with the flag false and this factory as predicate source.
    return new ExtremePoints(array, false, this);
  }
}
