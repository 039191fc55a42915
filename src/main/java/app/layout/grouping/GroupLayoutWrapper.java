package app.layout.grouping;

import api.DataProvider2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import app.layout.AbstractLayouter2;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;
import app.util.BendRecorder;

/**
 * Layout stage that hides the nodes marked by the node constraint provider
 * while the core layouter runs and removes the grouping providers meanwhile.
 * Afterwards the hidden nodes are shown again and an internal
 * {@link LayoutDelegate} lays out the graph.
 */
public class GroupLayoutWrapper extends AbstractLayouter2 {
  private BendRecorder fixedNodes;
  private DataProvider2 nodeConstraintMap, groupAlignmentMap, groupBoundsMap;
  private LayoutDelegate delegate;
  public static int instanceCount = 0;

  public GroupLayoutWrapper() {
    delegate = new LayoutDelegate();
  }

  public GroupLayoutWrapper(CoreLayouter coreLayouter) {
    this();
    setCoreLayouter(coreLayouter);
  }

  /**
   * Hides the constrained nodes and removes the grouping providers.
   *
   * @see #restoreLayout(LayoutGraph2)
   */
  public void prepareLayout(LayoutGraph2 graph) {
    // Nodes are hidden before the providers are removed because hiding reads the node constraint
    // provider.
    collectFixedNodes(graph);
    stashKeys(graph);
  }

  /**
   * Lays out the graph with the hidden nodes shown again and restores the
   * grouping providers.
   *
   * @see #prepareLayout(LayoutGraph2)
   */
  public void restoreLayout(LayoutGraph2 graph) {
    // The grouping providers are back before the delegate lays out the shown nodes, as in
    // doLayout.
    restoreKeys(graph);
    releaseFixedNodes();
  }

  /**
   * Hides the nodes for which the {@link GroupKeys#NODE_CONSTRAINT} provider
   * returns <code>true</code>. Does nothing if that provider is not available.
   */
  void collectFixedNodes(Graph2 graph) {
    DataProvider2 nodeConstraintMap = graph.getDataProvider(
        GroupKeys.NODE_CONSTRAINT);
    if (nodeConstraintMap == null) {
      return;
    }
    // A new recorder is created only when the provider exists; otherwise fixedNodes stays null and
    // releaseFixedNodes does nothing.
    fixedNodes = new BendRecorder(graph);
    for (NodeCursor2 it = graph.nodes(); it.ok(); it.next()) {
      Node2 n = it.node();
      boolean c = nodeConstraintMap.getBool(n);
      if (c) {
        fixedNodes.hide(n);
      }
    }
  }

  void releaseFixedNodes() {
    if (fixedNodes == null) {
      return;
    }
    fixedNodes.unhideAll();
    // The delegate lays out the full graph once the constrained nodes are visible again.
    delegate.doLayout((LayoutGraph2) fixedNodes.getGraph());
    // Clearing the recorder makes a repeated release a no-op.
    fixedNodes = null;
  }

  /**
   * Delegate options to internal {@link LayoutDelegate}.
   */
  public void setOptions(LayoutOptions options) {
    delegate.setOptions(options);
  }

  /**
   * Delegate query to internal {@link LayoutDelegate}.
   */
  public LayoutOptions getOptions() {
    return delegate.getOptions();
  }

  void stashKeys(Graph2 graph) {
    nodeConstraintMap = graph.getDataProvider(GroupKeys.NODE_CONSTRAINT);
    groupAlignmentMap = graph.getDataProvider(GroupKeys.GROUP_ALIGNMENT);
    groupBoundsMap = graph.getDataProvider(GroupKeys.GROUP_BOUNDS);
    // purge the keys
    if (nodeConstraintMap != null) {
      graph.removeDataProvider(GroupKeys.NODE_CONSTRAINT);
    }
    if (groupAlignmentMap != null) {
      graph.removeDataProvider(GroupKeys.GROUP_ALIGNMENT);
    }
    if (groupBoundsMap != null) {
      graph.removeDataProvider(GroupKeys.GROUP_BOUNDS);
    }
  }

  void restoreKeys(Graph2 graph) {
    if (nodeConstraintMap != null) {
      graph.addDataProvider(GroupKeys.NODE_CONSTRAINT, nodeConstraintMap);
    }
    if (groupAlignmentMap != null) {
      graph.addDataProvider(GroupKeys.GROUP_ALIGNMENT, groupAlignmentMap);
    }
    if (groupBoundsMap != null) {
      graph.addDataProvider(GroupKeys.GROUP_BOUNDS, groupBoundsMap);
    }
    // Clearing the fields keeps a later restore from reinstating providers a previous call already
    // put back.
    nodeConstraintMap = groupAlignmentMap = groupBoundsMap = null;
  }

  /**
   * Just delegate.
   */
  public boolean canLayout(LayoutGraph2 graph) {
    boolean ret;
    CoreLayouter cl = getCoreLayouter();
    if (cl == null) {
      return true;
    }
    collectFixedNodes(graph);
    stashKeys(graph);
    cl = getCoreLayouter();
    ret = cl.canLayout(graph);
    // As in restoreLayout, providers are reinstated before the hidden nodes are released, so the
    // delegate layout runs with grouping providers present.
    restoreKeys(graph);
    releaseFixedNodes();
    return ret;
  }

  /**
   * Delegates to the core layouter with the constrained nodes hidden and the
   * grouping providers removed.
   */
  public void doLayout(LayoutGraph2 graph) {
    CoreLayouter cl = getCoreLayouter();
    if (cl == null) {
      return;
    }
    collectFixedNodes(graph);
    stashKeys(graph);
    cl = getCoreLayouter();
    cl.doLayout(graph);
    restoreKeys(graph);
    releaseFixedNodes();
  }

}
