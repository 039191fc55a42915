package app.geom;

/**
 * Something that has a distance to others of its kind.
 */
public interface Distance {

  /**
   * Each implementing class defines the distance and which others it accepts.
   */
  double distanceTo(Distance other);
}
