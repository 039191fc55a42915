/*
 * Public entry point that builds Timing objects: eased wrappers, sequences and parallel groups,
 * repetitions, fixed delays and a guard against a double start or stop. The factories check their
 * arguments here and then delegate to EasedTiming, TimingGroups, DurationGroups and Repeats. The
 * two-argument group builders create an empty collection and add first, then second.
 */
package timing;

import timing.EasedTiming.Interpolator;

public final class Timings {

  public static Timing easeInOut( Timing timing ) {
    // Equal bounds of 0.5 leave no constant-speed phase: the speed rises for the first half and
    // falls for the second, peaking at 2.
    Interpolator interpolator = new EasedTiming.EaseInOutCurve( 0.5, 0.5 );
    return new EasedTiming( timing, interpolator );
  }
  
  public static Timing easeInOutWith( 
    Timing timing, 
    double durationAccel, 
    double startDecel 
  ) {
    if( 0.0 > durationAccel ) {
      throw new IllegalArgumentException( "stopAcceleration: " + durationAccel );
    }
    if( 1.0 < durationAccel ) {
      throw new IllegalArgumentException( "stopAcceleration: " + durationAccel );
    }
    if( 0.0 > startDecel ) {
      throw new IllegalArgumentException( "startDeceleration: " + startDecel );
    }
    if( 1.0 < startDecel ) {
      throw new IllegalArgumentException( "startDeceleration: " + startDecel );
    }
    // This is the same range check and swap as in EasedTiming.createEaseInOut; either bound may be
    // 0 or 1, and reversed bounds are reordered rather than rejected.
    if( startDecel < durationAccel ) {
      double tmp = durationAccel;
      durationAccel = startDecel;
      startDecel = tmp;
    }
    Interpolator interpolator = new EasedTiming.EaseInOutCurve( durationAccel, startDecel );
    return new EasedTiming( timing, interpolator );
  }

  public static TimingCollection newSequence() {
    return TimingGroups.newSequence();
  }

  public static TimingCollection sequence( Timing first, Timing second ) {
    TimingCollection result = TimingGroups.newSequence();
    // The collection from TimingGroups ignores null in add, so passing null yields a sequence with
    // one member or with none.
    result.add( first );
    result.add( second );
    return result;
  }

  public static TimingCollection newParallel() {
    return TimingGroups.newParallel();
  }

  public static TimingCollection parallel( Timing first, Timing second ) {
    TimingCollection result = TimingGroups.newParallel();
    result.add( first );
    result.add( second );
    return result;
  }
  
  public static TimingCollection newTimingGroup() {
    return DurationGroups.newSequence();
  }
  
  public static TimingCollection group( Timing first, Timing second ) {
    TimingCollection result = DurationGroups.newSequence();
    result.add( first );
    result.add( second );
    return result;
  }
  
  public static TimingCollection newParallelGroup() {
    return DurationGroups.newParallel();
  }
  
  public static TimingCollection parallelGroup( Timing first, Timing second ) {
    TimingCollection result = DurationGroups.newParallel();
    result.add( first );
    result.add( second );
    return result;
  }
  
  public static Timing repeatFor( 
    Timing timing, 
    long preferredDuration, 
    boolean restart 
  ) {
    // Requiring preferredDuration to be at least the timing's duration guarantees at least one
    // repetition; for a 300-long timing and 1000 requested, Repeats truncates to 3 repetitions
    // spread over 1000.
    if( timing.getDuration() > preferredDuration ) {
      String msg = timing.getDuration() + " >  " + preferredDuration;
      throw new IllegalArgumentException( msg );
    }
    Timing result;
    if( restart ) {
      result = Repeats.restartingRepeatFor( timing, preferredDuration );
    } else {
      result = Repeats.repeatFor( timing, preferredDuration );
    }
    return result;
  }
  
  public static Timing repeatTimes( Timing timing, int repetitions, boolean restart ) {
    // The reported duration is the inner duration times repetitions, so 250 repeated 4 times lasts
    // 1000.
    if( repetitions < 1 ) {
      throw new IllegalArgumentException( "repetitions = " + repetitions + " < 1" );
    }
    Timing result;
    if( restart ) {
      result = Repeats.restartingRepeat( timing, repetitions );
    } else {
      result = Repeats.repeat( timing, repetitions );
    }
    return result;
  }
  
  public static Timing delay( long preferredDuration ) {
    // Zero is allowed and gives a timing that lasts nothing; the FixedDuration ignores start,
    // update and stop and only reports its length, so inside a sequence it holds a gap of that
    // share.
    if( preferredDuration < 0 ) {
      throw new IllegalArgumentException( "preferredDuration = " + preferredDuration + " < 0" );
    }
    return new FixedDuration( preferredDuration );
  }
  
  public static Timing guard( Timing timing ) {
    return new GuardedTiming( timing );
  }
  
  private Timings() {
    // prevent instantiation
  }
  
  ///////////////
  // Inner classes

  private final static class GuardedTiming implements Timing {
    
    /**
     * The started flag lets repeated start calls reach the wrapped timing only once, and stop
     * reaches it only after a start; update is passed through whether started or not.
     */
    GuardedTiming( Timing timing ) {
      this.timing = timing;
      this.started = false;
    }

    public void start() {
      if( !started ) {
        timing.start();
        started = true;
      }
    }

    public void update( double position ) {
      timing.update( position );
    }

    public void stop() {
      if( started ) {
        timing.stop();
        started = false;
      }
    }

    public long getDuration() {
      return timing.getDuration();
    }

    private final Timing timing;
    private boolean started;
    
  }

  private final static class FixedDuration implements Timing {

    FixedDuration( long duration ) {
      this.duration = duration;
    }
    
    public void start() {
      // do nothing
    }

    public void update( double position ) {
      // do nothing
    }

    public void stop() {
      // do nothing
    }

    public long getDuration() {
      return duration;
    }

    private final long duration;

  }
}
