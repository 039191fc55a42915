package app.layout.config;

import api.DataProvider2;
import app.layout.AbstractLayouter2;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;

/**
 * Layout stage that routes the edges orthogonally in two steps after the core layouter: the path
 * finder strategy gives every edge an orthogonal path, then the edge distribution strategy, if
 * there is one, spreads the segments that share a channel. By default the path finder is an
 * {@link OrthogonalShortestPathPathFinder} and the distribution an
 * {@link OrthogonalSegmentDistributionStage2}.
 */
public class ChannelEdgeRouter2 extends AbstractLayouter2 {

    private CoreLayouter pathFinderStrategy = new OrthogonalShortestPathPathFinder();
    private CoreLayouter edgeDistributionStrategy = new OrthogonalSegmentDistributionStage2();

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        doLayoutCore(graph);
        // A null strategy skips its step.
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

    /**
     * Path finder of the channel edge router: the orthogonal edge router, restricted to the edges
     * that the affected-edges provider marks when a key for one is set.
     */
    public static class OrthogonalShortestPathPathFinder extends EdgeRouter {

        private Object affectedEdgesDPKey;

        public void doLayout(LayoutGraph2 graph) {
            // Without a key, or without a provider under it, all edges are routed as the current
            // sphere of action says.
            DataProvider2 affected = affectedEdgesDPKey == null ? null : graph.getDataProvider(affectedEdgesDPKey);
            if (affected == null) {
                super.doLayout(graph);
                return;
            }
            // The prior SELECTED_EDGES provider and sphere are saved so that routing leaves both
            // as it found them.
            DataProvider2 selected = graph.getDataProvider(SELECTED_EDGES);
            byte sphereOfAction = getSphereOfAction();
            graph.addDataProvider(SELECTED_EDGES, affected);
            setSphereOfAction(ROUTE_SELECTED_EDGES);
            // The finally block restores both even if routing throws. When there was no prior
            // provider, the key stays unregistered.
            try {
                super.doLayout(graph);
            } finally {
                setSphereOfAction(sphereOfAction);
                graph.removeDataProvider(SELECTED_EDGES);
                if (selected != null) {
                    graph.addDataProvider(SELECTED_EDGES, selected);
                }
            }
        }

        public Object getAffectedEdgesDPKey() {
            return affectedEdgesDPKey;
        }

        public void setAffectedEdgesDPKey(Object key) {
            affectedEdgesDPKey = key;
        }
    }
}
