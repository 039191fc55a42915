// Stand-in for the simulated-annealing label placement algorithm (see README "Stand-ins"): the
// plain greedy choice of CoreMISLabelingAlgorithm, stopped when the maximal duration is over;
// the labels choose in label order in deterministic mode, otherwise in random order.
package app.layout.labeling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoreSALabeling extends CoreMISLabelingAlgorithm {

    private boolean deterministicModeEnabled;
    private long maximalDuration = Long.MAX_VALUE;

    public boolean isDeterministicModeEnabled() {
        return deterministicModeEnabled;
    }

    public void setDeterministicModeEnabled(boolean deterministicModeEnabled) {
        this.deterministicModeEnabled = deterministicModeEnabled;
    }

    public long getMaximalDuration() {
        return maximalDuration;
    }

    public void setMaximalDuration(long maximalDuration) {
        this.maximalDuration = maximalDuration;
    }

    protected List order(List candidateLists) {
        if (deterministicModeEnabled) {
            return candidateLists;
        }
        List shuffled = new ArrayList(candidateLists);
        Collections.shuffle(shuffled);
        return shuffled;
    }

    protected boolean isTimeUp(long start) {
        return System.currentTimeMillis() - start > maximalDuration;
    }
}
