/*
 * Tests the Timings combinators with a Recorder that logs every start, stop and position it
 * receives. Each check drives a combined timing with positions from 0 to 1 and compares the
 * positions and events the inner recorders saw, or the combined duration.
 */
package timing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TimingsTest {

  /** Records "start", "stop" and every position it is driven with. */
  static final class Recorder implements Timing {
    /**
     * Returned by getDuration, so combinators can add up or compare member durations.
     */
    final long duration;
    final List<Object> events = new ArrayList<>();

    Recorder(long duration) {
      this.duration = duration;
    }

    public void start() {
      events.add("start");
    }

    public void update(double pos) {
      events.add(pos);
    }

    public void stop() {
      events.add("stop");
    }

    public long getDuration() {
      return duration;
    }
  }

  @Test
  void easesSequencesParallelsRepeatsAndDelays() {
    Recorder eased = new Recorder(100);
    Timing easeInOut = Timings.easeInOut(eased);
    easeInOut.update(0.25);
    easeInOut.update(0.75);
    // Ease-in-out maps 0.25 to 0.125 and 0.75 to 0.875, symmetric about the midpoint.
    assertEquals(List.of(0.125, 0.875), eased.events);

    Recorder a = new Recorder(100), b = new Recorder(100);
    TimingCollection sequence = Timings.sequence(a, b);
    assertEquals(200, sequence.getDuration());
    sequence.start();
    sequence.update(0.25);
    // Each member fills half of the 200 total, so 0.25 is a at 0.5, and 0.75 finishes a at 1.0 and
    // starts b at 0.5.
    sequence.update(0.75);
    sequence.update(1.0);
    assertEquals(List.of("start", 0.5, 1.0), a.events);
    assertEquals(List.of("start", 0.5, 1.0), b.events);

    // Parallel takes the longer member's 300, not the sum 400.
    assertEquals(300, Timings.parallel(new Recorder(100), new Recorder(300)).getDuration());
    // unlike sequence, group takes the duration of its longest member (Timings' own comment)
    assertEquals(300, Timings.group(new Recorder(100), new Recorder(300)).getDuration());

    Recorder inner = new Recorder(100);
    Timing repeat = Timings.repeatTimes(inner, 2, true);
    repeat.start();
    repeat.update(0.25);
    repeat.update(0.5);
    // With two passes each half maps to 0 to 1. Reaching 0.5 ends the first pass with stop, and
    // 0.75 restarts at 0.5; the true third argument shows up as the stop and start between passes.
    repeat.update(0.75);
    assertEquals(List.of("start", 0.5, 1.0, "stop", "start", 0.5), inner.events);

    // A negative delay length is rejected.
    assertThrows(IllegalArgumentException.class, () -> Timings.delay(-1));
  }

  @Test
  void repeatCountsEverySlicePassedInOneStep() {
    Recorder inner = new Recorder(100);
    Timing repeat = Timings.repeatTimes(inner, 4, false);
    repeat.start();
    repeat.update(0.625);
    repeat.update(0.6875);
    // With four passes, 0.625 is 2.5 slices and 0.6875 is 2.75. The inner sees 1.0 for the slices
    // jumped over, then 0.75 in the third pass, with no stop or start between passes when the
    // third argument is false.
    assertEquals(List.of("start", 1.0, 0.75), inner.events);
  }
}
