// Stand-in for the organic (force-directed) layouter (an engine-sized algorithm, see README
// "Stand-ins"). It keeps every setting it is given; the spring embedder runs with the repulsion,
// attraction, gravity, preferred edge length and node size setting, cooling from the initial to
// the final temperature over iterationFactor * 60 * n steps or until the maximum duration is
// over; the sphere of action fixes (only selection) or slows (mainly selection) the nodes not
// marked by SELECTED_NODES; the initial placement starts from random places, the origin or the
// current places; deterministic mode fixes the random seed. Group settings and the tree
// beautifier are only stored. Afterwards every edge is a straight line.
package app.layout.bends;

import api.DataProvider2;
import api.EdgeCursor2;
import app.layout.AbstractLayouter;
import app.layout.CoreLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;
import app.layout.grouping.CoreGroupBoundsCalculator;

import java.util.Random;

public class CoreOrganicLayouter extends AbstractLayouter {

    public static final byte ALL = 0;
    public static final byte MAINLY_SELECTION = 1;
    public static final byte ONLY_SELECTION = 2;

    public static final byte INITIAL_PLACEMENT_RANDOM = 0;
    public static final byte INITIAL_PLACEMENT_AT_ORIGIN = 1;
    public static final byte INITIAL_PLACEMENT_AS_IS = 2;

    private int repulsion = 1;
    private int attraction = 2;
    private CoreGroupBoundsCalculator groupBoundsCalculator;
    private double groupNodeCompactness = 0.5;
    private byte groupNodePolicy;
    private double initialTemperature = 40;
    private double finalTemperature = 1;
    private boolean activateDeterministicMode;
    private boolean activateTreeBeautifier;
    private double gravityFactor;
    private byte sphereOfAction = ALL;
    private byte initialPlacement = INITIAL_PLACEMENT_AS_IS;
    private long maximumDuration = 30000;
    private double iterationFactor = 3;
    private int preferredEdgeLength = 80;
    private boolean obeyNodeSize = true;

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
        embedder.repulsion = repulsion;
        embedder.attraction = attraction;
        embedder.gravity = gravityFactor;
        embedder.nodeSizeAware = obeyNodeSize;
        DataProvider2 selected = graph.getDataProvider(CoreLayouter.SELECTED_NODES);
        for (int i = 0; i < embedder.nodes.length && sphereOfAction != ALL && selected != null; i++) {
            if (!selected.getBool(embedder.nodes[i])) {
                embedder.inertia[i] = sphereOfAction == ONLY_SELECTION ? 1 : 0.5;
            }
        }
        Random random = activateDeterministicMode ? new Random(0) : new Random();
        if (initialPlacement == INITIAL_PLACEMENT_RANDOM) {
            embedder.placeRandomly(random);
        } else if (initialPlacement == INITIAL_PLACEMENT_AT_ORIGIN) {
            for (int i = 0; i < embedder.nodes.length; i++) {
                if (embedder.inertia[i] < 1) {
                    embedder.x[i] = 0;
                    embedder.y[i] = 0;
                }
            }
        }
        embedder.separateCoincident(random);
        int steps = (int) Math.max(1, iterationFactor * 60 * embedder.nodes.length);
        long end = System.currentTimeMillis() + maximumDuration;
        for (int step = 0; step < steps && System.currentTimeMillis() <= end; step++) {
            embedder.step(initialTemperature * Math.pow(finalTemperature / initialTemperature, step / (double) steps));
        }
        embedder.commit(graph);
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            GraphGeometry.resetPath(graph, ec.edge());
        }
    }

    /**
     * Releases the data of the last run; this layouter keeps none between runs.
     */
    public void dispose() {
    }

    public int getRepulsion() {
        return repulsion;
    }

    public void setRepulsion(int repulsion) {
        this.repulsion = repulsion;
    }

    public int getAttraction() {
        return attraction;
    }

    public void setAttraction(int attraction) {
        this.attraction = attraction;
    }

    public CoreGroupBoundsCalculator getGroupBoundsCalculator() {
        return groupBoundsCalculator;
    }

    public void setGroupBoundsCalculator(CoreGroupBoundsCalculator groupBoundsCalculator) {
        this.groupBoundsCalculator = groupBoundsCalculator;
    }

    public double getGroupNodeCompactness() {
        return groupNodeCompactness;
    }

    public void setGroupNodeCompactness(double groupNodeCompactness) {
        this.groupNodeCompactness = groupNodeCompactness;
    }

    public byte getGroupNodePolicy() {
        return groupNodePolicy;
    }

    public void setGroupNodePolicy(byte groupNodePolicy) {
        this.groupNodePolicy = groupNodePolicy;
    }

    public double getInitialTemperature() {
        return initialTemperature;
    }

    public void setInitialTemperature(double initialTemperature) {
        this.initialTemperature = initialTemperature;
    }

    public double getFinalTemperature() {
        return finalTemperature;
    }

    public void setFinalTemperature(double finalTemperature) {
        this.finalTemperature = finalTemperature;
    }

    public boolean getActivateDeterministicMode() {
        return activateDeterministicMode;
    }

    public void setActivateDeterministicMode(boolean activateDeterministicMode) {
        this.activateDeterministicMode = activateDeterministicMode;
    }

    public boolean getActivateTreeBeautifier() {
        return activateTreeBeautifier;
    }

    public void setActivateTreeBeautifier(boolean activateTreeBeautifier) {
        this.activateTreeBeautifier = activateTreeBeautifier;
    }

    public double getGravityFactor() {
        return gravityFactor;
    }

    public void setGravityFactor(double gravityFactor) {
        this.gravityFactor = gravityFactor;
    }

    public byte getSphereOfAction() {
        return sphereOfAction;
    }

    public void setSphereOfAction(byte sphereOfAction) {
        this.sphereOfAction = sphereOfAction;
    }

    public byte getInitialPlacement() {
        return initialPlacement;
    }

    public void setInitialPlacement(byte initialPlacement) {
        this.initialPlacement = initialPlacement;
    }

    public long getMaximumDuration() {
        return maximumDuration;
    }

    public void setMaximumDuration(long maximumDuration) {
        this.maximumDuration = maximumDuration;
    }

    public double getIterationFactor() {
        return iterationFactor;
    }

    public void setIterationFactor(double iterationFactor) {
        this.iterationFactor = iterationFactor;
    }

    public int getPreferredEdgeLength() {
        return preferredEdgeLength;
    }

    public void setPreferredEdgeLength(int preferredEdgeLength) {
        this.preferredEdgeLength = preferredEdgeLength;
    }

    public boolean getObeyNodeSize() {
        return obeyNodeSize;
    }

    public void setObeyNodeSize(boolean obeyNodeSize) {
        this.obeyNodeSize = obeyNodeSize;
    }
}
