package app.geom;

/**
 * This class has the same constructors as ExtremePointsDefault and adds no behaviour.
 */
public class ExtremePointsLite extends ExtremePoints {


  // CREATION....................................


  /**
   * @effects Delegates to the parent with unsorted points and the default
   *          geometry kernel.
   */

  public ExtremePointsLite(Object[] points) {
    this(points, false);
  }

  
  // @effects    Delegates to the parent with the default geometry kernel.

  public ExtremePointsLite(Object[] points, 
			      boolean areSorted) {
    // The shared kernel instance is used when the caller gives none.
    super(points, areSorted, PredicateBase.getInstance());
  }

  // In case the caller wants to select its own geometry kernel,
  // this constructor is provided.

  public ExtremePointsLite(Object[] points,
			      boolean areSorted, GeometryKernel kernel) {
    super(points, areSorted, kernel);
  }
}
