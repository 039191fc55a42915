/*
 * Wraps a BigInteger so exact integer arithmetic fits the Arithmetic interface. Every operation
 * returns a new BigValue, and the binary operations cast their argument to BigValue, so passing
 * another Arithmetic type throws ClassCastException.
 */
package app.geom;

import java.math.BigInteger;

/**
 * An exact integer of any size in the Arithmetic interface.
 */
public class BigValue implements Arithmetic
{
    public static final BigValue ONE = new BigValue(BigInteger.ONE);
    public static final BigValue ZERO = new BigValue(BigInteger.ZERO);

    /**
     * Final, and BigInteger is immutable, so an instance never changes after construction.
     */
    public final BigInteger value;

    public BigValue(BigInteger value)
    {
        this.value = value;
    }

    public BigValue(long value)
    {
        this(BigInteger.valueOf(value));
    }

    public Arithmetic zero()
    {
        return ZERO;
    }

    public Arithmetic one()
    {
        return ONE;
    }

    public Arithmetic add(Arithmetic other)
    {
        return new BigValue(value.add(((BigValue) other).value));
    }

    public Arithmetic subtract(Arithmetic other)
    {
        return new BigValue(value.subtract(((BigValue) other).value));
    }

    public Arithmetic multiply(Arithmetic other)
    {
        return new BigValue(value.multiply(((BigValue) other).value));
    }

    /**
     * Truncates toward zero, as BigInteger.divide does.
     */
    public Arithmetic divide2(Arithmetic other)
    {
        // A zero divisor throws ArithmeticException; -7 divided by 2 gives -3.
        return new BigValue(value.divide(((BigValue) other).value));
    }

    public Arithmetic negate()
    {
        return new BigValue(value.negate());
    }

    /**
     * Same as negate, which already returns a new object.
     */
    public Arithmetic negateCopy()
    {
        return negate();
    }

    public Arithmetic abs()
    {
        return new BigValue(value.abs());
    }

    public Arithmetic gcd(Arithmetic other)
    {
        // The result is never negative; gcd with zero gives the other value's absolute value.
        return new BigValue(value.gcd(((BigValue) other).value));
    }

    public int signum()
    {
        return value.signum();
    }

    public int compareTo2(Arithmetic other)
    {
        return value.compareTo(((BigValue) other).value);
    }

    public double doubleValue2()
    {
        return value.doubleValue();
    }

    public boolean equals(Object o)
    {
        // Equality and hashing follow the wrapped BigInteger, so separately built values of 2 are
        // equal.
        return o instanceof BigValue && value.equals(((BigValue) o).value);
    }

    public int hashCode()
    {
        return value.hashCode();
    }

    public String toString()
    {
        return value.toString();
    }
}
