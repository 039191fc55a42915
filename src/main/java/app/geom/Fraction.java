/*
 * Represents an exact rational as a BigValue numerator and denominator kept as given: nothing
 * reduces them on construction, and the sign may sit in either part. The part-based constructors
 * go through setFraction, which rejects a zero denominator. Add, subtract, multiply and divide2
 * cross-multiply into new unreduced fractions. Compare and signum fold in the denominator sign, so
 * 1/-2 orders as negative. Reduce and divideBy change the object in place, and sameValue, and
 * therefore equals, can call reduce on both operands.
 */
package app.geom;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Fraction implements Comparable, Arithmetic
{

    public static final Fraction ONE = new Fraction (BigValue.ONE);
    public static final Fraction ZERO = new Fraction(BigValue.ZERO);
    private static BigInteger TWO = BigInteger.valueOf(2);
    private BigValue numerator;
    /**
     * Never zero: setFraction rejects zero and the double constructor stores only one or a power
     * of two.
     */
    private BigValue denominator;

    // exact conversion from the IEEE 754 bit pattern: sign, exponent and mantissa
    public Fraction(double doubleValue)
    {
        super();
        boolean negative = false;
        int exp;
        long bits;

        bits = Double.doubleToLongBits(doubleValue);
        // The arithmetic shift spreads the sign bit, so any negative double, including -0.0, gives
        // a non-zero result.
        negative = ((bits >> 63) != 0) ? true : false;
        exp = (int) ((bits >> 52) & 0x7ffL);
        // Normal numbers gain the implicit leading 1 at bit 52; subnormals (exponent field 0)
        // instead shift left once, so the same 1075 bias gives their scale of 2^-1074.
        bits = (exp == 0) ? (bits & 0xfffffffffffffL) << 1 : (bits & 0xfffffffffffffL) | 0x10000000000000L;
        // The value is now bits × 2^exp; for 0.5 the exponent field is 1022 and the mantissa 2^52,
        // so exp is -53 and the fraction is 2^52 / 2^53, left unreduced.
        exp -= 1075;
        this.numerator = new BigValue(bits * (negative ? -1 : 1));
        if (exp == 0) {
            this.denominator = BigValue.ONE;
        } else if (exp > 0) {
            this.numerator = (BigValue) this.numerator.multiply(new BigValue(TWO.pow(exp)));
            this.denominator = BigValue.ONE;
        } else {
            this.denominator = new BigValue(TWO.pow(-exp));
        }
    }

    protected Arithmetic fromInteger(BigInteger bigInteger)
    {
        return null;
    }

    public Fraction(Arithmetic numerator, Arithmetic denominator)
    {
        setFraction((BigValue) numerator, (BigValue) denominator);
    }
    public Fraction(BigValue numerator, BigValue denominator)
    {
      setFraction(numerator, denominator);
    }

    public Fraction(final int numerator, final int denominator)
    {
        this(new BigValue(numerator), new BigValue(denominator));
    }

    public Fraction(final int numerator)
    {
        this(numerator, 1);
    }

    public Fraction(BigValue numerator)
    {
        this(numerator, BigValue.ONE);
    }

    /**
     * Stores the given objects as they are, with no sign normalization or reduction.
     */
    private void setFraction(BigValue numerator, final BigValue denominator)
    {
        if (denominator.equals(BigValue.ZERO))
            throw new IllegalArgumentException("Denominator must be != 0");
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public Arithmetic zero()
    {
        return ZERO;
    }

    public Arithmetic one()
    {
        return ONE;
    }


    public  Arithmetic getDenominator()
    {
        return denominator;
    }


    public  Arithmetic getNumerator()
    {
        return numerator;
    }

    public double doubleValue2()
    {
        // Divides to 400 decimal places, rounding away from zero, before converting; so 1/3
        // becomes 0.333...334 and then 0.3333333333333333.
        return new BigDecimal(numerator.value).divide(new BigDecimal(denominator.value),400,BigDecimal.ROUND_UP).doubleValue();
    }

    public float floatValue()
    {
        return (float) this.doubleValue2();
    }


    public int signum()
    {
        // Combines the signs of numerator and denominator, since the sign can sit in either part.
        return numerator.equals(BigValue.ZERO) ? 0 : numerator.signum() * denominator.signum();
    }

    public Arithmetic gcd(Arithmetic other)
    {
        return ONE;
    }

    public Fraction reciprocal()
    {
        // Built through setFraction, so a fraction with a zero numerator throws
        // IllegalArgumentException.
        return new Fraction(this.getDenominator(), this.getNumerator());
    }

    public Fraction negateBoth()
    {
        // Negating both parts keeps the value and only moves the sign; for example 1/-2 becomes
        // -1/2.
        BigValue a = (BigValue) this.numerator.negateCopy();
        BigValue b = (BigValue) this.denominator.negateCopy();
        return new Fraction(a, b);
    }


    public Fraction absBoth()
    {
        // The absolute value of each part gives the magnitude of the fraction, so -3/4 and 3/-4
        // both become 3/4.
        BigValue a = (BigValue) this.numerator.abs();
        BigValue b = (BigValue) this.denominator.abs();
        return new Fraction(a, b);
    }


    public void reduce()
    {
        // Divides both parts by their gcd in place, so 6/4 becomes 3/2; the zero check avoids
        // dividing by a zero gcd.
        BigValue gcd = (BigValue) this.numerator.gcd(this.denominator);
        if (gcd.equals(gcd.zero()))
            return;
        this.divideBy(gcd);
    }

    public Arithmetic negate()
    {
        // Only the numerator changes sign; the denominator object is shared with this fraction.
        return new Fraction(numerator.negate(), denominator);
    }

    public int compareTo(Object obj)
    {
        // The compare entry points delegate to compare; those taking Object or Arithmetic cast to
        // Fraction, so another type throws ClassCastException.
        return Fraction.compare(this, (Fraction) obj);
    }

    public int compareFraction(Fraction other)
    {
        return Fraction.compare(this, other);
    }

    @Override
    public int compareTo2(Arithmetic other)
    {
        return Fraction.compare(this, (Fraction) other);
    }

  
public static int compareObjects(Object same, Object other)
    {
        return Fraction.compare((Fraction) same, (Fraction) other);
    }

    /**
     * For 1/2 against 1/-3: 1·(-3) - 1·2 = -5 gives -1, and the denominator signs 1 and -1 turn it
     * into 1, so 1/2 is larger.
     */
    public static int compare(Fraction same, Fraction other)
    {
        // Cross-multiplies as a/b - c/d = (ad - cb)/bd and keeps only the sign, corrected by the
        // signs of both denominators.
        return same.getNumerator().multiply(other.getDenominator()).subtract(
            other.getNumerator().multiply(same.getDenominator())).signum()
            * same.denominator.signum() * other.denominator.signum();
    }

   
public boolean equals(Object other)
    {
        //noinspection SimplifiableIfStatement
        if (this == other)
            return true;
        if (!(other instanceof Fraction))
            return false;
        // Delegates to sameValue, so a call to equals may change the stored parts of both
        // operands, though not their values.
        return Fraction.sameValue(this, (Fraction) other);
    }

    public int hashCode()
    {
        // Hashes the double value, which depends only on the rational value because the
        // fixed-scale quotient does, so 1/2, 2/4 and -1/-2 hash alike.
        return Double.valueOf(doubleValue2()).hashCode();
    }

    public boolean equalsFraction(Fraction other)
    {
        if (this == other)
            return true;
        return Fraction.sameValue(this, other);
    }

    // reduces both fractions in place when the raw parts differ
    public static boolean sameValue(Fraction same, Fraction other)
    {
        if (same == other) return true;
        // Zero numerators match whatever the denominators, so 0/5 equals 0/-3.
        if (same.getNumerator().equals(BigValue.ZERO) && other.getNumerator().equals(BigValue.ZERO))
            return true;
        if (same.getNumerator().equals(other.getNumerator()) && same.getDenominator().equals(other.getDenominator()))
            return true;
        same.reduce();
        other.reduce();
        // The sign-aware comparison still decides after reduction, so 1/-2 and -1/2 give 1·2 -
        // (-1)(-2) = 0 and count as equal.
        return Fraction.compare(same, other) == 0;
    }


    /**
     * Divides both parts with no check for a remainder or a zero divisor; reduce passes their gcd.
     */
    public void divideBy(BigValue bigValue)
    {
        numerator = (BigValue) numerator.divide2(bigValue);
        denominator = (BigValue) denominator.divide2(bigValue);
    }

    public Arithmetic add(Arithmetic other)
    {
        Fraction frac = (Fraction) other;
        Arithmetic a = this.numerator.multiply(frac.getDenominator());
        Arithmetic b = frac.getNumerator().multiply(this.getDenominator());
        // Uses a/b + c/d = (ad + cb)/bd without reducing, so 1/2 + 1/3 gives 5/6 and 1/2 + 1/2
        // gives 4/4.
        return new Fraction(a.add(b), this.denominator.multiply(frac.getDenominator()));
    }

    public Arithmetic subtract(Arithmetic other)
    {
        Fraction frac = (Fraction) other;
        Arithmetic a = this.numerator.multiply(frac.getDenominator());
        Arithmetic b = frac.getNumerator().multiply(this.getDenominator());
        // Same as add but subtracting: 1/2 - 1/3 gives (3 - 2)/6 = 1/6.
        return new Fraction(a.subtract(b), this.denominator.multiply(frac.getDenominator()));
    }

    public Arithmetic multiply(Arithmetic other)
    {
        Fraction frac = (Fraction) other;
        // Multiplies the parts straight across, so 2/3 times 3/4 gives 6/12.
        return new Fraction(this.numerator.multiply(frac.getNumerator()),
            this.denominator.multiply(frac.getDenominator()));
    }

    public  Arithmetic divide2(Arithmetic other)
    {
        Fraction frac = (Fraction) other;
        // Multiplies by the flipped divisor, (a·d)/(b·c), so 1/2 divided by 3/4 gives 4/6.
        return new Fraction(this.numerator.multiply(frac.getDenominator()),
            this.denominator.multiply(frac.getNumerator()));
    }

    public String toString()
    {
        // Prints the unreduced parts in brackets, for example [4 / 6].
        return "[" + this.numerator.toString() + " / " +
            this.denominator.toString() + "]";
    }

}
