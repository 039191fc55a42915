package app.geometry;

/**
 * Immutable insets with double values, measured inwards from each side of a box.
 */
public class Insets2 {

  /**
   * Values are not checked, so negative insets are kept as given.
   */
  public final double top;
  public final double left;
  public final double bottom;
  public final double right;

  public Insets2(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }
}
