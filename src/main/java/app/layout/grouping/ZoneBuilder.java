package app.layout.grouping;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.CutCallback;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.ConfiguredLayouter;
import app.layout.CoreLayouter;
import app.layout.EdgeKeys;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;
import app.layout.PortConstraintCore;
import app.layout.config.EdgeRouter;
import app.util.BendRecorder;
import app.util.BooleanDataProvider;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Layout stage that keeps the contents of fixed group nodes in place relative
 * to their group node. While the core layouter runs, the contents of fixed
 * groups are hidden and edges crossing a fixed group's boundary are redirected
 * to the group node. Afterwards the contents are moved along with their group
 * node and the redirected edges are restored.
 */
public class ZoneBuilder extends AbstractLayouter2 {
  public static final byte MODE_DEFAULT = 0;
  public static final byte MODE_TRAILING = 3;
  public static final byte MODE_LEADING = 4;
  public static boolean enabled;
  public static final Object fixedGroupKey = "y.layout.grouping.FixedGroupLayoutStage.FIXED_GROUP_NODES_DPKEY";
  private DataProvider2 nodeConstraintKey;
  private DataProvider2 groupAlignmentKey;
  private DataProvider2 groupBoundsKey;
  private BendRecorder fixedNodeSet;
  private Map savedTargets, savedSources;
  private Map groupBoxes;
  private byte alignment = MODE_DEFAULT;
  private CoreLayouter edgeLayouter;

  public void setAlignment(byte alignment) {
    this.alignment = alignment;
  }

  public byte getAlignment() {
    return alignment;
  }

  public void setEdgeLayouter(CoreLayouter layouter) {
    edgeLayouter = layouter;
  }

  public CoreLayouter getEdgeLayouter() {
    if (edgeLayouter == null) {
      edgeLayouter = createDefaultEdgeLayouter();
    }
    return edgeLayouter;
  }

  private CoreLayouter createDefaultEdgeLayouter() {
    EdgeRouter router = new EdgeRouter();
    router.setRoutingStyle((byte) 2);
    router.setReroutingEnabled(true);
    router.setMinimumDistance(4);
    router.setGridSpacing(0);
    router.setSpacingRatio(0.8);
    router.setLocalCrossingMinimization(false);
    return new ConfiguredLayouter(new GroupLayoutWrapper(), router);
  }

  /**
   * Just delegate or do nothing if the core-layouter is not configured.
   */
  public boolean canLayout(LayoutGraph2 graph) {
    CoreLayouter cl = getCoreLayouter();
    if (cl == null) {
      return true;
    }
    // Preparing first means the core layouter is asked about the graph it would actually see, with
    // fixed contents hidden and providers swapped.
    prepareLayout(graph);
    cl = getCoreLayouter();
    boolean ret = cl.canLayout(graph);
    restoreLayout(graph);
    return ret;
  }

  /**
   * Just delegate or do nothing if the core-layouter is not configured.
   */
  public void doLayout(LayoutGraph2 graph) {
    if (getCoreLayouter() == null) {
      return;
    }
    prepareLayout(graph);
    try {
      // The try/finally guarantees hidden contents, redirected edges and removed providers are put
      // back even when the core layout throws.
      doLayoutCore(graph);
    }
    finally {
      restoreLayout(graph);
    }
  }

  void prepareLayout(LayoutGraph2 graph) {
    fixedNodeSet = new BendRecorder(graph);
    savedTargets = new HashMap();
    savedSources = new HashMap();
    groupBoxes = new HashMap();
    final NodeGrouping grouping = new NodeGrouping(graph);
    final DataProvider2 isFixed0 = graph.getDataProvider(fixedGroupKey);
    // Without a fixed-group provider every group node counts as fixed, so every top-level group is
    // kept rigid.
    final DataProvider2 isFixed = (isFixed0 != null) ? isFixed0 : new BooleanDataProvider() {
      public Object get(Object dataHolder) {
        return Boolean.TRUE;
      }

      public boolean getBool(Object dataHolder) {
        return true;
      }
    };
    // Stays true only when the traversal never meets a non-fixed group; that decides whether the
    // grouping providers are removed or wrapped.
    final boolean[] fixedGroupOnly = {true};
    final NodeList2 fixedGroups = new NodeList2();

    // edges crossing the boundary of a fixed group are redirected to the group node,
    // their original end nodes are stored in maps.
    traverseGroups(grouping, new GroupVisitor() {
      public boolean shouldVisit(Node2 n) {
        boolean fixed = isFixed.getBool(n);
        if (fixed) {
          // remember fixed group nodes
          fixedGroups.add(n);
          return true;
        }
        fixedGroupOnly[0] = false;
        return false;
      }

      public void visit(Node2 n) {
        // redirect edges crossing the group boundary to the group node
        for (EdgeCursor2 it = grouping.getEdgesGoingOut(n).edges(); it.ok(); it.next()) {
          Edge2 e = it.edge();
          Node2 src = e.source();
          // Only edges whose source lies inside the group are redirected; an edge already attached
          // to the group node keeps its ends.
          if (src != n) {
            savedSources.put(e, e.source());
            // The relative end point is read before changeEdge and written back afterwards, so the
            // redirect keeps the stored point.
            DoublePoint bend = graph.getSourcePointRel(e);
            graph.changeEdge(e, n, e.target());
            graph.setSourcePointRel(e, bend);
          }
        }
        for (EdgeCursor2 it = grouping.getEdgesGoingIn(n).edges(); it.ok(); it.next()) {
          Edge2 e = it.edge();
          Node2 trg = e.target();
          if (trg != n) {
            // The original end node is kept per edge; restoreLayout reattaches it, so each edge
            // must be recorded at most once per end.
            savedTargets.put(e, e.target());
            DoublePoint bend = graph.getTargetPointRel(e);
            graph.changeEdge(e, e.source(), n);
            graph.setTargetPointRel(e, bend);
          }
        }
        // remember the offset of the group contents to the group node
        NodeList2 nodes = grouping.getDescendants(n);
        Rectangle2D bds = GraphGeometry.getBoundingBox(graph, nodes.nodes());
        // Offset of the contents' bounding box from the group node, e.g. box at (110, 60) and node
        // at (100, 50) give (10, 10).
        DoublePoint ofs = new DoublePoint(bds.getX() - graph.getX(n), bds.getY() - graph.getY(n));
        groupBoxes.put(n, ofs);
      }

    });
    // Descendants of all fixed groups are gathered before hiding, so the grouping queries above
    // still see the complete graph.
    NodeList2 set = new NodeList2();
    for (NodeCursor2 it = fixedGroups.nodes(); it.ok(); it.next()) {
      set.addAll(grouping.getDescendants(it.node()));
    }
    // hide the contents of the fixed groups
    for (NodeCursor2 it = set.nodes(); it.ok(); it.next()) {
      fixedNodeSet.hide(it.node());
    }
    grouping.dispose();
    // The original providers are saved even when they are about to be removed, so restoreLayout
    // can reinstate them.
    nodeConstraintKey = graph.getDataProvider(GroupKeys.NODE_CONSTRAINT);
    groupAlignmentKey = graph.getDataProvider(GroupKeys.GROUP_ALIGNMENT);
    groupBoundsKey = graph.getDataProvider(GroupKeys.GROUP_BOUNDS);
    if (fixedGroupOnly[0]) {
      // all groups are fixed: remove the grouping providers
      graph.removeDataProvider(GroupKeys.NODE_CONSTRAINT);
      graph.removeDataProvider(GroupKeys.GROUP_ALIGNMENT);
      graph.removeDataProvider(GroupKeys.GROUP_BOUNDS);
    } else if (nodeConstraintKey != null) {
      // wrap the constraint provider, mapping fixed group nodes to false
      graph.addDataProvider(GroupKeys.NODE_CONSTRAINT, new BooleanDataProvider() {
        // A fixed group node reports false here, so later stages treat it as unconstrained even
        // where the original provider says true.
        private final DataProvider2 nodeConstraint = nodeConstraintKey;

        public Object get(Object dataHolder) {
          return getBool(dataHolder) ? Boolean.TRUE : Boolean.FALSE;
        }

        public boolean getBool(Object dataHolder) {
          if (!nodeConstraint.getBool(dataHolder)) {
            return false;
          }
          boolean fixed = isFixed.getBool(dataHolder);
          if (fixed) {
            return false;
          }
          return true;
        }
      });
    }
  }

  void restoreLayout(LayoutGraph2 graph) {
    // Fields are cleared once their provider is reinstated, so a second restore without a new
    // prepare adds nothing again.
    DataProvider2 c0 = nodeConstraintKey, c1 = groupAlignmentKey, c2 = groupBoundsKey;
    if (c0 != null) {
      graph.addDataProvider(GroupKeys.NODE_CONSTRAINT, c0);
      nodeConstraintKey = null;
    }
    if (c1 != null) {
      graph.addDataProvider(GroupKeys.GROUP_ALIGNMENT, c1);
      groupAlignmentKey = null;
    }
    if (c2 != null) {
      graph.addDataProvider(GroupKeys.GROUP_BOUNDS, c2);
      groupBoundsKey = null;
    }
    // show the contents of the fixed groups again
    fixedNodeSet.unhideAll();
    final NodeGrouping grouping = new NodeGrouping(graph);
    final DataProvider2 isFixed0 = graph.getDataProvider(fixedGroupKey);
    final DataProvider2 isFixed = (isFixed0 != null) ? isFixed0 : new BooleanDataProvider() {
      public Object get(Object dataHolder) {
        return Boolean.TRUE;
      }

      public boolean getBool(Object dataHolder) {
        return true;
      }
    };
    // move the contents of fixed groups along with their group nodes
    traverseGroups(grouping, new GroupVisitor() {

      public boolean shouldVisit(Node2 n) {
        return isFixed.getBool(n);
      }

      public void visit(Node2 n) {
        NodeList2 nodes = grouping.getDescendants(n);
        DoublePoint ofs = (DoublePoint) groupBoxes.get(n);
        Rectangle2D bds = GraphGeometry.getBoundingBox(graph, nodes.nodes());
        // Moves contents so their box keeps the saved offset; with offset (10, 10), node now at
        // (300, 200) and box at (110, 60), the shift is (200, 150).
        GraphGeometry.moveNodes(graph, nodes.nodes(), graph.getX(n) + ofs.x - bds.getX(), graph.getY(n) + ofs.y - bds.getY());
      }
    });
    // restore the redirected edges and mark them
    CutCallback cuts = graph.createEdgeMap();
    for (Iterator it = savedTargets.keySet().iterator(); it.hasNext(); ) {
      Edge2 e = (Edge2) it.next();
      DoublePoint bend = graph.getTargetPointRel(e);
      graph.changeEdge(e, e.source(), (Node2) savedTargets.get(e));
      graph.setTargetPointRel(e, bend);
      cuts.setBool(e, true);
    }
    for (Iterator it = savedSources.keySet().iterator(); it.hasNext(); ) {
      Edge2 e = (Edge2) it.next();
      DoublePoint bend = graph.getSourcePointRel(e);
      graph.changeEdge(e, (Node2) savedSources.get(e), e.target());
      graph.setSourcePointRel(e, bend);
      cuts.setBool(e, true);
    }
    if (alignment == MODE_LEADING) {
      // reset the paths of the restored edges
      for (EdgeCursor2 eIt = graph.edges(); eIt.ok(); eIt.next()) {
        Edge2 e = eIt.edge();
        if (cuts.getBool(e)) {
          GraphGeometry.resetPath(graph, e);
        }
      }
    } else if (alignment == MODE_TRAILING) {
      // route the restored edges with the edge layouter
      DataProvider2 c = graph.getDataProvider(CoreLayouter.CUT_KEY);
      graph.addDataProvider(CoreLayouter.CUT_KEY, cuts);
      getEdgeLayouter().doLayout(graph);
      if (c == null) {
        graph.removeDataProvider(CoreLayouter.CUT_KEY);
      } else {
        graph.addDataProvider(CoreLayouter.CUT_KEY, c);
      }
    } else if (alignment == MODE_DEFAULT) {
      // reset the ports of restored edges that have no enforced port constraint
      DataProvider2 pc = graph.getDataProvider(EdgeKeys.KEY_A);
      for (Iterator it = savedTargets.keySet().iterator(); it.hasNext(); ) {
        Edge2 e = (Edge2) it.next();
        if (!isFlaggedEdge(e, pc)) {
          graph.setTargetPortOffset(e, DoublePoint.ZERO);
        }
      }
      pc = graph.getDataProvider(EdgeKeys.KEY_B);
      for (Iterator it = savedSources.keySet().iterator(); it.hasNext(); ) {
        Edge2 e = (Edge2) it.next();
        if (!isFlaggedEdge(e, pc)) {
          graph.setSourcePortOffset(e, DoublePoint.ZERO);
        }
      }
    }
    grouping.dispose();
    graph.disposeEdgeMap(cuts);
    fixedNodeSet = null;
    savedTargets = savedSources = null;
    groupBoxes = null;
  }

  /**
   * True only when the provider holds an enforced port constraint for the edge; a missing provider
   * or other value counts as not enforced.
   */
  boolean isFlaggedEdge(Edge2 e, DataProvider2 portConstraints) {
    if (portConstraints == null) {
      return false;
    }
    if (!(portConstraints.get(e) instanceof PortConstraintCore)) {
      return false;
    }
    return ((PortConstraintCore) portConstraints.get(e)).isEnforced();
  }

  /**
   * Traverses the group nodes depth-first. Group nodes accepted by
   * {@link GroupVisitor#shouldVisit(Node2)} are visited; the group children of
   * all other group nodes are traversed in their turn.
   *
   * @param g the grouping implementation
   * @param v the visitor
   */
  private void traverseGroups(final NodeGrouping g, GroupVisitor v) {
    // Only top-level group nodes start the traversal; groups nested in a visited group are never
    // reached separately.
    final NodeList2 pending = new NodeList2();
    for (NodeCursor2 it = g.getChildren(g.getRoot()).nodes(); it.ok(); it.next()) {
      Node2 n = it.node();
      if (g.isGroupNode(n)) {
        pending.add(n);
      }
    }
    while (!pending.isEmpty()) {
      Node2 n = pending.popNode();
      // A visited group's subtree is not descended into, so nested groups inside a fixed group
      // move with it as plain contents.
      if (v.shouldVisit(n)) {
        v.visit(n);
        continue;
      }
      // push the group children in reverse so they are taken in their original order
      NodeCursor2 it = g.getChildren(n).nodes();
      for (it.toLast(); it.ok(); it.prev()) {
        Node2 child = it.node();
        if (g.isGroupNode(child)) {
          pending.push(child);
        }
      }
    }
  }

  private interface GroupVisitor {
    public boolean shouldVisit(Node2 n);

    public void visit(Node2 n);
  }

}
