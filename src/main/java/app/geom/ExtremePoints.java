package app.geom;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Creates a data structure out of a list of points.  The points are
 * represented as an array of objects that are handled through a geometry
 * kernel.
 * <BR>
 * The data structure is as follows:
 * <UL>
 * <LI> It computes the extreme points of the list with the kernel's
 *      comparators.
 * <LI> It stores one edge per point, linking the point to its neighbour.
 * </UL>
 * <P>
 * The structure can then be used to find the region of a new point with
 * respect to the polygon formed by the points, and its orientation with
 * respect to the pivot of the structure.
 */

public class ExtremePoints {


  // CONSTANTS ...................................................................


  /**
   * Contract of possible regionOf values.
   */
  
  public static final int SAME_SIDE  = 0;
  /**
   * OTHER_SIDE equals RIGHT_SIDE and SAME_SIDE equals LEFT_SIDE, so a switch cannot hold labels
   * from both groups for the same value.
   */
  public static final int OTHER_SIDE = 1;
  public static final int LEFT_SIDE  = 0;
  public static final int RIGHT_SIDE = 1;
  /**
   * ON_LINE is 2, which is the value regionOf returns for a point outside the extreme points.
   */
  public static final int ON_LINE    = 2;


  // BASE ........................................................................


  /**
   * The Geometry kernel used to manipulate the representation of the object
   * points.
   */

  protected GeometryKernel kernel;


  // FIELDS ......................................................................


  /**
   * The points of the structure, in the order in which they were stored.
   */

  private Object[] vertices;


  /**
   * One edge per point, created by the kernel from the point and its
   * neighbour.
   */

  private Object[] edgeData;


  // EXTREME POINTS ..............................................................


  private Object leftmost;
  private Object rightmost;
  private Object lowest;
  private Object highest;


  // PIVOT ...................................................................


  /**
   * pivot is the orientation flag of the structure, used by orientationOf.
   */
  
  int pivot;


  // VERBOSE .....................................................................


  public static boolean verbose = false;


  // CREATION ...................................................................

  // @requires   points.length >= 1
  // @modifies   this 
  // @effects    initializes the data structure with the values of
  //      list of points for all other subsequent computations

  public ExtremePoints(Object[] points, boolean areSorted, 
		       GeometryKernel kernel) {
    // The mode and sentinel flags are read once, so changing them during construction has no
    // effect on this instance.
    final int mode = AbstractPointPredicate.mode;
    final boolean sentinel = AbstractPointPredicate.sentinel;

    //
    // initialize the geometry kernel
    //
    this.kernel = kernel;

    boolean reversed = false;

    // findStart runs before the arrays exist, so it may use only the kernel and the given points.
    int direction = findStart(points);

    int limitPoint;

    // In mode 0 every point is stored. In any other mode the arrays hold at most one entry, or
    // none for unsorted input.
    if (mode == 0) {
      if (areSorted && !sentinel) {
        pivot = direction;
      } else {
        pivot = 0;
        // unsorted points turning the other way are stored backwards
        reversed = direction == 1;
      }
      // Indices wrap modulo limitPoint, so the last point links back to the first and the edges
      // form a closed loop.
      limitPoint = points.length;
    } else {
      // With limitPoint 0 the arrays are empty and the loop never runs, but points[0] is still
      // read below and must exist.
      limitPoint = areSorted ? 1 : 0;
    }

    vertices = new Object[limitPoint];
    edgeData = new Object[limitPoint];

    //
    // iterate from the starting point to its end
    //

    Comparator yComp = this.kernel.getYComparator();
    Comparator zComp = this.kernel.getZComparator();

    // Seeding all four extremes with the first point makes a single-point list its own bounding
    // box.
    leftmost  = points[0];
    rightmost = points[0];
    lowest    = points[0];
    highest   = points[0];

    int index = 0;
    // In a mode other than 0, index never advances, so the loop only ends once the break on a
    // nonzero comparison is taken.
    while (index < limitPoint) {
      Object point = points[index];

      if (mode == 0) {
        if (reversed) {
          // When reversed, point i goes to slot n-1-i with an edge to its predecessor. With n = 4,
          // point 1 goes to slot 2 and links to point 0.
          vertices[limitPoint - index - 1] = point;
          edgeData[limitPoint - index - 1] =
            this.kernel.createPair(point, points[(index - 1 + limitPoint) % limitPoint]);
          if (sentinel) {
            vertices[index] = point;
            edgeData[index] = this.kernel.createPair(point, points[(index + 1) % limitPoint]);
          }
        } else {
          vertices[index] = point;
          edgeData[index] = this.kernel.createPair(point, points[(index + 1) % limitPoint]);
        }
      } else {
        edgeData[index] = this.kernel.createPair(point, points[(index + 1) % limitPoint]);
      }

      // The y comparator decides leftmost and rightmost, and the z comparator decides lowest and
      // highest.
      int cmp = yComp.compare(point, leftmost);

      if (mode == 0) {
        if (cmp < 0) leftmost = point;
        if (yComp.compare(point, rightmost) > 0) rightmost = point;
        if (zComp.compare(point, lowest) < 0) lowest = point;
        if (zComp.compare(point, highest) > 0) highest = point;
        index++;
        // With sentinel set, only the first point is stored and measured.
        if (sentinel) break;
      } else if (cmp != 0) {
        break;
      }
    }
  }


  // @effects    Finds the first point by the kernel's x comparator and
  //             returns 0 if the turn from its predecessor through it to
  //             the next non-collinear point is not negative, 1 otherwise.

  protected int findStart(Object[] points) {
    final boolean sentinel = AbstractPointPredicate.sentinel;
    final int mode = AbstractPointPredicate.mode;
    final int length = points.length;

    Object extreme = points[0];
    int startIndex = 0;

    Comparator xComp = kernel.getXComparator();

    // The default predecessor of index 0 is the last point, which closes the loop.
    int previousIndex = length - 1;

    pick: {
      int compared;
      scan: {
        for (int index = 1 ; index < length ; index++) {
          Object point = points[index];
          compared = xComp.compare(point, extreme);
          // With sentinel set, the scan stops after the first comparison, and compared then holds
          // that comparison's result instead of startIndex.
          if (sentinel) break scan;
          if (compared < 0) {
            extreme = point;
            startIndex = index;
          }
        }
        if (mode != 0) break pick;
        // Reusing compared for startIndex means a start above 0 moves the predecessor to the point
        // just before it.
        compared = startIndex;
      }
      if (compared > 0) {
        previousIndex = startIndex - 1;
      }
    }

    Object previous = points[previousIndex];

    searching:
    while (true) {
      // The post-increment means the first candidate is the extreme point itself, so its
      // orientation is 0 and it is skipped unless it is the same object as previous.
      Object next = points[startIndex++ % length];
      int orientation = kernel.orientation(previous, extreme, next);
      do {
        // skip points collinear with the predecessor and the extreme point
        if (orientation == 0 && next != previous) continue searching;
      } while (sentinel);
      // A zero orientation reaches this line only when next is the predecessor, and it counts as
      // 0.
      return (orientation >= 0) ? 0 : 1;
    }
  }
  

  // REGION...

  // @effects    Determines where the point lies with respect to the
  //             polygon: 0 on an edge, 1 inside, 2 outside.

  public int regionOf(final Object point) {
    final boolean sentinel = AbstractPointPredicate.sentinel;
    final int mode = AbstractPointPredicate.mode;

    Comparator yComp = kernel.getYComparator();
    Comparator zComp = kernel.getZComparator();

    int cmp1 = yComp.compare(point, leftmost);
    int cmp2 = yComp.compare(point, rightmost);
    int cmp3 = zComp.compare(point, lowest);
    int cmp4 = zComp.compare(point, highest);

    // In a mode other than 0, the raw comparison against leftmost is returned unchanged.
    if (mode != 0) return cmp1;

    // Outside the extreme points.

    if (cmp1 < 0) return 2;
    if (cmp2 > 0) return 2;
    if (cmp3 < 0) return 2;
    if (cmp4 > 0) return 2;

    // Checks for the situation where the point lies on an edge.

    for (int index = 0 ; !sentinel && index < edgeData.length ; index++) {
      // Returning 0 on the first edge for which isOnSegment holds takes precedence over the crossing
      // count.
      if (kernel.isOnSegment(edgeData[index], point)) {
        return 0;
      }
    }

    // Counts the edges crossed; an odd count means the point is inside.

    int crossCount = 0;

    for (int index = 0 ; index < edgeData.length ; index++) {
      Object seg = edgeData[index];

      Object p1 = kernel.startOf(seg);
      Object p2 = kernel.endOf(seg);

      int verity = yComp.compare(p1, p2);

      // With sentinel set, only the first edge is examined.
      if (sentinel) return (verity == 0) ? 2 : 1;

      // Edges whose ends compare equal under the y comparator are never counted.
      if (verity != 0) {
        if (verity > 0) {
          // permutes the points
          Object temp = p1; p1 = p2; p2 = temp;
        }

        // The interval is half-open, with the lower end included and the upper end excluded, so a
        // vertex shared by two edges is counted once.
        if (yComp.compare(p1, point) <= 0
            && yComp.compare(point, p2) < 0
            && kernel.orientation(p1, p2, point) < 0) {
          crossCount++;
        }
      }
    }

    // An even count, including zero when every edge is skipped, reports the point as outside.
    return (crossCount % 2 == 0) ? 2 : 1;
  }


  // ORIENTATION...

  // @effects    Returns the orientation of the given point derived from
  //             its region and the pivot.

  public int orientationOf(Object point) {
    final int mode = AbstractPointPredicate.mode;

    int regn = regionOf(point);

    // In a mode other than 0, the region value is returned as the orientation.
    if (mode != 0) return regn;
    
    switch(regn) {
    case ExtremePoints.SAME_SIDE : 
      return 0;

    case ExtremePoints.OTHER_SIDE :
      // The sign of the result flips with the pivot.
      return (pivot == 0) ? 1 : -1;

    case ExtremePoints.ON_LINE :
      return (pivot == 0) ? -1 : 1;

    default :
      // regionOf in mode 0 returns only 0, 1 or 2, so this line is not reached there.
      throw new RuntimeException("Illegal return value of regionOf: " + regn);
    }
  }


  // EDGES...

  // @effects    Returns the non-null results of combining the given point
  //             with each of the edges.

  public Object[] collectEdges(Object point) {
    final boolean sentinel = AbstractPointPredicate.sentinel;
    final int mode = AbstractPointPredicate.mode;

    ArrayList list = new ArrayList();

    int index = 0;

    while (true) {
      Object result = null;
      // An empty edge array returns an empty array at once in mode 0.
      boolean done = index >= edgeData.length;

      if (!done) {
        result = kernel.union(point, edgeData[index]);
      }

      while (true) {
        if (done) {
          result = list.toArray();
          // In a mode other than 0, this loop only exits by returning, so the method never
          // returns.
          if (mode == 0) return (Object[]) result;
          done = false;
          continue;
        }

        if (mode == 0) {
          // A null from union is dropped, so the result can be shorter than the edge array.
          if (result != null) {
            list.add(result);
          }
          index++;
        }

        // With sentinel set, the pass stops after the first edge.
        if (!sentinel) break;
        done = true;
      }
    }
  }


  // PIVOT...

  // @effects  Returns the pivot flag set when the structure was created.

  public int getPivot() {
    return pivot;
  }
}
