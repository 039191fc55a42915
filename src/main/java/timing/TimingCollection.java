package timing;

/**
 * <p>Manages a list of <code>Timing</code> objects. A <code>Timing</code> can be
 * added or removed while the collection is not started.</p>
 * 
 */
public interface TimingCollection extends Timing {
  
  /**
   * <p>Adds the specified <code>Timing</code>.</p>
   *
   * @param animation the <code>Timing</code> to add.
   *
   * @exception IllegalStateException if the <code>Timing</code> is <code>started
   *    </code>.
   */
  public void add( Timing animation );

  /**
   * <p>Removes the specified <code>Timing</code>.</p>
   *
   * @param animation the <code>Timing</code> to remove. If the <code>Timing</code> is not
   *    in the group, nothing happens.
   *
   * @exception IllegalStateException if the <code>Timing</code> is <code>started
   *    </code>.
   */
  public void remove( Timing animation );
  
  /**
   * @return <code>true</code> if there are currently no <code>Timings</code>. 
   */
  public boolean isEmpty();

}
