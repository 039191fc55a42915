package timing;

import java.util.EventObject;

/**
 * <p>An event that characterizes the change in a {@link Timing}.</p>
 *
 */
public class TimingEvent extends EventObject {

  /**
   * These are the only state codes defined here; any int may still be passed to the constructor.
   */
  public final static int STATE_NONE = 0;
  public final static int STATE_FINISHED = 3;
  public final static int STATE_CANCELLED = 4;
  
  private int state;

  public TimingEvent( Object source, int state ) {
    super( source );
    this.state = state;
  }

  /**
   * <p>The state the source is in.</p>
   */
  public int getState() {
    return this.state;
  }

}
