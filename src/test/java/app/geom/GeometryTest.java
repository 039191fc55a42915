/*
 * Covers app.geom number and predicate types. It tests orientation signs from DoublePredicates,
 * exact homogeneous coordinates, Fraction arithmetic and sign handling, and region classification
 * by ExtremePointsDefault against convex polygons. It also tests building a BigIntNumber from
 * Long.MIN_VALUE, and that equal values have equal hash codes across representations.
 */
package app.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.math.BigInteger;
import java.time.Duration;
import org.junit.jupiter.api.Test;

class GeometryTest {

  @Test
  void predicatesFractionsAndExtremePoints() {
    DoublePredicates doubles = new DoublePredicates();
    Object origin = doubles.fromCoordinates(0, 0);
    Object right = doubles.fromCoordinates(1, 0);
    Object up = doubles.fromCoordinates(0, 1);
    // A counter-clockwise turn origin→right→up gives 1, the reverse order gives −1, and three
    // collinear points give 0.
    assertEquals(1, doubles.orientation(origin, right, up));
    assertEquals(-1, doubles.orientation(origin, up, right));
    assertEquals(0, doubles.orientation(origin, right, doubles.fromCoordinates(2, 0)));

    // 0.5 and 0.25 share the weight 4 once normalized: (2, 1, 4)
    HomogeneousPoint exact = (HomogeneousPoint) ExactPredicates.getInstance2().fromCoordinates(0.5, 0.25);
    assertEquals(new BigIntNumber(2), exact.getX());
    assertEquals(new BigIntNumber(1), exact.getY());
    assertEquals(new BigIntNumber(4), exact.getW());

    // 1/2 + 1/3 = 3/6 + 2/6 = 5/6, and equality compares the value.
    assertEquals(new Fraction(5, 6), new Fraction(1, 2).add(new Fraction(1, 3)));

    Object[] square = {doubles.fromCoordinates(0, 0), doubles.fromCoordinates(4, 0),
        doubles.fromCoordinates(4, 4), doubles.fromCoordinates(0, 4)};
    ExtremePoints points = new ExtremePointsDefault(square);
    // Region 1 is strictly inside, 2 is outside and 0 is on the boundary, as the centre (2,2), the
    // far point (9,9) and the bottom-edge midpoint (2,0) show.
    assertEquals(1, points.regionOf(doubles.fromCoordinates(2, 2)));
    assertEquals(2, points.regionOf(doubles.fromCoordinates(9, 9)));
    assertEquals(0, points.regionOf(doubles.fromCoordinates(2, 0)));
    // lowest and highest are bounds in y: (2, 2) lies right of the highest point (1, 4) yet inside
    Object[] triangle = {doubles.fromCoordinates(0, 0), doubles.fromCoordinates(4, 2),
        doubles.fromCoordinates(1, 4)};
    assertEquals(1, new ExtremePointsDefault(triangle).regionOf(doubles.fromCoordinates(2, 2)));
  }

  @Test
  void pointsOnTheLeftAndRightEdgesAreOnTheEdge() {
    DoublePredicates doubles = new DoublePredicates();
    // The same square listed from the top-left corner going down. Points on the right edge, on the
    // corner (4,4) and on the left edge must all be classed 0.
    Object[] square = {doubles.fromCoordinates(0, 4), doubles.fromCoordinates(0, 0),
        doubles.fromCoordinates(4, 0), doubles.fromCoordinates(4, 4)};
    ExtremePoints points = new ExtremePointsDefault(square);
    assertEquals(0, points.regionOf(doubles.fromCoordinates(4, 3)));
    assertEquals(0, points.regionOf(doubles.fromCoordinates(4, 4)));
    assertEquals(0, points.regionOf(doubles.fromCoordinates(0, 2)));
  }

  @Test
  void longMinValueIsBuiltAndComparesRight() {
    // Long.MIN_VALUE is the one long whose negation overflows. The preemptive 5-second timeout
    // fails the test instead of letting a constructor that never returns hang the run.
    BigIntNumber min = assertTimeoutPreemptively(Duration.ofSeconds(5),
        () -> new BigIntNumber(Long.MIN_VALUE));
    assertEquals(-1, min.compareTo2(new BigIntNumber(0)));
  }

  @Test
  void fractionsWithTheSignInTheDenominator() {
    Fraction half = new Fraction(1, 2);
    // negateBoth must still equal the original half, so equality compares the fraction's value
    // wherever its signs sit.
    assertEquals(half, half.negateBoth());
    // The reciprocal of −1/2 has its sign on the denominator side, yet signum must still report
    // −1.
    assertEquals(-1, new Fraction(-1, 2).reciprocal().signum());
    // −(1/2) is less than 1/3, so compareTo2 gives −1.
    assertEquals(-1, half.negateBoth().negate().compareTo2(new Fraction(1, 3)));
    BigValue big = new BigValue(BigInteger.TEN.pow(50));
    // Each part is 10^50, beyond float's range of about 3.4e38, so a result of exactly 1 shows
    // that floatValue does not divide two separately converted floats.
    assertEquals(1f, new Fraction(big, big).floatValue());
  }

  @Test
  void equalValuesHashAlike() {
    // Equal values built through different constructors must hash alike: unreduced fractions (1/2
    // and 2/4), signed zeros, and scaled homogeneous points such as (2,4,2) and (1,2,1).
    assertEquals(new BigIntNumber(5).hashCode(), new BigIntNumber(BigInteger.valueOf(5)).hashCode());
    assertEquals(new Fraction(1, 2).hashCode(), new Fraction(2, 4).hashCode());
    assertEquals(new LongNumber(5).hashCode(), new LongNumber(5).hashCode());
    assertEquals(new DoubleNumber(0.0).hashCode(), new DoubleNumber(-0.0).hashCode());
    assertEquals(new HomogeneousPoint(new BigIntNumber(2), new BigIntNumber(4), new BigIntNumber(2)).hashCode(),
        new HomogeneousPoint(new BigIntNumber(1), new BigIntNumber(2), new BigIntNumber(1)).hashCode());
  }
}
