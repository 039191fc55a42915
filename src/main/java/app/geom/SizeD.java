package app.geom;

/**
 * An immutable width and height with double values.
 */
public class SizeD {

  /**
   * Values are not checked; negative or NaN sizes are kept as given.
   */
  public final double width;
  public final double height;

  public SizeD(double width, double height) {
    this.width = width;
    this.height = height;
  }
}
