/*
 * Wraps a primitive double and implements Arithmetic with plain IEEE 754 operations, each
 * returning a new instance. Every operation casts its operand to DoubleNumber, so mixing in
 * another Arithmetic type throws ClassCastException, and gcd always returns one.
 */
package app.geom;

public class DoubleNumber  implements Arithmetic
{
    private static DoubleNumber ZERO = new DoubleNumber(0.0);
    private static DoubleNumber ONE = new DoubleNumber(1.0);


    private double value;
    public static boolean debugEnabled = false;

    public DoubleNumber (double value){this.value = value;}

    @Override
    public Arithmetic zero()
    {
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
        return new DoubleNumber(value + ((DoubleNumber)other).doubleValue2());
    }

    @Override
    public Arithmetic subtract(Arithmetic other)
    {
        return new DoubleNumber(value - ((DoubleNumber)other).doubleValue2());
    }

    @Override
    public Arithmetic multiply(Arithmetic other)
    {
        return new DoubleNumber(value * ((DoubleNumber)other).doubleValue2());
    }

    @Override
    public Arithmetic divide2(Arithmetic other)
    {
        // Division by zero gives infinity or NaN rather than throwing; for example 1.0 / 0.0 is
        // positive infinity.
        return new DoubleNumber(value / ((DoubleNumber)other).doubleValue2());
    }

    @Override
    public Arithmetic negate()
    {
        return new DoubleNumber(-value);
    }

    @Override
    public Arithmetic gcd(Arithmetic other)
    {
        return ONE;
    }

    @Override
    public int signum()
    {
        // NaN fails both tests and so reports 0.
        return value < 0 ? -1 : (value > 0 ? 1 : 0);
    }

    @Override
    public int compareTo2(Arithmetic other)
    {
        if (other == this)
            return 0;
        // Uses the sign of the difference, so 1.5 against 2.0 gives -0.5 and returns -1; a NaN
        // operand, or two equal infinities whose difference is NaN, returns 0.
        return value - ((DoubleNumber)other).doubleValue2() < 0 ? -1 : (value - ((DoubleNumber)other).doubleValue2() > 0 ? 1 : 0);
    }

    @Override
    public double doubleValue2()
    {
        return value;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof DoubleNumber))
            return false;
        // Uses primitive ==, so NaN never equals another instance and 0.0 equals -0.0.
        return value == ((DoubleNumber)o).doubleValue2();
    }

    @Override
    public int hashCode()
    {
        // -0.0 hashes as 0.0, since equals treats them as the same.
        return Double.hashCode(value == 0 ? 0.0 : value);
    }

 
    @Override
    public String toString()
    {
        // Uses the Double.toString format, so 1 prints as 1.0.
        return value+"";
    }
}
