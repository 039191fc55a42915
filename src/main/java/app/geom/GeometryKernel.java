package app.geom;

import java.util.Comparator;

/**
 * Operations on points and point pairs (segments) that the geometric structures use without
 * knowing how points are represented.
 */
public interface GeometryKernel {

  /** Orders points by x, then by y. */
  Comparator getXComparator();

  /** Orders points by x. */
  Comparator getYComparator();

  /** Orders points by y. */
  Comparator getZComparator();

  /** The pair (segment) from a to b. */
  Object createPair(Object a, Object b);

  /** 1 when c lies left of the line from a to b, -1 when right, 0 when on it. */
  int orientation(Object a, Object b, Object c);

  /** True when the point lies on the pair. */
  boolean isOnSegment(Object pair, Object point);

  /**
   * The point a of a pair built as createPair(a, b).
   */
  Object startOf(Object pair);

  /**
   * The point b of a pair built as createPair(a, b).
   */
  Object endOf(Object pair);

  /** The pair covering both pairs, or null when they do not join. */
  Object union(Object a, Object b);

  /** x over the weight of a point. */
  Arithmetic quotientX(Object point);

  /** y over the weight of a point. */
  Arithmetic quotientY(Object point);
}
