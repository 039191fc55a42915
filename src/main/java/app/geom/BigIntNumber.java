/*
 * Holds an integer of any size as a BigInteger, and also as a long with its bit count when the
 * value lies strictly inside the long range. Both constructors always fill bigValue, so signum,
 * negate, divide2, gcd, square and hashCode work on it alone. Add, subtract, multiply and
 * compareTo2 first try long arithmetic when both operands are small and their bit counts leave
 * headroom, and otherwise use BigInteger. Each operation returns a new object, except multiply by
 * one and abs of a non-negative value. Operands are cast to BigIntNumber, so mixing in another
 * Arithmetic type throws ClassCastException.
 */
package app.geom;

import java.math.BigInteger;

  public class BigIntNumber implements Arithmetic
{
  /**
   * Exclusive bounds for the small form: the BigInteger constructor uses the long form only for
   * values strictly between them.
   */
  private static final BigInteger MAX_LONG = BigInteger.valueOf(Long.MAX_VALUE);
  private static final BigInteger MIN_LONG = BigInteger.valueOf(Long.MIN_VALUE);
  private static final int MAX_SMALL_BITS = 62;

  public static final BigIntNumber ONE = new BigIntNumber(1);
  public static final BigIntNumber ZERO = new BigIntNumber(0);
  private final static BigInteger MINUS_ONE = new BigInteger("-1");

  /**
   * True when smallValue and bitLength mirror bigValue; the fast paths read those two fields only
   * after checking this flag on both operands.
   */
  protected boolean isSmall;
  protected long smallValue;
  /**
   * Number of significant bits of the magnitude of smallValue, 0 for zero; for example 5 gives 3
   * and -8 gives 4.
   */
  protected int bitLength;
  protected BigInteger bigValue;

  /**
   * Sets both forms. For Long.MIN_VALUE, Math.abs returns the value unchanged and the unsigned
   * shift counts all 64 bits, so every fast path is skipped for it.
   */
  public BigIntNumber(final long value)
  {
    this.isSmall = false;
    this.bigValue = BigInteger.valueOf(value);
    this.isSmall = true;
    this.smallValue = value;
    this.bitLength = 0;
    long n = Math.abs(this.smallValue);
    while (n != 0)
    {
      n >>>= 1;
      this.bitLength++;
    }
  }

  /**
   * Large values keep isSmall false and leave smallValue and bitLength at 0. Because MIN_LONG is
   * excluded, Math.abs never meets Long.MIN_VALUE here, so the signed-shift loop always ends.
   */
  public BigIntNumber(final BigInteger value) {
    this.isSmall = false;
    this.bigValue = value;

    if (this.bigValue.compareTo(BigIntNumber.MAX_LONG) < 0 && this.bigValue
        .compareTo(BigIntNumber.MIN_LONG) > 0)
    {
      this.isSmall = true;
      this.smallValue = this.bigValue.longValue();
      this.bitLength = 0;
      long n = Math.abs(this.smallValue);
      while (n != 0) {
        n >>= 1;
        this.bitLength++;
      }
    }
  }

  public Arithmetic zero()
  {
    return ZERO;
  }

  public Arithmetic one()
  {
    return ONE;
  }

  // long arithmetic is used while the operands are small enough not to overflow
  public Arithmetic add(final Arithmetic other)
  {
    BigIntNumber that = (BigIntNumber)other;
    if ((this.isSmall) && (that.isSmall)) {
      // Two magnitudes of at most 60 bits keep the sum below 2^61, inside long; for example 5 (3
      // bits) plus 7 (3 bits) gives 12 without BigInteger.
      if (this.bitLength + 1 < 62) {
        if (that.bitLength + 1 < 62) {
          return new BigIntNumber(this.smallValue + that.smallValue);
        }
      }
    }
    return new BigIntNumber(this.bigValue.add(that.bigValue));
  }

  public Arithmetic subtract(final Arithmetic other)
  {
    BigIntNumber that = (BigIntNumber)other;
    if ((this.isSmall) && (that.isSmall)) {
      // Same headroom rule as add: two magnitudes of at most 60 bits differ by less than 2^61.
      if (this.bitLength + 1 < 62) {
        if (that.bitLength + 1 < 62) {
            return new BigIntNumber(this.smallValue - that.smallValue);
        }
      }
    }
    return new BigIntNumber(this.bigValue.subtract(that.bigValue));
  }

  public Arithmetic multiply(final Arithmetic other)
  {
    BigIntNumber that = (BigIntNumber)other;
    if ((this.isSmall) && (that.isSmall)) {
      // Bit counts summing below 62 keep the product under 2^61; for example 3 (2 bits) times 5 (3
      // bits) gives 15 as a long.
      if (this.bitLength + that.bitLength < 62)
      {
        // A factor equal to one returns the other operand object itself instead of a new one.
        return (this.smallValue == 1L ? that : that.smallValue == 1L ? this : new BigIntNumber(this.smallValue * that.smallValue));
      }
    }

    return new BigIntNumber(this.bigValue.multiply(that.bigValue));
  }

  /**
   * BigInteger division truncates toward zero, so -7 divided by 2 gives -3, and a zero divisor
   * throws ArithmeticException.
   */
  public Arithmetic divide2(final Arithmetic other) {
    BigIntNumber that = (BigIntNumber)other;
    return new BigIntNumber(this.bigValue.divide(that.bigValue));
  }

  public Arithmetic square()
  {
    return new BigIntNumber(this.bigValue.multiply(this.bigValue));
  }

  /**
   * BigInteger.gcd is never negative, and gcd of 0 and 0 is 0.
   */
  public Arithmetic gcd(final Arithmetic other)
  {
    BigIntNumber that = (BigIntNumber)other;
    return new BigIntNumber(this.bigValue.gcd(that.bigValue));
  }

  public int signum()
  {
    return this.bigValue.signum();
  }

  /**
   * Non-negative values return this unchanged; negative ones get a new object built from whichever
   * form is present.
   */
  public Arithmetic abs()
  {
    return compareTo2(ZERO) >= 0 ? this : ( this.isSmall ? new BigIntNumber(Math.abs(this.smallValue)) : new BigIntNumber(this.bigValue.abs()));
  }

  public Arithmetic negate()
  {
    return new BigIntNumber(this.bigValue.negate());
  }

  public int compareTo2(final Arithmetic other)
  {
    BigIntNumber that = (BigIntNumber)other;
    if ((this.isSmall) && (that.isSmall))
    {
      // With both magnitudes at most 60 bits the long difference cannot overflow, so its sign
      // gives the order.
      if (this.bitLength + 1 < 62)
      {
        if (that.bitLength + 1 < 62) {
          long diff = this.smallValue - that.smallValue;
          return (diff < 0L) ? -1 : (diff == 0L) ? 0 : 1;
        }
      }
    }
    return this.bigValue.compareTo(that.bigValue);
  }

  public double doubleValue2()
  {
    // The long form converts directly, which rounds to the nearest double above 2^53 in magnitude.
    return this.isSmall ? this.smallValue : this.bigValue.doubleValue();
  }

  public float floatValue()
  {
    return this.isSmall ? (float)this.smallValue : this.bigValue.floatValue();
  }

  public int intValue()
  {
    // The cast keeps only the low 32 bits, as BigInteger.intValue does for large values.
    return this.isSmall ? (int)this.smallValue : this.bigValue.intValue();
  }

  public boolean equals(Object o)
  {
    if (o != this) {
      if ((o instanceof BigIntNumber)) {
        BigIntNumber that = (BigIntNumber)o;
        // Compares longs when both are small and BigInteger values otherwise; the two paths agree
        // because bigValue is always set.
        return (this.isSmall && that.isSmall) ? this.smallValue == that.smallValue : this.bigValue.equals(that.bigValue);
      }
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    // Hashes bigValue, which every instance carries, so equal values hash alike whichever form
    // they hold.
    return this.bigValue.hashCode();
  }

  public String toString() {
    return this.isSmall ? Long.toString(this.smallValue) : this.bigValue.toString();
  }
}
