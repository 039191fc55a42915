/*
 * Wraps an int so generic geometry code can compute with it through Arithmetic. Every operation
 * returns a new IntNumber. The argument must also be an IntNumber, since each binary method casts
 * it.
 */
package app.geom;

/**
 * An int in the Arithmetic interface. Results that leave the int range wrap around.
 */
public class IntNumber implements Arithmetic
{
    /**
     * Shared constants, returned by one() and zero() instead of new instances.
     */
    public static final IntNumber ONE = new IntNumber(1);
    public static final IntNumber ZERO = new IntNumber(0);

    private final int value;

    public IntNumber(int value)
    {
        this.value = value;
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
        return new IntNumber(value + ((IntNumber) other).value);
    }

    public Arithmetic subtract(Arithmetic other)
    {
        return new IntNumber(value - ((IntNumber) other).value);
    }

    public Arithmetic multiply(Arithmetic other)
    {
        return new IntNumber(value * ((IntNumber) other).value);
    }

    public Arithmetic divide2(Arithmetic other)
    {
        // Integer division truncates toward zero, so 7 / -2 gives -3; a zero divisor throws
        // ArithmeticException.
        return new IntNumber(value / ((IntNumber) other).value);
    }

    public Arithmetic negate()
    {
        return new IntNumber(-value);
    }

    /**
     * The greatest common divisor of both magnitudes; zero only when both values are zero.
     */
    public Arithmetic gcd(Arithmetic other)
    {
        int a = Math.abs(value);
        int b = Math.abs(((IntNumber) other).value);
        // Euclid's algorithm runs on the magnitudes; for -12 and 18 the pairs go (12,18), (18,12),
        // (12,6), (6,0), giving 6.
        while (b != 0) {
            int r = a % b;
            a = b;
            b = r;
        }
        return new IntNumber(a);
    }

    public int signum()
    {
        return Integer.signum(value);
    }

    public int compareTo2(Arithmetic other)
    {
        // Integer.compare is used rather than subtraction, so values far apart cannot overflow
        // into the wrong sign.
        return Integer.compare(value, ((IntNumber) other).value);
    }

    public double doubleValue2()
    {
        return value;
    }

    public String toString()
    {
        return Integer.toString(value);
    }
}
