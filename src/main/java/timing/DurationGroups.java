package timing;

import java.util.Iterator;

/**
 * Groups that take the duration of their longest member. A sequence still runs its members one
 * after another, so within that duration they play faster than on their own; a parallel group runs
 * them together.
 */
final class DurationGroups {

  static TimingCollection newSequence() {
    return new LongestMemberSequence();
  }

  static TimingCollection newParallel() {
    // the parallel group of TimingGroups already lasts as long as its longest member
    return TimingGroups.newParallel();
  }

  private DurationGroups() {}

  ///////////////
  // Inner classes

  private final static class LongestMemberSequence extends AbstractTimingCollection {

    /**
     * This sequence plays the members; the inherited collection only holds them for getDuration.
     */
    private final TimingCollection sequence = TimingGroups.newSequence();

    /**
     * Every member goes into both collections, so the duration covers exactly the members that are
     * played.
     */
    public void add( Timing timing ) {
      super.add( timing );
      sequence.add( timing );
    }

    public void remove( Timing timing ) {
      super.remove( timing );
      sequence.remove( timing );
    }

    public void start() {
      started = true;
      sequence.start();
    }

    /**
     * Positions go to the sequence unchanged, so it fits all members into the group's one
     * duration.
     */
    public void update( double pos ) {
      sequence.update( pos );
    }

    public void stop() {
      sequence.stop();
      started = false;
    }

    public long getDuration() {
      // An empty group lasts 0. Members of 100 and 300 give 300.
      long max = 0;
      for( Iterator iter = timings.iterator(); iter.hasNext(); ) {
        max = Math.max( max, ( ( Timing )iter.next() ).getDuration() );
      }
      return max;
    }
  }
}
