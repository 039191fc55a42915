package app.geom;

/**
 * This class adds only constructors and behaves exactly like ExtremePoints.
 */
public class ExtremePointsDefault extends ExtremePoints {


  // CREATION....................................


  /**
   * @effects Delegates to the parent with unsorted points and the default
   *          geometry kernel.
   */

  public ExtremePointsDefault(Object[] points) {
    // Unsorted input gives pivot 0 in mode 0.
    this(points, false);
  }

  
  // @effects    Delegates to the parent with the default geometry kernel.

  public ExtremePointsDefault(Object[] points, 
			      boolean areSorted) {
    // The shared kernel instance is used, so its comparators apply to every point.
    super(points, areSorted, PredicateBase.getInstance());
  }

  // In case the caller wants to select its own geometry kernel,
  // this constructor is provided.

  public ExtremePointsDefault(Object[] points,
			      boolean areSorted, GeometryKernel kernel) {
    super(points, areSorted, kernel);
  }
}
