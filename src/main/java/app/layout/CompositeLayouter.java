package app.layout;

/**
 * A layout stage: a layouter that wraps another (core) layouter and does its own work before
 * and after it.
 */
public interface CompositeLayouter extends CoreLayouter {

    CoreLayouter getCoreLayouter();

    /**
     * The stage wraps whatever layouter was set last.
     */
    void setCoreLayouter(CoreLayouter coreLayouter);
}
