/*
 * Declares the number operations (arithmetic, division, negation, gcd, sign, ordering and
 * conversion to double) that each numeric type here provides for its own type.
 */
package app.geom;

public interface Arithmetic {
    Arithmetic zero();
    Arithmetic one();
    Arithmetic add(Arithmetic other);
    Arithmetic subtract(Arithmetic other);
    Arithmetic multiply(Arithmetic other);
    Arithmetic divide2(Arithmetic other);
    Arithmetic negate();
    Arithmetic gcd(Arithmetic other);
    int signum();
    int compareTo2(Arithmetic other);
    double doubleValue2();
}
