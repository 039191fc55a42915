// Stand-in for the independent-set label placement algorithm (an engine-sized algorithm, see
// README "Stand-ins"). It keeps every setting it is given, the optimization strategy only
// stored, but chooses plainly: label by label, the candidate that overlaps the fewest nodes,
// edges and already placed labels, of equal ones the one with the higher profit, then the first.
package app.layout.labeling;

import app.layout.CoreLabelCandidate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CoreMISLabelingAlgorithm extends CoreLabelingAlgorithm {

    private byte optimizationStrategy;

    public byte getOptimizationStrategy() {
        return optimizationStrategy;
    }

    public void setOptimizationStrategy(byte optimizationStrategy) {
        this.optimizationStrategy = optimizationStrategy;
    }

    protected void chooseCandidates(List candidateLists, List obstacles) {
        List placed = new ArrayList(obstacles);
        long start = System.currentTimeMillis();
        for (Iterator it = order(candidateLists).iterator(); it.hasNext() && !isTimeUp(start);) {
            CoreLabelCandidate best = null;
            double bestCost = Double.POSITIVE_INFINITY;
            double bestProfit = 0;
            for (Iterator c = ((List) it.next()).iterator(); c.hasNext();) {
                CoreLabelCandidate candidate = (CoreLabelCandidate) c.next();
                double cost = getCost(candidate, placed);
                double profit = getProfit(candidate);
                if (cost < bestCost || cost == bestCost && best != null && profit > bestProfit) {
                    best = candidate;
                    bestCost = cost;
                    bestProfit = profit;
                }
            }
            if (best != null) {
                best.apply();
                placed.add(best.getBox());
            }
        }
    }

    /**
     * Returns the order in which the labels choose.
     */
    protected List order(List candidateLists) {
        return candidateLists;
    }

    /**
     * Tells whether the time for choosing is up; the labels not yet reached stay where they are.
     */
    protected boolean isTimeUp(long start) {
        return false;
    }
}
