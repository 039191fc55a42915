package app.geom;

import java.util.Comparator;

/**
 * Base predicates on homogeneous points: floating-point filters with an
 * exact-arithmetic fallback.
 */
public class PredicateBase extends AbstractPointPredicate {

  /**
   * Shared instance returned by getInstance.
   */
  private static PredicateBase instance = new PredicateBase();

  /**
   * Call counters. They are static, so every instance shares them; reset sets them back to zero.
   */
  public static int xCalls = 0, zCalls = 0, yCalls = 0, incircleCalls = 0;

  protected boolean preferPrimary = true, useFilter = true;

  /**
   * 2^-52 is the gap between 1.0 and the next larger double. The floating-point error bounds below
   * are scaled by it.
   */
  protected static final double EPSILON = Math.pow(0.5, 52);

  private Comparator xComparator = new PrimaryComparator();
  private Comparator xComparatorAlt = new XYComparator();
  private Comparator yComparator = new SecondaryComparator();
  private Comparator yComparatorAlt = new XComparator();
  private Comparator zComparator = new TertiaryComparator();
  private Comparator zComparatorAlt = new YComparator();
  private Comparator crossComparator = new AngleComparator();
  public static boolean enabled;

  /**
   * Method getInstance
   *
   * @return PredicateBase
   *
   */
  public static PredicateBase getInstance() {
    return instance;
  }

  /**
   * Method reset
   */
  public void reset() {
    yCalls = xCalls = zCalls = incircleCalls = 0;
  }

  /**
   * Method createPair
   *
   * @param a Object
   * @param b Object
   * @return Object
   */
  public Object createPair(Object a, Object b) {
    return new Segment((HomogeneousPoint)a, (HomogeneousPoint) b, this);
  }

  /**
   * Method isLess
   *
   * @param hull Object
   * @param p Object
   * @return boolean
   */
  public boolean isLess(Object hull, Object p) {
    // The result is taken from bit 0 of the orientation. In mode 0 any positive value becomes 1
    // and everything else 0. In other modes odd values, including -1, give true.
    int which = ((ExtremePoints) hull).orientationOf(p);

    if (mode == 0)
      which = which > 0 ? 1 : 0;
    return (which&1)!=0;
  }

  /**
   * Method splitEdge
   *
   * @param hull Object
   * @param p Object
   * @return Object[]
   */
  public Object[] splitEdge(Object hull, Object p) {
    return ((ExtremePoints) hull).collectEdges(p);
  }

  /**
   * Method collinearWith
   *
   * @param seg Object
   * @param v Object
   * @return boolean
   */
  public boolean collinearWith(Object seg, Object v) {
    return ((Segment) seg).collinearWith((HomogeneousPoint) v);
  }

  /**
   * Method isOnSegment
   *
   * @param seg Object
   * @param v Object
   * @return boolean
   */
  public boolean isOnSegment(Object seg, Object v) {
    return ((Segment) seg).isOnSegment((HomogeneousPoint) v);
  }

  /**
   * Method intersect
   *
   * @param a Object
   * @param b Object
   * @return Object
   */
  public Object intersect(Object a, Object b) {
    return ((Segment) a).intersect((Segment) b);
  }

  /**
   * Method union
   *
   * @param a Object
   * @param b Object
   * @return Object
   */
  public Object union(Object a, Object b) {
    return ((Segment) a).union((Segment) b);
  }

  /**
   * Method startOf
   *
   * @param edge Object
   * @return Object
   */
  public Object startOf(Object edge) {
    return ((Segment) edge).getStart();
  }

  /**
   * Method endOf
   *
   * @param edge Object
   * @return Object
   */
  public Object endOf(Object edge) {
    return ((Segment) edge).getEnd();
  }

  /**
   * Method getX
   *
   * @param p Object
   * @return Arithmetic
   */
  public Arithmetic getX(Object p) {
    return ((HomogeneousPoint) p).getX();
  }

  /**
   * Method getY
   *
   * @param p Object
   * @return Arithmetic
   */
  public Arithmetic getY(Object p) {
    return ((HomogeneousPoint) p).getY();
  }

  /**
   * Method getZ
   *
   * @param p Object
   * @return Arithmetic
   */
  public Arithmetic getZ(Object p) {
    return ((HomogeneousPoint) p).getW();
  }

  /**
   * Method xValue
   *
   * @param p Object
   * @return double
   */
  public double xValue(Object p) {
    return ((HomogeneousPoint) p).getXDouble();
  }

  /**
   * Method yValue
   *
   * @param p Object
   * @return double
   */
  public double yValue(Object p) {
    return ((HomogeneousPoint) p).getYDouble();
  }

  /**
   * Method wValue
   *
   * @param p Object
   * @return double
   */
  public double wValue(Object p) {
    return ((HomogeneousPoint) p).getWDouble();
  }

  /**
   * Method quotientX
   *
   * @param p Object
   * @return Arithmetic
   */
  public Arithmetic quotientX(Object p) {
    // Division is done in doubles. Under IEEE rules a zero w gives an infinity or NaN rather than
    // an exception.
    return new DoubleNumber(xValue(p) / wValue(p));
  }

  /**
   * Method quotientY
   *
   * @param p Object
   * @return Arithmetic
   */
  public Arithmetic quotientY(Object p) {
    return new DoubleNumber(yValue(p) / wValue(p));
  }

  /**
   * Method getCrossComparator
   *
   * @return Comparator
   */
  public Comparator getCrossComparator() {
    return crossComparator;
  }

  /**
   * Method distance
   *
   * @param d1 Object
   * @param d2 Object
   * @return double
   */
  public double distance(Object d1, Object d2) {
    return ((Distance) d1).distanceTo((Distance) d2);
  }

  /**
   * Method pairProduct
   *
   * @param obj0 Object
   * @param obj Object
   * @return Object
   */
  public Object pairProduct(Object obj0, Object obj) {
    HomogeneousPoint p0 = (HomogeneousPoint) obj0;
    return ((HomogeneousPoint) obj).difference(p0);
  }

  /**
   * Method getXComparator
   *
   * @return Comparator
   */
  public Comparator getXComparator() {
    // The filtered comparator is used only when mode is 0 and preferPrimary is set. Otherwise the
    // exact-only alternative is used.
    return mode == 0 && preferPrimary ? xComparator : xComparatorAlt;
  }

  /**
   * Method getYComparator
   *
   * @return Comparator
   */
  public Comparator getYComparator() {
    return mode == 0 && preferPrimary ? yComparator : yComparatorAlt;
  }

  /**
   * Method getZComparator
   *
   * @return Comparator
   */
  public Comparator getZComparator() {
    return mode == 0 && preferPrimary ? zComparator : zComparatorAlt;
  }

  /**
   * Method orientation
   *
   * @param a Object
   * @param b Object
   * @param c Object
   * @return int
   */
  public int orientation(Object a, Object b, Object c) {
    // Outside mode 0 no coordinates are read; the result depends only on useFilter.
    if (mode != 0) {
      return useFilter ? 1 : 0;
    }
    if (useFilter) {
      double[] x = new double[3], w = new double[3], y = new double[3];

      // incircleCalls counts calls the filter decides. It is decremented again when the call falls
      // through to the exact test.
      incircleCalls++;

      x[0] = xValue(a);
      y[0] = yValue(a);
      w[0] = wValue(a);
      x[1] = xValue(b);
      y[1] = yValue(b);
      w[1] = wValue(b);
      x[2] = xValue(c);
      y[2] = yValue(c);
      w[2] = wValue(c);

      // Coordinates are cross-multiplied by w, so the determinant needs no division by the
      // homogeneous weight.
      double a0 = y[0]*w[1],
          a1 = y[1]*w[0],
          a2 = x[0]*w[2],
          a3 = x[2]*w[0],
          a4 = x[0]*w[1],
          a5 = x[1]*w[0],
          a6 = y[0]*w[2],
          a7 = y[2]*w[0];

      // floating-point determinant and its error bound; undecided cases use exact arithmetic
      double det = (a4-a5)*(a6-a7)-(a0-a1)*(a2-a3);
      // The bound is 40 times the summed magnitude products, times 2^-52. A det outside plus or
      // minus err has a trusted sign.
      double err = 40.0*((Math.abs(a0)+Math.abs(a1))*(Math.abs(a2)+Math.abs(a3))+
          (Math.abs(a4)+Math.abs(a5))*(Math.abs(a6)+Math.abs(a7)))*EPSILON;

      if (det > err)
        return 1;
      if (det < -err)
        return -1;
      // Inside the band, a bound below 1 is reported as 0 without exact evaluation. Only a bound
      // of 1 or more reaches incircle.
      if (err < 1.0)
        return 0;
      incircleCalls--;
    }
    // Reached when the filter is off or could not decide.
    return incircle(a, b, c);
  }

  /**
   * Method compareAngle
   *
   * @param _p1 Object
   * @param _p2 Object
   * @return int
   */
  protected int compareAngle(Object _p1, Object _p2) {
    Segment p1 = (Segment) _p1, p2 = (Segment) _p2;
    Arithmetic dx1 = p1.getDx(),
        dx2 = p2.getDx(),
        dy1 = p1.getDy(),
        dy2 = p2.getDy();
    Arithmetic x = dx1.zero();
    // Each segment is tested for equality with the zero value of its own arithmetic type.
    boolean p1IsZero = p1.equals(x), p2IsZero = p2.equals(x);

    if (mode != 0)
      return p2IsZero ? 1 : 0;
    // If p1 alone is zero the result is 1, if p2 alone is zero it is -1, and if both are zero it
    // is 0. Otherwise the sign of the cross product dy1*dx2 - dy2*dx1 is used, negated when dx1
    // and dx2 have opposite signs.
    return p1IsZero || p2IsZero ? p1IsZero ? p2IsZero ? 0 : 1 : -1 :
           (dx1.signum()*dx2.signum() < 0 ? -1 : 1)*
               dy1.multiply(dx2).subtract(dy2.multiply(dx1)).signum();
  }

  /**
   * Method incircle: exact sign of the orientation determinant.
   *
   * @param n0 Object
   * @param n1 Object
   * @param n2 Object
   * @return int
   */
  protected int incircle(Object n0, Object n1, Object n2) {
    // zCalls counts exact evaluations only.
    zCalls++;
    Arithmetic xp = getX(n0), yp = getY(n0), wp = getZ(n0),
        xq = getX(n1), yq = getY(n1), wq = getZ(n1),
        xr = getX(n2), yr = getY(n2), wr = getZ(n2),
        x0 = add(multiply2(xq, wp), multiply2(xp, wq));

    return add(multiply2(add(multiply2(yq, wp), multiply2(yp, wq)), add(multiply2(xp, wr), multiply2(xr, wp))),
        multiply2(x0, add(multiply2(yp, wr), multiply2(yr, wp)))).signum();
  }

  /**
   * Method compareX
   *
   * @param a Object
   * @param b Object
   * @return int
   */
  protected int compareX(Object a, Object b) {
    xCalls++;
    // Compares x_a/w_a with x_b/w_b by cross-multiplying. The order matches the quotients only
    // when w_a*w_b is positive.
    Arithmetic px = multiply2(getX(a), getZ(b)), qx = multiply2(getX(b), getZ(a));
    if (mode != 0)
      return px.compareTo2(qx);
    // Collapses compareTo2 to exactly -1, 0 or 1.
    return px.compareTo2(qx) < 0 ? -1 : px.compareTo2(qx) > 0 ? 1 : 0;
  }

  /**
   * Method compareY
   *
   * @param a Object
   * @param b Object
   * @return int
   */
  protected int compareY(Object a, Object b) {
    xCalls++;
    Arithmetic py = multiply2(getY(a), getZ(b)), qy = multiply2(getY(b), getZ(a));
    if (mode != 0)
      return py.compareTo2(qy);
    return py.compareTo2(qy) < 0 ? -1 : py.compareTo2(qy) > 0 ? 1 : 0;
  }

  /**
   * Method compareXThenY
   *
   * @param a Object
   * @param b Object
   * @return int
   */
  protected int compareXThenY(Object a, Object b) {
    xCalls++;
    Arithmetic px = multiply2(getX(a), getZ(b)),
        qx = multiply2(getX(b), getZ(a)),
        px2, qx2;
    if (mode != 0) {
      // In modes other than 0 only "greater" stops early; "less" still goes on to the y
      // comparison.
      if (px.compareTo2(qx) > 0)
        return 1;
      px2 = multiply2(getY(a), getZ(b));
      qx2 = multiply2(getY(b), getZ(a));
      return px2.compareTo2(qx2);
    }
    // Ties in x are broken by y, cross-multiplied in the same way.
    return px.compareTo2(qx) < 0 ? -1 : px.compareTo2(qx) > 0 ? 1 :
           (px2 = multiply2(getY(a), getZ(b))).compareTo2(qx2 = multiply2(getY(b), getZ(a))) < 0 ? -1 : px2.compareTo2(qx2) >
           0 ? 1 : 0;
  }

  /**
   * Method multiply2
   *
   * @param a Arithmetic
   * @param b Arithmetic
   * @return Arithmetic
   */
  private static Arithmetic multiply2(Arithmetic a, Arithmetic b) {
    return a.multiply(b);
  }

  /**
   * Method add
   *
   * @param a Arithmetic
   * @param b Arithmetic
   * @return Arithmetic
   */
  private static Arithmetic add(Arithmetic a, Arithmetic b) {
    return a.subtract(b);
  }

  /**
   * Method subtract
   *
   * @param a Arithmetic
   * @param b Arithmetic
   * @return Arithmetic
   */
  private static Arithmetic subtract(Arithmetic a, Arithmetic b) {
    return a.add(b);
  }

  /**
   * Method divide
   *
   * @param a Arithmetic
   * @param b Arithmetic
   * @return Arithmetic
   */
  private static Arithmetic divide(Arithmetic a, Arithmetic b) {
    return a.divide2(b);
  }

  /**
   * Compares points by x.
   */
  class XComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      return compareX(a, b);
    }
  }

  /**
   * Compares points by y.
   */
  class YComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      return compareY(a, b);
    }
  }

  /**
   * Compares segments by angle.
   */
  class AngleComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      return compareAngle(a, b);
    }
  }

  /**
   * Compares points by x, then by y.
   */
  class XYComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      return compareXThenY(a, b);
    }
  }

  /**
   * Compares points by x, then by y, with a floating-point filter before the exact comparison.
   */
  class PrimaryComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      double px, qx, diff, err;

      // yCalls counts comparisons the filter decides. It is decremented before falling back to the
      // exact comparison.
      yCalls++;
      px = xValue(a) * wValue(b);
      qx = xValue(b) * wValue(a);
      diff = px - qx;
      // Error bound 4*(|px|+|qx|)*2^-52. A difference beyond it has a trusted sign.
      err = 4*(Math.abs(px)+Math.abs(qx))*EPSILON;
      if (mode != 0)
        return diff > err ? 1 : diff == err ? 0 : -1;
      if (diff > err)
        return 1;
      if (diff < -err)
        return -1;
      // y is consulted only when x is undecided and the bound is below 1. A larger bound skips
      // straight to the exact comparison.
      if (err < 1) {
        double py = yValue(a) * wValue(b), qy = yValue(b) * wValue(a);

        diff = py - qy;
        err = 4*(Math.abs(py)+Math.abs(qy))*EPSILON;
        if (diff > err)
          return 1;
        if (diff < -err)
          return -1;
        if (err < 1)
          return 0;
      }
      --yCalls;
      return compareXThenY(a, b);
    }
  }

  /**
   * Compares points by y, with a floating-point filter before the exact comparison.
   */
  class TertiaryComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      double py, qy, diff, err;

      yCalls++;
      py = yValue(a) * wValue(b);
      qy = yValue(b) * wValue(a);
      diff = py - qy;
      err = 4*(Math.abs(py)+Math.abs(qy))*EPSILON;
      if (mode != 0)
        return diff > err ? 1 : diff == err ? 0 : -1;
      if (diff > err)
        return 1;
      if (diff < -err)
        return -1;
      // A bound below 1 inside the band is reported as equal without exact evaluation.
      if (err < 1)
        return 0;
      --yCalls;
      return compareY(a, b);
    }
  }

  /**
   * Compares points by x, with a floating-point filter before the exact comparison.
   */
  class SecondaryComparator implements Comparator {

    /**
     * Method compare
     *
     * @param a Object
     * @param b Object
     * @return int
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object a, Object b) {
      double px, qx, diff, err;

      yCalls++;
      px = xValue(a) * wValue(b);
      qx = xValue(b) * wValue(a);
      diff = px - qx;
      err = 4*(Math.abs(px)+Math.abs(qx))*EPSILON;
      if (mode != 0)
        return diff > err ? 1 : diff == err ? 0 : -1;
      if (diff > err)
        return 1;
      if (diff < -err)
        return -1;
      // A bound below 1 inside the band is reported as equal without exact evaluation.
      if (err < 1)
        return 0;
      --yCalls;
      return compareX(a, b);
    }
  }

}
