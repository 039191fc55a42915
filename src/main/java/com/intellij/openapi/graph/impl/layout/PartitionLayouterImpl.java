/*
 * Bridges a core partition layouter and its strategy objects to the public PartitionLayouter API.
 * The outer class delegates layout and the choice of three pluggable parts: a partition finder, a
 * partition placer and an inter-edge router. Each part crosses the boundary through GraphBase.wrap
 * on the way out and GraphBase.unwrap on the way in, so callers see only public types and the core
 * receives only core types. The nested static classes adapt the concrete core strategies the same
 * way: LayoutGraph, DataProvider and NodeMap arguments become LayoutGraph2, DataProvider2 and
 * ValueMap before the call is delegated.
 */
package com.intellij.openapi.graph.impl.layout;

import api.DataProvider2;
import api.ValueMap;
import app.layout.ComponentLayouterCore;
import app.layout.LayoutGraph2;
import app.layout.PartitionLayouterCore;
import app.layout.PartitionLayouterCore.ChannelInterEdgeRouterCore;
import app.layout.PartitionLayouterCore.ComponentPartitionPlacerCore;
import app.layout.PartitionLayouterCore.EdgeBetweennessPartitionFinderCore;
import app.layout.PartitionLayouterCore.InterEdgeRouterCore;
import app.layout.PartitionLayouterCore.OrthogonalInterEdgeRouterCore;
import app.layout.PartitionLayouterCore.PartitionFinderCore;
import app.layout.PartitionLayouterCore.PartitionPlacerCore;
import app.layout.config.ChannelEdgeRouter2;
import app.layout.config.EdgeRouter;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.base.NodeMap;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.ComponentLayouter;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.PartitionLayouter;
import com.intellij.openapi.graph.layout.router.ChannelEdgeRouter;
import com.intellij.openapi.graph.layout.router.OrthogonalEdgeRouter;

public class PartitionLayouterImpl extends AbstractLayoutStageImpl implements PartitionLayouter {
  /**
   * Holds the core layouter with its specific type. The superclass receives the same reference, so
   * both act on one core object.
   */
  private final PartitionLayouterCore layouter;

  public PartitionLayouterImpl(PartitionLayouterCore layouter)
  {
    super(layouter);
    this.layouter = layouter;
  }

  public boolean canLayout(LayoutGraph layoutGraph)
  {
    // Converts the public graph to the core graph type. The cast throws ClassCastException if
    // unwrap returns anything else.
    return layouter.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph layoutGraph) {
    layouter.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
  }

  public PartitionFinder getPartitionFinder()
  {
    // Nothing is cached here. Each call wraps the finder the core currently holds, so a finder set
    // directly on the core is returned as well.
    return (PartitionFinder) GraphBase.wrap(layouter.getPartitionFinder(), PartitionFinder.class);
  }

  public void setPartitionFinder(PartitionFinder finder)
  {
    // The public finder is unwrapped before it is stored, so the core keeps only core objects. A
    // finder whose unwrapped form is not a PartitionFinderCore makes the cast throw.
    layouter.setPartitionFinder((PartitionFinderCore) GraphBase.unwrap(finder, PartitionFinderCore.class));
  }

  public PartitionPlacer getPartitionPlacer()
  {
    return (PartitionPlacer) GraphBase.wrap(layouter.getPartitionPlacer(), PartitionPlacer.class);
  }

  public void setPartitionPlacer(PartitionPlacer placer)
  {
    // Uses the same unwrap-then-store pattern as setPartitionFinder, with PartitionPlacerCore as
    // the target type.
    layouter.setPartitionPlacer((PartitionPlacerCore) GraphBase.unwrap(placer, PartitionPlacerCore.class));
  }

  public InterEdgeRouter getInterEdgeRouter()
  {
    // Like the other getters, this wraps whatever router the core holds at the moment of the call.
    return (InterEdgeRouter) GraphBase.wrap(layouter.getInterEdgeRouter(), InterEdgeRouter.class);
  }

  public void setInterEdgeRouter(InterEdgeRouter router)
  {
    // Uses the same unwrap-then-store pattern, with InterEdgeRouterCore as the target type.
    layouter.setInterEdgeRouter((InterEdgeRouterCore) GraphBase.unwrap(router, InterEdgeRouterCore.class));
  }

  /**
   * A placer that delegates to a core component placer. The component layouter it uses is
   * exchanged through wrap and unwrap, like the outer class's strategies.
   */
  public static class ComponentPartitionPlacerImpl extends GraphBase implements ComponentPartitionPlacer {
    private final ComponentPartitionPlacerCore placer;

    public ComponentPartitionPlacerImpl(ComponentPartitionPlacerCore placer)
    {
      super(placer);
      this.placer = placer;
    }

    public void placePartitions(LayoutGraph layoutGraph, DataProvider layoutNodes, DataProvider layoutEdges)
    {
      // layoutNodes and layoutEdges are each unwrapped to DataProvider2 on their own, so both must
      // map to core data providers or a cast fails.
      this.placer.placePartitions((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutNodes, DataProvider2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutEdges, DataProvider2.class));
    }

    public ComponentLayouter getComponentLayouter()
    {
      return (ComponentLayouter) GraphBase.wrap(this.placer.getComponentLayouter(), ComponentLayouter.class);
    }

    public void setComponentLayouter(ComponentLayouter layouter)
    {
      // The parameter is the public component layouter. It is stored in the core only in its
      // unwrapped ComponentLayouterCore form.
      this.placer.setComponentLayouter((ComponentLayouterCore) GraphBase.unwrap(layouter, ComponentLayouterCore.class));
    }
  }

  /**
   * A finder backed by a core edge-betweenness finder, which also carries bounds on the number of
   * partitions.
   */
  public static class EdgeBetweennessPartitionFinderImpl extends GraphBase
    implements PartitionLayouter.EdgeBetweennessPartitionFinder
  {
    private final EdgeBetweennessPartitionFinderCore finder;

    public EdgeBetweennessPartitionFinderImpl(EdgeBetweennessPartitionFinderCore finder)
    {
      super(finder);
      this.finder = finder;
    }

    public void findPartitions(LayoutGraph layoutGraph, NodeMap partitionId)
    {
      // Both arguments are converted to core form separately. A NodeMap whose unwrapped form is
      // not a ValueMap makes the cast throw.
      this.finder.findPartitions((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                 (ValueMap) GraphBase.unwrap(partitionId, ValueMap.class));
    }

    public int getMaximumPartitionCount()
    {
      return this.finder.getMaximumPartitionCount();
    }

    public void setMaximumPartitionCount(int maxPartitions)
    {
      // No range check is made here, and nothing checks the maximum against the minimum. The value
      // goes straight to the core.
      this.finder.setMaximumPartitionCount(maxPartitions);
    }

    public int getMinimumPartitionCount()
    {
      return this.finder.getMinimumPartitionCount();
    }

    public void setMinimumPartitionCount(int minPartitions)
    {
      // As with the maximum, the value is passed through unchecked, so any relation between the
      // two bounds is up to the core.
      this.finder.setMinimumPartitionCount(minPartitions);
    }
  }

  /**
   * An inter-edge router backed by a core orthogonal router. The edge router it delegates to can
   * itself be exchanged.
   */
  public static class OrthogonalInterEdgeRouterImpl extends GraphBase implements PartitionLayouter.OrthogonalInterEdgeRouter {
    private final OrthogonalInterEdgeRouterCore router;

    public OrthogonalInterEdgeRouterImpl(OrthogonalInterEdgeRouterCore router)
    {
      super(router);
      this.router = router;
    }

    public void routeInterEdges(LayoutGraph layoutGraph, DataProvider layoutNodes, DataProvider layoutEdges)
    {
      this.router.routeInterEdges((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutNodes, DataProvider2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutEdges, DataProvider2.class));
    }

    public OrthogonalEdgeRouter getOrthogonalEdgeRouter()
    {
      // Wraps the core router's current edge router as the public OrthogonalEdgeRouter type.
      return (OrthogonalEdgeRouter) GraphBase.wrap(this.router.getOrthogonalEdgeRouter(), OrthogonalEdgeRouter.class);
    }

    public void setOrthogonalEdgeRouter(OrthogonalEdgeRouter router)
    {
      // The parameter shadows the field. this.router is the core inter-edge router, while router
      // is the public edge router being set, whose unwrapped form must be an EdgeRouter.
      this.router.setOrthogonalEdgeRouter((EdgeRouter) GraphBase.unwrap(router, EdgeRouter.class));
    }
  }

  /**
   * An inter-edge router backed by a core channel router. Its settings are a margin, an
   * inter-edge-only flag, a data-provider key and the channel edge router, and all of them are
   * kept only in the core.
   */
  public static class ChannelInterEdgeRouterImpl extends GraphBase implements PartitionLayouter.ChannelInterEdgeRouter {
    private final ChannelInterEdgeRouterCore router;

    public ChannelInterEdgeRouterImpl(ChannelInterEdgeRouterCore router)
    {
      super(router);
      this.router = router;
    }

    public boolean isRouteInterEdgesOnly()
    {
      return this.router.isRouteInterEdgesOnly();
    }

    public void setRouteInterEdgesOnly(boolean on)
    {
      this.router.setRouteInterEdgesOnly(on);
    }

    public Object getInterEdgeDPKey()
    {
      // The key may be any object, so Object is the target type both for wrap here and for unwrap
      // in the setter.
      return GraphBase.wrap(this.router.getInterEdgeDPKey(), Object.class);
    }

    public void setInterEdgeDPKey(Object interEdgeDPKey)
    {
      this.router.setInterEdgeDPKey(GraphBase.unwrap(interEdgeDPKey, Object.class));
    }

    public ChannelEdgeRouter getChannelEdgeRouter()
    {
      return (ChannelEdgeRouter) GraphBase.wrap(this.router.getChannelEdgeRouter(), ChannelEdgeRouter.class);
    }

    public void setChannelEdgeRouter(ChannelEdgeRouter router)
    {
      // Here too the parameter shadows the field. this.router is the core, and router is the
      // public channel edge router, unwrapped to ChannelEdgeRouter2.
      this.router.setChannelEdgeRouter((ChannelEdgeRouter2) GraphBase.unwrap(router, ChannelEdgeRouter2.class));
    }

    public double getMargin()
    {
      return this.router.getMargin();
    }

    public void setMargin(double margin)
    {
      this.router.setMargin(margin);
    }

    public void routeInterEdges(LayoutGraph layoutGraph, DataProvider layoutNodes, DataProvider layoutEdges)
    {
      // Uses the same argument conversion as the other routers and placers in this class.
      this.router.routeInterEdges((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutNodes, DataProvider2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutEdges, DataProvider2.class));
    }
  }

  /**
   * Adapter for a core inter-edge router that exposes only routeInterEdges, with no extra
   * settings.
   */
  public static class InterEdgeRouterImpl extends GraphBase implements PartitionLayouter.InterEdgeRouter {
    private final InterEdgeRouterCore router;

    public InterEdgeRouterImpl(InterEdgeRouterCore router)
    {
      super(router);
      this.router = router;
    }

    public void routeInterEdges(LayoutGraph layoutGraph, DataProvider layoutNodes, DataProvider layoutEdges)
    {
      this.router.routeInterEdges((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutNodes, DataProvider2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutEdges, DataProvider2.class));
    }
  }

  /**
   * Adapter for a core partition placer that exposes only placePartitions.
   */
  public static class PartitionPlacerImpl extends GraphBase implements PartitionLayouter.PartitionPlacer {
    private final PartitionPlacerCore placer;

    public PartitionPlacerImpl(PartitionPlacerCore placer)
    {
      super(placer);
      this.placer = placer;
    }

    public void placePartitions(LayoutGraph layoutGraph, DataProvider layoutNodes, DataProvider layoutEdges)
    {
      this.placer.placePartitions((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutNodes, DataProvider2.class),
                                  (DataProvider2) GraphBase.unwrap(layoutEdges, DataProvider2.class));
    }
  }

  /**
   * Adapter for a core partition finder that exposes only findPartitions. The edge-betweenness
   * variant above adds partition count bounds.
   */
  public static class PartitionFinderImpl extends GraphBase implements PartitionLayouter.PartitionFinder {
    private final PartitionFinderCore finder;

    public PartitionFinderImpl(PartitionFinderCore finder)
    {
      super(finder);
      this.finder = finder;
    }

    public void findPartitions(LayoutGraph layoutGraph, NodeMap partitionId)
    {
      this.finder.findPartitions((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class),
                                 (ValueMap) GraphBase.unwrap(partitionId, ValueMap.class));
    }
  }
}
