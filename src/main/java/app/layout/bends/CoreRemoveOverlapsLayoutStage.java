package app.layout.bends;

import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;

/**
 * Layout stage that, after the core layouter, moves nodes apart just enough that no two node
 * boxes overlap.
 */
public class CoreRemoveOverlapsLayoutStage extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        CoreShuffleLayouter shuffle = new CoreShuffleLayouter();
        // Distance 0 moves nodes only until their boxes touch. The core layouter runs inside the
        // shuffle, not in this stage.
        shuffle.setMinimalNodeDistance(0);
        shuffle.setCoreLayouter(getCoreLayouter());
        shuffle.doLayout(graph);
    }
}
