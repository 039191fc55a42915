package app.layout;

/**
 * A layouter made of a stage and the core layouter it runs around.
 */
public class ConfiguredLayouter implements CoreLayouter {

    private final AbstractLayouter2 stage;

    public ConfiguredLayouter(AbstractLayouter2 stage, CoreLayouter coreLayouter) {
        this.stage = stage;
        // The core layouter is set on the stage object itself, so a stage shared between instances
        // keeps only the last one.
        stage.setCoreLayouter(coreLayouter);
    }

    public boolean canLayout(LayoutGraph2 graph) {
        return stage.canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        stage.doLayout(graph);
    }
}
