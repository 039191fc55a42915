package timing;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractTimingCollection implements TimingCollection
{
  
  /**
   * <p>The list of <code>Timing</code> objects of this collection.</p>
   */
  List timings = new ArrayList( 2 );
  
  /**
   * <p>Indicates if the <code>Timing</code> has been started. It is set to <code>
   * true</code> when <code>start</code> is called, and set to <code>false</code>
   * when <code>stop</code> is called.</p>
   */
  boolean started = false;
  
  /**
   * <p>Indicates if the <code>Timing</code> list was modified. It is set to <code>
   * true</code> when a <code>Timing</code> is added or removed.</p>
   */
  boolean modified = false;

  /**
   * @see TimingCollection#isEmpty()
   */
  public boolean isEmpty()
  {
    return timings.isEmpty();
  }

  /**
   * <p>Adds the specified <code>Timing</code>.</p>
   *
   * @param timing the <code>Timing</code> to add.
   *
   * @exception IllegalStateException if the <code>Timing</code> is <code>started
   *    </code>.
   */
  public void add( Timing timing )
  {
    // Members cannot change while started, because the group's per-member state is sized and
    // filled in start.
    if( started )
      throw new IllegalStateException();
    
    // Null is ignored silently rather than stored.
    if( null == timing )
      return;
    
    timings.add( timing );
    
    // Marks the cached duration stale so getDuration recomputes it.
    modified = true;
  }
  
  /**
   * <p>Removes the specified <code>Timing</code>.</p>
   *
   * @param timing the <code>Timing</code> to remove. If the <code>Timing</code> is not
   *    in the group, nothing happens.
   *
   * @exception IllegalStateException if the <code>Timing</code> is <code>started
   *    </code>.
   */
  public void remove( Timing timing )
  {
    if( started )
      throw new IllegalStateException();
    
    if( null == timing )
      return;
    
    // Only the first equal entry is removed; an absent timing leaves the list unchanged, yet the
    // flag is still set.
    timings.remove( timing );
    
    modified = true;
  }

}
