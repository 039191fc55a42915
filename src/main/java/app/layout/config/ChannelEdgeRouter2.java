package app.layout.config;

import app.layout.AbstractLayouter2;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;

/**
 * Layout stage that routes the edges orthogonally in two steps after the core layouter: the path
 * finder strategy gives every edge an orthogonal path, then the edge distribution strategy, if
 * there is one, spreads the segments that share a channel.
 */
public class ChannelEdgeRouter2 extends AbstractLayouter2 {

    private CoreLayouter pathFinderStrategy = new EdgeRouter();
    private CoreLayouter edgeDistributionStrategy;

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        if (pathFinderStrategy != null) {
            pathFinderStrategy.doLayout(graph);
        }
        if (edgeDistributionStrategy != null) {
            edgeDistributionStrategy.doLayout(graph);
        }
    }

    public CoreLayouter getPathFinderStrategy() {
        return pathFinderStrategy;
    }

    public void setPathFinderStrategy(CoreLayouter pathFinderStrategy) {
        this.pathFinderStrategy = pathFinderStrategy;
    }

    public CoreLayouter getEdgeDistributionStrategy() {
        return edgeDistributionStrategy;
    }

    public void setEdgeDistributionStrategy(CoreLayouter edgeDistributionStrategy) {
        this.edgeDistributionStrategy = edgeDistributionStrategy;
    }
}
