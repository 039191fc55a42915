/*
 * Wraps a Timing so that each position passes through an Interpolator before it reaches the
 * wrapped timing, while start, stop and getDuration go straight through. EaseInOutCurve is the
 * interpolator built here: it maps positions in [0, 1] onto [0, 1] with a speed that rises
 * linearly up to accelEnd, stays constant up to decelStart and falls linearly to zero at 1.
 * createEaseInOut checks and orders the two bounds before building a curve.
 */
package timing;

class EasedTiming implements Timing {
  
  private final Timing inner;
  private Interpolator interpolator;

  EasedTiming( Timing inner, Interpolator interpolator ) {
    this.inner = inner;
    this.interpolator = interpolator;
  }
  
  /////////////////////
  // Interface methods of Timing
  
  public void start() {
    inner.start();
  }
  
  public void update( double position ) {
    // The interpolator, not the caller, decides the position the inner timing sees; after
    // setInterpolator, the next update uses the new one.
    inner.update( interpolator.interpolate( position ) );
  }
  
  public void stop() {
    inner.stop();
  }
  
  public long getDuration() {
    return inner.getDuration();
  }
  
  /////////////////////
  // Methods
  
  public Interpolator getInterpolator() {
    return interpolator;
  }
  
  public void setInterpolator( Interpolator interpolator ) {
    this.interpolator = interpolator;
  }

  public static Interpolator createEaseInOut( double durationAccel, double startDecel ) {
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
    // Both bounds must lie in [0, 1], and bounds given in the wrong order are swapped, so (0.7,
    // 0.3) builds the same curve as (0.3, 0.7).
    if( startDecel < durationAccel ) {
      double tmp = durationAccel;
      durationAccel = startDecel;
      startDecel = tmp;
    }
    return new EaseInOutCurve( durationAccel, startDecel );
  }
  
  ///////////////
  // Inner classes
  
  static class EaseInOutCurve implements Interpolator {
    
    private final double peakVelocity;
    private final double accelEnd;
    private final double decelStart;
    
    EaseInOutCurve( double durationAccel, double startDecel ) {
      // The phases last accelEnd, decelStart - accelEnd and 1 - decelStart, and the two ramps
      // average half the peak, so the area is peakVelocity * (1 - a + d) / 2; a peak of 2 / (1 - a
      // + d) makes that 1.
      double duration = 1.0 - durationAccel + startDecel;
      // Area under the velocity-time curve always equals 1.0
      this.peakVelocity = 2.0 / duration;
      this.accelEnd = durationAccel;
      this.decelStart = startDecel;
    }

    /////////////////////
    // Interface methods of Interpolator

    public double interpolate( double position ) {
      if( 0.0 >= position ) {
        return 0.0;
      }
      if( 1.0 <= position ) {
        return 1.0;
      }
      double result;
      // For accelEnd = decelStart = 0.5 the peak is 2: position 0.25 gives 0.125, 0.5 gives 0.5
      // through the constant-speed branch, and 0.75 gives 1 - 0.125 = 0.875; the three branches
      // meet at the bounds, so the curve has no jumps.
      if( this.accelEnd > position ) {
        result = peakVelocity / ( 2 * this.accelEnd ) * position * position;
      } else if( this.decelStart < position ) {
        double dist = 1.0 - position;
        double remaining
          = peakVelocity / ( 2.0 - 2 * this.decelStart ) * dist * dist;
        result = 1.0 - remaining;
      } else {
        double dist = position - this.accelEnd / 2;
        result = peakVelocity * dist;
      }
      return result;
    }

  }

  ///////////////
  // Interfaces

  public interface Interpolator {
    
    double interpolate( double value );
    
  }
}
