/*
 * Turns one Timing into a repeated one by splitting the outer position range into equal slices,
 * one per repetition, and replaying the inner timing over each slice. Both variants fix the
 * repetition count and the reported duration when they are built. The restarting variant also
 * stops and starts the inner timing whenever a slice finishes before the end.
 */
package timing;

final class Repeats {
  
  static Timing repeat( Timing timing, int repetitions ) {
    return new RepeatTiming( timing, repetitions, timing.getDuration() * repetitions );
  }

  static Timing repeatFor( Timing timing, long preferredDuration ) {
    // The count is truncated: a 300-long timing asked to fill 1000 repeats 3 times, each slice
    // stretched to a third of 1000.
    int repetitions = ( int )( preferredDuration / timing.getDuration() );
    return new RepeatTiming( timing, repetitions, preferredDuration );
  }

  static Timing restartingRepeat( Timing timing, int repetitions ) {
    return new RestartingRepeatTiming( timing, repetitions, timing.getDuration() * repetitions );
  }

  static Timing restartingRepeatFor( Timing timing, long preferredDuration ) {
    int repetitions = ( int )( preferredDuration / timing.getDuration() );
    return new RestartingRepeatTiming( timing, repetitions, preferredDuration );
  }

  private static class RepeatTiming implements Timing {

    RepeatTiming( Timing inner, int repeatCount, long period ) {
      this.inner = inner;
      this.repeatCount = repeatCount;
      this.period = period;
      this.completed = 0;
      this.fraction = 0;
    }

    public void start() {
      completed = 0;
      // With 4 repetitions each slice is 0.25 wide, and completed counts finished slices from zero
      // for this run.
      fraction = 1.0 / repeatCount;
      inner.start();
    }

    public void update( double pos ) {
      // position within the current repetition
      double rep = ( pos - ( completed * fraction ) ) / fraction;
      // Example with 4 repetitions and completed 0: pos 0.6 gives rep 2.4, which is clamped to 1
      // and finishes the first slice; completed then becomes 2, so pos 0.65 maps to 0.6 of the
      // third slice.
      if( 1.0 < rep ) {
        rep = 1.0;
      }
      if( 0.0 > rep ) {
        rep = 0.0;
      }
      inner.update( rep );
      // Only a clamped value of exactly 1.0 counts repetitions as done: this one and every further
      // slice that pos has passed, so the next call measures from the slice pos lies in.
      if( 1.0 <= rep ) {
        completed = Math.max( completed + 1, ( int )( pos / fraction ) );
      }
    }

    public void stop() {
      inner.stop();
      completed = 0;
      fraction = 1.0;
    }

    public long getDuration() {
      return period;
    }
    
    final Timing inner;
    final int repeatCount;
    final long period;
    int completed;
    double fraction;

  }
  
  private final static class RestartingRepeatTiming extends RepeatTiming {

    public RestartingRepeatTiming( Timing inner, int repeatCount, long period ) {
      super( inner, repeatCount, period );
    }

    public void update( double pos ) {
      int lastCompleted = completed;
      super.update( pos );
      // A restart happens only when a slice has just finished and pos has not reached the end, so
      // the last repetition ends on update(1.0) and is left for stop to conclude.
      if( lastCompleted < completed && pos < 1.0 ) {
        inner.stop();
        inner.start();
      }
    }

  }

  private Repeats(){}
}
