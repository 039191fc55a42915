package timing;

/**
 * <p>A <code>Timing</code> is driven with positions between 0 and 1. Each <code>
 * Timing</code> starts with a call to <code>start</code>, followed by any number of
 * calls to <code>update</code>, and ends with a call to <code>stop</code>.</p>
 */
public interface Timing {

  /**
   * <p>Initializes the <code>Timing</code>. Once this method is called, <code>
   * update</code> may be called.</p>
   */
  public void start();

  /**
   * <p>Updates the <code>Timing</code> to the given position.</p>
   * 
   * @param pos the position, normally in the range [0.0, 1.0].
   */
  public void update( double pos );

  /**
   * <p>Concludes the <code>Timing</code>. It can be reused by calling the
   * <code>start</code> method again.</p>
   */
  public void stop();

  /**
   * <p>Returns the duration of the <code>Timing</code>.</p>
   * 
   * @return the duration.
   */
  public long getDuration();

}
