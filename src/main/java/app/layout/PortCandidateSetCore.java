package app.layout;

import api.Edge2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The port candidates of a node, each with the number of edge ends it can take.
 */
public class PortCandidateSetCore {

    private final List entries = new ArrayList();

    /**
     * Adds a candidate that takes any number of edge ends.
     */
    public void add(PortCandidateCore candidate) {
        // Integer.MAX_VALUE stands for an unbounded capacity.
        add(candidate, Integer.MAX_VALUE);
    }

    public void add(PortCandidateCore candidate, int connections) {
        entries.add(new EntryCore(candidate, connections));
    }

    /**
     * Returns the number of edge ends all candidates together can take.
     */
    public int getConnectionCount() {
        // The sum is taken in a long: two unbounded entries add up to 2^32 - 2, which is then
        // clamped to Integer.MAX_VALUE.
        long count = 0;
        for (int i = 0; i < entries.size(); i++) {
            count += ((EntryCore) entries.get(i)).connections;
        }
        return (int) Math.min(count, Integer.MAX_VALUE);
    }

    public void remove(EntryCore entry) {
        // EntryCore does not override equals, so only this very entry object is removed.
        entries.remove(entry);
    }

    public Iterator getEntries() {
        return entries.iterator();
    }

    public CandidateMatcherCore createMatcher() {
        return new CandidateMatcherCore();
    }

    /**
     * A candidate with its capacity.
     */
    public static class EntryCore {

        private final PortCandidateCore candidate;
        private final int connections;

        EntryCore(PortCandidateCore candidate, int connections) {
            this.candidate = candidate;
            this.connections = connections;
        }

        public PortCandidateCore getPortCandidate() {
            return candidate;
        }

        public int getConnections() {
            return connections;
        }
    }

    /**
     * Hands out the entries of the set edge end by edge end: each call gives the cheapest entry
     * that still has room for the asked number of connections and uses one of them. The edge,
     * crossing and length arguments do not change the choice of this matcher.
     */
    public class CandidateMatcherCore {

        /**
         * The counts are indexed by entry position and sized when the matcher is created. The
         * matcher reads the enclosing set's list.
         */
        private final int[] used = new int[entries.size()];

        public EntryCore findMatchingCandidate(Edge2 edge, boolean avoidCrossings, double length, double deviance, int minConnections) {
            return findMatchingCandidate(edge, avoidCrossings, minConnections);
        }

        public EntryCore findMatchingCandidate(Edge2 edge, boolean avoidCrossings, int minConnections) {
            int best = -1;
            for (int i = 0; i < used.length; i++) {
                EntryCore entry = (EntryCore) entries.get(i);
                // A minConnections below 1 counts as 1, so a full entry is never handed out. The
                // strict comparison keeps the earliest entry among equal costs.
                if (entry.connections - used[i] >= Math.max(1, minConnections)
                        && (best < 0 || entry.candidate.getCost() < ((EntryCore) entries.get(best)).candidate.getCost())) {
                    best = i;
                }
            }
            // When no entry has room, null is returned and no count changes.
            if (best < 0) {
                return null;
            }
            used[best]++;
            return (EntryCore) entries.get(best);
        }

        public EntryCore findMatchingCandidate() {
            return findMatchingCandidate(null, false, 1);
        }
    }
}
