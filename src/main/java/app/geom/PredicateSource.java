package app.geom;

/**
 * Builds the kernel's points and point structures.
 */
public interface PredicateSource {

  Object fromCoordinates(double x, double y);

  Object fromVectors(Arithmetic x, Arithmetic y);

  /**
   * x, y and weight w, in the order HomogeneousLine uses.
   */
  Object fromTriple(Arithmetic x, Arithmetic y, Arithmetic w);

  Object fromArray(Object[] array);
}
