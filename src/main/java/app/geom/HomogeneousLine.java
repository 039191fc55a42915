package app.geom;

/**
 * A vector in homogeneous coordinates (x, y, w), such as the difference of two points.
 */
public class HomogeneousLine {

  /**
   * When w is not zero, this stands for (x / w, y / w).
   */
  public final Arithmetic x;
  public final Arithmetic y;
  public final Arithmetic w;

  public HomogeneousLine(Arithmetic x, Arithmetic y, Arithmetic w) {
    this.x = x;
    this.y = y;
    this.w = w;
  }
}
