// Stand-in for the port candidate list optimizer of the incremental layered layout (an
// engine-sized assignment optimization, see README "Stand-ins"). It keeps every setting it is
// given but decides plainly: after layering, and again after sequencing, each edge end whose node
// has a port candidate set (the node provider under CANDIDATE_SET_KEY) gets the cheapest
// candidate that still has room, turned to the layout orientation, as its port constraint (under
// the EdgeKeys providers, which it creates when missing).
package app.layout.data.binding;

import api.CutCallback;
import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import app.layout.EdgeKeys;
import app.layout.LayoutGraph2;
import app.layout.PortCandidateSetCore;

import java.util.HashMap;
import java.util.Map;

public class PCListOptimizer2 implements PortConstraintOptimizer2 {

    /**
     * Data key of the node provider that gives each node's {@link PortCandidateSetCore}.
     */
    public static final Object CANDIDATE_SET_KEY = "app.layout.data.binding.PCListOptimizer2.CANDIDATE_SET_KEY";

    private boolean deterministic = true;
    private double crossingPenalty = 1;
    private double overUsagePenalty = 1000;
    private int mirrorMask;
    private byte layoutOrientation;

    public void optimizeAfterLayering(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp, ItemFactory2 itemFactory) {
        assign(graph);
    }

    public void optimizeAfterSequencing(LayoutGraph2 graph, Layers2 layers, LayoutDataProvider2 ldp, ItemFactory2 itemFactory) {
        assign(graph);
    }

    private void assign(LayoutGraph2 graph) {
        DataProvider2 candidateSets = graph.getDataProvider(CANDIDATE_SET_KEY);
        if (candidateSets == null) {
            return;
        }
        CutCallback sourceConstraints = constraints(graph, EdgeKeys.KEY_B);
        CutCallback targetConstraints = constraints(graph, EdgeKeys.KEY_A);
        Map matchers = new HashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            match(edge, edge.source(), candidateSets, matchers, sourceConstraints);
            match(edge, edge.target(), candidateSets, matchers, targetConstraints);
        }
    }

    private void match(Edge2 edge, Node2 node, DataProvider2 candidateSets, Map matchers, CutCallback constraints) {
        PortCandidateSetCore set = (PortCandidateSetCore) candidateSets.get(node);
        if (set == null) {
            return;
        }
        PortCandidateSetCore.CandidateMatcherCore matcher = (PortCandidateSetCore.CandidateMatcherCore) matchers.computeIfAbsent(node, k -> set.createMatcher());
        PortCandidateSetCore.EntryCore entry = matcher.findMatchingCandidate(edge, true, 1);
        if (entry != null) {
            constraints.set(edge, entry.getPortCandidate().toPortConstraintForLayoutOrientation(layoutOrientation));
        }
    }

    private CutCallback constraints(LayoutGraph2 graph, Object key) {
        DataProvider2 existing = graph.getDataProvider(key);
        if (existing instanceof CutCallback) {
            return (CutCallback) existing;
        }
        CutCallback map = graph.createEdgeMap();
        if (existing != null) {
            for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
                map.set(ec.edge(), existing.get(ec.edge()));
            }
        }
        graph.addDataProvider(key, map);
        return map;
    }

    public boolean deterministic() {
        return deterministic;
    }

    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public double crossingPenalty() {
        return crossingPenalty;
    }

    public void setCrossingPenalty(double penalty) {
        crossingPenalty = penalty;
    }

    public double overUsagePenalty() {
        return overUsagePenalty;
    }

    public void setOverUsagePenalty(double penalty) {
        overUsagePenalty = penalty;
    }

    public int mirrorMask() {
        return mirrorMask;
    }

    public void setMirrorMask(int mirrorMask) {
        this.mirrorMask = mirrorMask;
    }

    public byte layoutOrientation() {
        return layoutOrientation;
    }

    public void setLayoutOrientation(byte orientation) {
        layoutOrientation = orientation;
    }
}
