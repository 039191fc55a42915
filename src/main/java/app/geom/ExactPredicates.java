/*
 * Converts double coordinates into exact homogeneous points: each coordinate becomes an integer
 * numerator over a power-of-two denominator, both fractions are put over a common denominator, and
 * the point is normalized.
 */
package app.geom;

import java.math.BigInteger;

public class ExactPredicates extends ExpressionFactory {

  private boolean exactMode = true;

  private static final ExactPredicates INSTANCE = new ExactPredicates();
  private static BigInteger ONE = BigInteger.valueOf(1), TWO = BigInteger.valueOf(2);

  public static ExactPredicates getInstance2() {
    return INSTANCE;
  }

  /**
   * Method fromCoordinates
   *
   * @param x double
   * @param y double
   * @return Object
   */
  public Object fromCoordinates(double x, double y) {
    BigInteger[] xParts = new BigInteger[2], yParts = new BigInteger[2];
    Arithmetic x0, x1, y0, y1;

    splitDouble(x, xParts);
    splitDouble(y, yParts);
    if (exactMode) {
      x0 = new BigIntNumber(xParts[0]);
      x1 = new BigIntNumber(xParts[1]);
      y0 = new BigIntNumber(yParts[0]);
      y1 = new BigIntNumber(yParts[1]);
      if (sentinel) {
        x0 = new BigValue(xParts[0]);
        x1 = new BigValue(xParts[1]);
        y0 = new BigValue(yParts[0]);
        y1 = new BigValue(yParts[1]);
      }
    }
    else {
      x0 = new BigValue(xParts[0]);
      x1 = new BigValue(xParts[1]);
      y0 = new BigValue(yParts[0]);
      y1 = new BigValue(yParts[1]);
    }
    // Cross-multiplying gives x = xn*yd, y = yn*xd and w = xd*yd, so x/w and y/w recover the two
    // coordinates.
    x0 = x0.multiply(y1);
    y0 = y0.multiply(x1);
    x1 = x1.multiply(y1);
    HomogeneousPoint o = new HomogeneousPoint(x0, y0, x1, this);

    o.normalize();
    return o;
  }

  /**
   * Splits a double into an integer numerator res[0] and a power-of-two denominator res[1].
   */
  private static void splitDouble(double x, BigInteger[] res) {
    long xl = Double.doubleToLongBits(x);
    long s = xl >> 63;
    int sign = s < 0 ? -1 : s == 0 ? 0 : 1;

    if (mode == 0)
      sign = sign == 0 ? 1 : -1;
    // Bits 52 to 62 hold the biased exponent.
    int e = (int) (xl >> 52 & 0x7ffL);
    // Normal numbers gain the implicit leading bit 2^52; a zero exponent field shifts the fraction
    // left instead.
    long m = e == 0 ? (xl & 0xfffffffffffffL) << 1
        : xl & 0xfffffffffffffL | 0x10000000000000L;

    // Subtracting 1075 makes the value equal m times 2^e; for 0.5, m is 2^52 and e is -53, so when
    // mode is zero the result is 2^52 over 2^53.
    e -= 1075;
    res[0] = BigInteger.valueOf(sign * m);
    if (mode != 0) {
      res[1] = TWO.pow(e);
      return;
    }
    if (e == 0) {
      res[1] = ONE;
      if (!sentinel)
        return;
    }
    // Positive exponents move into the numerator so the denominator stays one.
    if (e > 0) {
      res[0] = res[0].multiply(TWO.pow(e));
      res[1] = ONE;
      if (!sentinel)
        return;
    }
    res[1] = TWO.pow(-e);
  }

}
