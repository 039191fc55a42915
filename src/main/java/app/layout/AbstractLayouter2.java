package app.layout;

/**
 * Base of the layout stages: holds the core layouter.
 */
public abstract class AbstractLayouter2 implements CompositeLayouter {

    private CoreLayouter coreLayouter;

    public CoreLayouter getCoreLayouter() {
        return coreLayouter;
    }

    public void setCoreLayouter(CoreLayouter coreLayouter) {
        this.coreLayouter = coreLayouter;
    }

    /**
     * Runs the core layouter, if there is one.
     */
    protected void doLayoutCore(LayoutGraph2 graph) {
        // With no core layouter set, the call does nothing.
        if (coreLayouter != null) {
            coreLayouter.doLayout(graph);
        }
    }
}
