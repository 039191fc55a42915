package app.geom;

/**
 * Base class for point predicates that are built on the orientation test
 * and on the start and end points of a pair of points.
 */

public abstract class AbstractPointPredicate implements GeometryKernel {


  /**
   * Shared static flags like this one change behaviour for every instance at once.
   */
  public static boolean sentinel = false;
 

  public static int mode = 0;


  public int compareOrder(Object pointPair, Object point) {
    int result = orientation(startOf(pointPair),
			     endOf(pointPair),
			     point);

    return result;
  }


  public boolean greaterThan(final Object origin,
			     final Object chart1,
			     final Object chart2) {
    int result = orientation(origin, chart1, chart2);

    if(mode == 0) {
      // The orientation is reduced to 1 or 0 so that the lowest-bit test below means "strictly
      // positive".
      int anss = (result > 0) ? 1 : 0;
      result = anss;
    }

    return (result & 1) != 0;
  }


  public boolean lessThan(final Object origin, final Object chart1,
			  final Object chart2) {
    int result = orientation(origin, chart1, chart2);

    if(mode == 0) {
      int anss = (result < 0) ? 1 : 0;
      result = anss;
    }

    // In a mode other than 0, the raw orientation is tested by its lowest bit, so -1 and 1 both
    // give true.
    return (result & 1) != 0;
  }


  public boolean equalTo(final Object origin, final Object chart1,
			  final Object chart2) {
    int result = orientation(origin, chart1, chart2);

    if(mode == 0) {
      int anss = (result == 0) ? 1 : 0;
      result = anss;
    }

    return (result & 1) != 0;
  }


  public boolean collinearWith(Object vectorPair, Object point) {
    final int mode = AbstractPointPredicate.mode;

    // In mode 0, a point equal to either endpoint counts as not collinear, and only then is
    // isOnSegment checked.
    boolean result = point.equals(startOf(vectorPair));

    if(mode == 0) {
      if(result) return false;

      result = point.equals(endOf(vectorPair));
    }

    if(mode == 0) {
      if(result) return false;

      result = isOnSegment(vectorPair, point);
    }

    return result;
  }


  public boolean isDegenerate(Object vector) { 
    return startOf(vector).equals(endOf(vector));
  }


  public Arithmetic normSquared(Object vector) {
    final Object chart1 = startOf(vector);
    final Object chart2 = endOf  (vector);

    // The squared length is taken from the quotient coordinates, so no square root is needed.
    final Arithmetic dX = quotientX(chart1).subtract(quotientX(chart2));
    final Arithmetic dY = quotientY(chart1).subtract(quotientY(chart2));

    return dX.multiply(dX).add(dY.multiply(dY));
  }


}
