/*
 * Builds the two TimingCollection kinds that Timings hands out: a sequence that plays its members
 * one after another and a parallel group that drives them all at once. Both share BaseTimingGroup,
 * which stops members in reverse order and caches the longest member duration; the sequence
 * replaces that duration with the sum. start marks the group started, so add and remove throw
 * until stop. The sequence also sizes its done and offsets arrays in start, and they stay matched
 * to the list because the list cannot change while the group is started.
 */
package timing;

import java.util.Iterator;

final class TimingGroups {

  static TimingCollection newSequence() {
    return new SequenceGroup();
  }

  static TimingCollection newParallel() {
    return new ParallelGroup();
  }

  private TimingGroups() {}

  ///////////////
  // Inner classes

  private final static class SequenceGroup extends BaseTimingGroup {

    boolean[] done = null;
    double[] offsets = null;
    
    ///////////////
    // Template methods of base class

    public void start() {
      started = true;
      if( timings.isEmpty() ) {
        return;
      }
      done = new boolean[timings.size()];
      offsets = new double[timings.size()];

      double duration = getDuration();
      long elapsed = 0;
      int length = timings.size();
      for( int i = 0; i < length; i++ ) {
        Timing timing = ( Timing )timings.get( i );
        timing.start();
        done[i] = false;
        // position at which this timing ends: the shares of it and all earlier timings
        elapsed += timing.getDuration();
        // For members lasting 100 and 300, the total is 400 and the offsets become 0.25 and 1.0; a
        // zero total leaves every offset at 0.
        offsets[i] = duration > 0.0 ? ( elapsed / duration ) : 0.0;
      }
    }

    public void update( double pos ) {
      if( timings.isEmpty() ) {
        return;
      }
      int length = timings.size();
      for( int i = 0; i < length; i++ ) {
        // Example with offsets 0.25 and 1.0: pos 0.5 finishes the first member with update(1.0)
        // and gives the second (0.5 - 0.25) / 0.75 = 0.33.
        double begin = i > 0 ? offsets[i - 1] : 0.0;
        if( pos < begin ) {
          // this and the later timings have not begun yet
          break;
        }
        if( pos <= offsets[i] ) {
          // A member with no share (offsets[i] equal to begin) is sent straight to 1.0, so a
          // zero-length member completes as soon as pos reaches it.
          double rep = offsets[i] > begin ? ( ( pos - begin ) / ( offsets[i] - begin ) ) : 1.0;
          if( 1.0 < rep ) {
            rep = 1.0;
          } else if( rep < 0.0 ) {
            rep = 0.0;
          }
          ((Timing)this.timings.get(i)).update( rep );
          // done only blocks the catch-up call below, so a member that reached 1.0 here is not
          // sent 1.0 again once pos moves past its share.
          if( rep == 1.0 ) {
            done[i] = true;
          }
        } else if( !done[i] ) {
          // past this timing's share: finish it once
          ((Timing)this.timings.get(i)).update( 1.0 );
          done[i] = true;
        }
      }
    }

    public long getDuration() {
      // one member after another: the sum of their durations
      long sum = 0;
      for( Iterator iter = timings.iterator(); iter.hasNext(); ) {
        sum += ( ( Timing )iter.next() ).getDuration();
      }
      return sum;
    }
  }

  private final static class ParallelGroup extends BaseTimingGroup {

    ///////////////
    // Template methods of base class

    public void start() {
      started = true;
      if( timings.isEmpty() ) {
        return;
      }
      for( Iterator iter = timings.iterator(); iter.hasNext(); ) {
        ((Timing)iter.next()).start();
      }
    }

    public void update( double pos ) {
      if( timings.isEmpty() ) {
        return;
      }
      // Every member gets the same group position unchanged, so all of them start at 0 and reach 1
      // together, whatever their own durations.
      for( Iterator iter = timings.iterator(); iter.hasNext(); ) {
        ((Timing)iter.next()).update( pos );
      }
    }

  }

  private abstract static class BaseTimingGroup extends AbstractTimingCollection {
    
    long maxDuration = 0;
    
   ///////////////
    // Template methods

    public void stop() {
      if( timings.isEmpty() ) {
        started = false;
        return;
      }
      int length = timings.size() - 1;
      // Members are stopped last to first, the reverse of the order in which they were started.
      for( int i = length; i > -1; i-- ) {
        ( ( Timing )timings.get( i ) ).stop();
      }
      started = false;
    }

    public long getDuration() {
      // The longest member duration is recomputed only after add or remove has set modified;
      // otherwise the value cached in maxDuration is returned.
      if( modified ) {
        long max = 0;
        for( Iterator iter = timings.iterator(); iter.hasNext(); ) {
          Timing timing = ( Timing )iter.next();
          if( timing.getDuration() > max ) {
            max = timing.getDuration();
          }
        }
        maxDuration = max;
        modified = false;
      }
      return maxDuration;
    }

  }

}
