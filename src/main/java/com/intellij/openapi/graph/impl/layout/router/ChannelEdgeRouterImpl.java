/*
 * Wraps ChannelEdgeRouter2 as a ChannelEdgeRouter layout stage. Layout calls unwrap the facade
 * graph to LayoutGraph2. The two strategy properties are converted both ways: a facade Layouter is
 * unwrapped to CoreLayouter on set, and the core strategy is wrapped back as a Layouter on get, so
 * callers never handle core types. The nested finder follows the same pattern for a path finder
 * that also acts as an OrthogonalEdgeRouterImpl.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.layout.config.ChannelEdgeRouter2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.router.ChannelEdgeRouter;

public class ChannelEdgeRouterImpl extends AbstractLayoutStageImpl implements ChannelEdgeRouter {

    private final ChannelEdgeRouter2 router;

    public ChannelEdgeRouterImpl(final ChannelEdgeRouter2 router) {
        super(router);
        this.router = router;
    }


    public boolean canLayout(final LayoutGraph g) {
        return router.canLayout((LayoutGraph2) GraphBase.unwrap(g, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph g) {
        router.doLayout((LayoutGraph2) GraphBase.unwrap(g, LayoutGraph2.class));
    }

    public void setPathFinderStrategy(final Layouter layouter) {
        // Precondition: the layouter must unwrap to a CoreLayouter, otherwise the cast throws
        // ClassCastException before the core is touched.
        router.setPathFinderStrategy((CoreLayouter) GraphBase.unwrap(layouter, CoreLayouter.class));
    }

    public void setEdgeDistributionStrategy(final Layouter layouter) {
        router.setEdgeDistributionStrategy
                ((CoreLayouter) GraphBase.unwrap(layouter, CoreLayouter.class));
    }

    public Layouter getPathFinderStrategy() {
        return (Layouter) GraphBase.wrap(router.getPathFinderStrategy(), Layouter.class);
    }

    public Layouter getEdgeDistributionStrategy() {
        return (Layouter) GraphBase.wrap(router.getEdgeDistributionStrategy(), Layouter.class);
    }

    /**
     * Passing finder to super compiles only because the finder type is an EdgeRouter. This class
     * therefore inherits every orthogonal routing setter, and all of them act on the same finder
     * instance.
     */
    public static class OrthogonalShortestPathPathFinderImpl extends OrthogonalEdgeRouterImpl
            implements ChannelEdgeRouter.OrthogonalShortestPathPathFinder {
        private final ChannelEdgeRouter2.OrthogonalShortestPathPathFinder finder;

        public OrthogonalShortestPathPathFinderImpl(final ChannelEdgeRouter2.OrthogonalShortestPathPathFinder finder) {
            super(finder);
            this.finder = finder;
        }


        /**
         * This goes through the finder field, which holds the same object the base stores as its
         * router, so the result matches the inherited version.
         */
        @Override
        public boolean canLayout(final LayoutGraph g) {
            return finder.canLayout((LayoutGraph2) GraphBase.unwrap(g, LayoutGraph2.class));
        }

        @Override
        public void doLayout(final LayoutGraph g) {
            finder.doLayout((LayoutGraph2) GraphBase.unwrap(g, LayoutGraph2.class));
        }

        public void setAffectedEdgesDPKey(final Object value) {
            finder.setAffectedEdgesDPKey(GraphBase.unwrap(value, Object.class));
        }

        public Object getAffectedEdgesDPKey() {
            return GraphBase.wrap(finder.getAffectedEdgesDPKey(), Object.class);
        }
    }
}
