/*
 * Wraps a primitive long and implements Arithmetic with Java long operations, each returning a new
 * instance, so add, subtract, multiply and negate wrap around silently on overflow. Every operand
 * is cast to LongNumber, so mixing in another Arithmetic type throws ClassCastException. Gcd runs
 * Euclid's algorithm directly on the two values.
 */
package app.geom;

public class LongNumber  implements  Arithmetic
{
    public static final LongNumber ONE = new LongNumber(1);
    public static final LongNumber ZERO = new LongNumber(0);

  private long value;

  public LongNumber (long value){this.value = value;}

    @Override
    public Arithmetic zero() {
        return ZERO;
    }

    @Override
    public Arithmetic one()
    {
        return ONE;
    }

    @Override
    public Arithmetic add(Arithmetic other)
    {
        return new LongNumber(value + ((LongNumber)other).longValue());
    }

    @Override
    public Arithmetic subtract(Arithmetic other)
    {
        return new LongNumber(value - ((LongNumber)other).longValue());
    }

    @Override
    public Arithmetic multiply(Arithmetic other)
    {
        return new LongNumber(value * ((LongNumber)other).longValue());
    }

    @Override
    public Arithmetic divide2(Arithmetic other)
    {
        // Java division truncates toward zero, so -7 / 2 gives -3, and a zero divisor throws
        // ArithmeticException.
        return new LongNumber(value / ((LongNumber)other).longValue());
    }

    @Override
    public Arithmetic gcd(Arithmetic other)
    {
        long u = value;
        long v = ((LongNumber)other).longValue();

        // start Euclid with the larger operand first
        long a = (u > v ? value : ((LongNumber)other).longValue());
        long b = (u > v ? ((LongNumber)other).longValue() : value);

        // For 18 and 12: 18 % 12 = 6, then 12 % 6 = 0, leaving 6. A zero operand returns the other
        // value, and gcd(0, 0) is 0. Java's % keeps the dividend's sign, so negative inputs can
        // give a negative result; for example 4 and -6 give -2.
        while (b != 0) {
            long r = a % b;
            a = b;
            b = r;
        }
        return new LongNumber(a);
    }

    @Override
    public int signum()
    {
        return value < 0 ? -1 : (value == 0 ? 0 : 1);
    }

    public Arithmetic abs()
    {
        return new LongNumber(value < 0 ? -value : value);
    }

    @Override
    public Arithmetic negate()
    {
        return new LongNumber(-value);
    }

    @Override
    public int compareTo2(Arithmetic other)
    {
        long diff = value - ((LongNumber)other).longValue();
        return diff < 0 ? -1 : (diff == 0 ? 0 : 1);
    }

    @Override
    public double doubleValue2()
    {
        return value;
    }

    public float floatValue()
    {
        // Widening to float rounds values beyond 2^24 in magnitude.
        return value;
    }

    public int intValue()
    {
        // The cast keeps only the low 32 bits.
        return (int) value;
    }

    public long longValue()
    {
        return value;
    }

    @Override
    public boolean equals(final Object o)
    {
        // Casts only after a type check, so null or another class gives false.
        return (o==this)?true: (o instanceof LongNumber && ((LongNumber)o).longValue() == value);
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals, which compares the long values.
        return Long.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value+"";
    }
}
