// Stand-in for GRIP, the multilevel force-directed layouter (an engine-sized algorithm, see
// README "Stand-ins"). It keeps every setting it is given and runs the basic spring embedder in
// rounds of 30 steps each: the rounds cool from the initial temperature down to the laxity, the
// final rounds run at the laxity. A smart initial placement starts from the current places,
// otherwise from random ones; deterministic mode fixes the random seed. Afterwards every edge is
// a straight line.
package app.layout.bends;

import api.EdgeCursor2;
import app.layout.AbstractLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

import java.util.Random;

public class CoreGRIP extends AbstractLayouter {

    private static final int STEPS_PER_ROUND = 30;

    private int rounds = 10;
    private int finalRounds = 20;
    private int preferredEdgeLength = 80;
    private int initialTemperature = 60;
    private boolean smartInitialPlacement = true;
    private boolean deterministic;
    private double laxity = 1;
    private boolean nodeSizeAware = true;

    protected boolean canLayout(LayoutGraph2 graph) {
        return canLayoutCore(graph);
    }

    protected void layoutCore(LayoutGraph2 graph) {
        doLayoutCore(graph);
    }

    public boolean canLayoutCore(LayoutGraph2 graph) {
        return true;
    }

    public void doLayoutCore(LayoutGraph2 graph) {
        SpringEmbedder embedder = new SpringEmbedder(graph, preferredEdgeLength, null);
        embedder.nodeSizeAware = nodeSizeAware;
        Random random = deterministic ? new Random(0) : new Random();
        if (!smartInitialPlacement) {
            embedder.placeRandomly(random);
        }
        embedder.separateCoincident(random);
        int coolingSteps = rounds * STEPS_PER_ROUND;
        for (int step = 0; step < coolingSteps; step++) {
            embedder.step(laxity + (initialTemperature - laxity) * (coolingSteps - step) / coolingSteps);
        }
        for (int step = 0; step < finalRounds * STEPS_PER_ROUND; step++) {
            embedder.step(laxity);
        }
        embedder.commit(graph);
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            GraphGeometry.resetPath(graph, ec.edge());
        }
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public int getFinalRounds() {
        return finalRounds;
    }

    public void setFinalRounds(int finalRounds) {
        this.finalRounds = finalRounds;
    }

    public int getPreferredEdgeLength() {
        return preferredEdgeLength;
    }

    public void setPreferredEdgeLength(int preferredEdgeLength) {
        this.preferredEdgeLength = preferredEdgeLength;
    }

    public int getInitialTemperature() {
        return initialTemperature;
    }

    public void setInitialTemperature(int initialTemperature) {
        this.initialTemperature = initialTemperature;
    }

    public boolean isSmartInitialPlacement() {
        return smartInitialPlacement;
    }

    public void setSmartInitialPlacement(boolean smartInitialPlacement) {
        this.smartInitialPlacement = smartInitialPlacement;
    }

    public boolean isDeterministic() {
        return deterministic;
    }

    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public double getLaxity() {
        return laxity;
    }

    public void setLaxity(double laxity) {
        this.laxity = laxity;
    }

    public boolean isNodeSizeAware() {
        return nodeSizeAware;
    }

    public void setNodeSizeAware(boolean nodeSizeAware) {
        this.nodeSizeAware = nodeSizeAware;
    }
}
