package timing;

/**
 * <p>A <code>TimingListener</code> receives
 * {@link TimingEvent TimingEvents}.</p>
 *
 */
public interface TimingListener
{

  /**
   * <p>Called when a <code>TimingEvent</code> occurs.</p>
   * 
   * @param event the timing event.
   */
  public void onChanged( TimingEvent event );

}
