package app.navigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.CutCallback;
import api.Graph2;
import app.api.GraphEvent;
import app.api.GraphListener;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import api.ValueMap;
import app.util.ArcMaps;
import app.util.BaseGraphCopier;
import app.util.DataFactory;

/**
 * Maintains a model graph and multiple view graphs.
 * <code>ModelViewManager</code> pairs graphs so that changes in the model graph
 * are applied to its views and changes in a view can be propagated back to the model
 * and from there to the other views.
 * <p>
 *   For each model graph, a single manager object can be obtained via {@link #forGraph}.
 *   It maintains all necessary information and is responsible for event processing
 *   and propagation.
 * </p>
 * <p>
 *   For every view, the following data providers are registered:
 *   <table border="1" cellspacing="0">
 *     <tr class="odd">
 *       <td>Provider Name</td>
 *       <td>Contents</td>
 *     </tr>
 *     <tr class="even">
 *       <td>MODEL_2_VIEW_EDGES</td>
 *       <td>maps model edges to view edges</td>
 *     </tr>
 *     <tr class="odd">
 *       <td>VIEW_2_MODEL_EDGES</td>
 *       <td>maps view edges to model edges (inverse mapping)</td>
 *     </tr>
 *     <tr class="even">
 *       <td>MODEL_2_VIEW_NODES</td>
 *       <td>maps model nodes to view nodes</td>
 *     </tr>
 *     <tr class="odd">
 *       <td>VIEW_2_MODEL_NODES</td>
 *       <td>maps view nodes to model nodes (inverse mapping)</td>
 *     </tr>
 *     <tr class="even">
 *       <td>y.view.ModelViewManager.MODEL_KEY</td>
 *       <td>provides the model graph of the view</td>
 *     </tr>
 *   </table>
 *   The model graph receives a provider under <code>y.view.ModelViewManager.MANAGER_KEY</code>
 *   that provides its <code>ModelViewManager</code>.
 * </p>
 * <p>
 *   Each view can receive an associated {@link BaseGraphCopier.CopyFactory} that is used
 *   whenever items are copied into that view.
 * </p>
 *
 * @see ModelViewManager#forGraph
 */
public class ModelViewManager {

  private static final Object MANAGER_KEY = "y.view.ModelViewManager.MANAGER_KEY";
  private static final Object MODEL_KEY = "y.view.ModelViewManager.MODEL_KEY";
  private static final Object MODEL_2_VIEW_EDGES = "y.view.ModelViewManager.MODEL_2_VIEW_EDGES";
  private static final Object MODEL_2_VIEW_NODES = "y.view.ModelViewManager.MODEL_2_VIEW_NODES";
  private static final Object VIEW_2_MODEL_EDGES = "y.view.ModelViewManager.VIEW_2_MODEL_EDGES";
  private static final Object VIEW_2_MODEL_NODES = "y.view.ModelViewManager.VIEW_2_MODEL_NODES";

  private final Graph2 modelGraph;

  private final ViewContext modelContext;

  private final ChangeListener2 changeGuard;
  private final ChangeListener2 eventGuard;

  private final List views;
  private final Map viewStates; 

  private boolean synchronizing;

  private ViewContext defaultContext;

  private ModelViewManager(final Graph2 modelGraph) {
    changeGuard = new ChangeListener2(new ChangeCallback() {
      public void accept(ChangeHandler evt) {
        applyPendingChanges(evt);
      }
    });
    eventGuard = new ChangeListener2(new ChangeCallback() {
      public void accept(ChangeHandler evt) {
        replayViewChanges(evt);
      }
    });
    this.modelGraph = modelGraph;
    this.modelGraph.addGraphListener(changeGuard);
    modelContext = new ViewContext(this.modelGraph.getGraphCopyFactory());
    // The model listener is added just above, so synchronizing starts out true to match.
    synchronizing = true;
    views = new ArrayList(2);
    viewStates = new HashMap();
    defaultContext = new ViewContext(null);
  }

  /**
   * Returns the wrapped model graph.
   */
  public Graph2 getModelGraph() {
    return modelGraph;
  }

  /**
   * Creates a new view that initially contains copies of the model items accepted
   * by the given filter. The view is updated on model changes.
   * @param context the copy factory for this view, or <code>null</code> to use the default one
   * @param layout a filter that specifies which items will be displayed
   * @param sync specifies whether changes in the view are propagated to the model
   * @return a new managed view instance
   */
  public Graph2 createView(BaseGraphCopier.CopyFactory context, ItemFilter layout, boolean sync) {
    return createView(context, layout, sync, true);
  }

  /**
   * Creates a new view that initially contains copies of the model items accepted
   * by the given filter.
   * @param context the copy factory for this view, or <code>null</code> to use the default one
   * @param layout a filter that specifies which items will be displayed
   * @param sync true if changes in the view should be propagated to the model, otherwise false
   * @param update true if the view should be updated on model changes, otherwise false
   * @return a new managed view instance
   */
  public Graph2 createView(BaseGraphCopier.CopyFactory context, ItemFilter layout, boolean sync, boolean update) {
    return buildView(null, context, layout, sync, update, true);
  }

  /**
   * Attaches an existing graph as view to this manager.
   * The view's contents are not copied from the model. The view is updated on model changes.
   * @param view the graph that is to be attached to this <code>ModelViewManager</code>
   * @param layout a filter that specifies which items will be displayed
   * @param sync specifies whether changes in the view are propagated to the model
   * @throws IllegalArgumentException if the view is <code>null</code> or already
   *   associated to a model
   */
  public void attachView(Graph2 view, ItemFilter layout, boolean sync) {
    attachView(view, layout, sync, true);
  }

  /**
   * Attaches an existing graph as view to this manager.
   * The view's own copy factory is used for this view.
   * The view's contents are not copied from the model.
   * @param view the graph that is to be attached to this <code>ModelViewManager</code>
   * @param layout a filter that specifies which items will be displayed
   * @param sync true if changes in the view should be propagated to the model, otherwise false
   * @param update true if the view should be updated on model changes, otherwise false
   * @throws IllegalArgumentException if the view is <code>null</code> or already
   *   associated to a model
   */
  public void attachView(Graph2 view, ItemFilter layout, boolean sync, boolean update) {
    if (view == null) throw new IllegalArgumentException("null");

    // A view is taken as already belonging to a model when it has a MODEL_KEY provider, from this
    // manager or another one.
    if (view.getDataProvider(MODEL_KEY) == null) {
      buildView(view, view.getGraphCopyFactory(), layout, sync, update, false);
    }
    else {
      throw new IllegalArgumentException("view already associated to a model");
    }
  }

  /**
   * Registers a view graph, creating a new one if none is given.
   * @param view an existing view or null if a new one should be created.
   * @param context a copy factory that is used for the creation and 
   *   all further operations, or <code>null</code> to use the default one.
   * @param layout a filter that specifies which items will be displayed
   * @param sync specifies whether changes in the view are propagated to the model
   * @param update specifies whether the view is updated on model changes
   * @param create whether the model's contents are copied into the view
   */
  private Graph2 buildView(Graph2 view, BaseGraphCopier.CopyFactory context, ItemFilter layout,
                               boolean sync, boolean update, boolean create) {
    // A null factory uses the current default context, which is shared, not copied; a later
    // setDefaultContext does not change views already set up.
    ViewContext viewContext = context != null ? new ViewContext(context) : defaultContext;

    Graph2 result = view == null ? viewContext.createGraph() : view;

    // The view's copy factory is set to the delegate, not to the ViewContext wrapper.
    result.setGraphCopyFactory(viewContext.getDelegate());
    result.addDataProvider(MODEL_KEY, ArcMaps.constant(modelGraph));
    // The maps hold their keys weakly, so removed items whose keys are no longer referenced
    // elsewhere can be freed.
    result.addDataProvider(MODEL_2_VIEW_EDGES, DataFactory.createEdgeMap(new WeakHashMap()));
    result.addDataProvider(MODEL_2_VIEW_NODES, DataFactory.createNodeMap(new WeakHashMap()));
    result.addDataProvider(VIEW_2_MODEL_EDGES, DataFactory.createEdgeMap(new WeakHashMap()));
    result.addDataProvider(VIEW_2_MODEL_NODES, DataFactory.createNodeMap(new WeakHashMap()));

    // Attached views are not filled, so their items stay unlinked until linkNodes, linkEdges or
    // synchronizeView links or replaces them.
    if (create) {
      (new GraphCopier(viewContext, layout)).copy(modelGraph, result);
    }

    if (sync) {
      result.addGraphListener(eventGuard);
    }
    views.add(result);
    viewStates.put(result, new ViewState(viewContext, layout, sync, update));

    return result;
  }

  /**
   * Removes a view from maintenance.
   * The data providers and the listener registered by this manager are removed from the view.
   * @param view the graph that should be removed
   */
  public void removeView(Graph2 view) {
    if (view == null) return;

    // A graph that is not a view causes an exception here, before any state is changed.
    requireView(view);
    views.remove(view);
    removeViewData(view);
    viewStates.remove(view);
  }

  /**
   * Returns an unmodifiable <code>Iterator</code> over all views.
   */
  public Iterator viewIterator() {
    return new Iterator() {
      private final Iterator it = views.iterator();

      public boolean hasNext() {
        return it.hasNext();
      }

      public Object next() {
        return it.next();
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Determines whether a view is maintained by this manager instance.
   * @param view the view to test
   * @return <code>true</code> if a view is maintained by this manager instance
   */
  public boolean containsView(Graph2 view) {
    return viewStates.containsKey(view);
  }

  /**
   * Returns an iterator that yields the view edges that correspond to a model edge.
   * The <code>Iterator</code> cannot be modified.
   * @param modelEdge the edge whose view instances are requested
   * @return an <code>Iterator</code> for edge instances that are associated to the supplied
   *   model edge
   */
  public Iterator viewEdgesOf(final Edge2 modelEdge) {
    return new ViewIterator() {
      Object lookup(Graph2 view) {
        return mappedEdge(modelGraph, modelEdge, view);
      }
    };
  }

  /**
   * Returns an iterator that yields the view nodes that correspond to supplied
   * model node.
   * The <code>Iterator</code> cannot be modified.
   * @param modelNode the node whose view instances are requested
   * @return an <code>Iterator</code> for node instances that are associated to the supplied
   *   model node
   */
  public Iterator viewNodesOf(final Node2 modelNode) {
    return new ViewIterator() {
      Object lookup(Graph2 view) {
        return mappedNode(modelGraph, modelNode, view);
      }
    };
  }

  /**
   * Returns the copy factory that is used for views without a factory of their own.
   */
  public BaseGraphCopier.CopyFactory getDefaultContext() {
    return defaultContext.getDelegate();
  }

  /**
   * Sets the copy factory that is used for views without a factory of their own.
   * @param context the default copy factory, or <code>null</code> for a new default one
   */
  public void setDefaultContext(BaseGraphCopier.CopyFactory context) {
    defaultContext = new ViewContext(context);
  }

  /**
   * Returns the corresponding view edge for a model edge.
   * @param modelEdge the model edge
   * @param view the associated view
   * @return the view edge or null when there is no
   *   view edge associated with the given modelEdge
   */
  public Edge2 viewEdgeIn(Edge2 modelEdge, Graph2 view) {
    requireView(view);
    return mappedEdge(this.modelGraph, modelEdge, view);
  }

  /**
   * Returns the corresponding model edge for a view edge.
   * @param viewEdge the view edge which must belong to one of the managed views
   * @return the model edge for the viewEdge or null if there is none
   */
  public Edge2 modelEdgeOf(Edge2 viewEdge) {
    Graph2 view = viewEdge.getGraph();
    if (view == null) {
      throw new IllegalArgumentException("view does not belong to a graph");
    }
    else {
      requireView(view);
      return mappedEdge(view, viewEdge, modelGraph);
    }
  }

  /**
   * Returns the corresponding view node for a model node.
   * @param modelNode the model node
   * @param view the associated view
   * @return the view node or null when no view node is associated with
   *   the given modelNode
   */
  public Node2 viewNodeIn(Node2 modelNode, Graph2 view) {
    requireView(view);
    return mappedNode(modelGraph, modelNode, view);
  }

  /**
   * Returns the corresponding model node for a view node.
   * @param viewNode the view node which must belong to one of the managed views
   * @return the model node for the viewNode or null if there is none
   */
  public Node2 modelNodeOf(Node2 viewNode) {
    Graph2 view = viewNode.getGraph();
    if (view == null) {
      throw new IllegalArgumentException("view does not belong to a graph");
    }
    else {
      requireView(view);
      return mappedNode(view, viewNode, modelGraph);
    }
  }

  //--- Graph access -----------------------------------------------------------------------------

  /**
   * Creates a model node.
   * @param sync true when the node should be
   *   synchronized into all associated views, otherwise false
   */
  public Node2 createModelNode(boolean sync) {
    if (sync) {
      return modelGraph.createNode();
    } else {
      // The earlier state is put back afterwards, so this nests safely inside a run where the
      // listener is already off.
      boolean old = changeGuard.isEnabled();
      try {
        changeGuard.setEnabled(false);
        return modelGraph.createNode();
      }
      finally {
        changeGuard.setEnabled(old);
      }
    }
  }

  /**
   * Creates a model edge.
   * @param sourceNode the source node of the newly created edge
   * @param targetNode the target node of the newly created edge
   * @param sync true when the edge should be
   * synchronized into all associated views, otherwise false
   */
  public Edge2 createModelEdge(Node2 sourceNode, Node2 targetNode, boolean sync) {
    if (sourceNode == null || targetNode == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      if (sync) {
        return modelGraph.createEdge(sourceNode, targetNode);
      }
      else {
        boolean old = changeGuard.isEnabled();
        try {
          changeGuard.setEnabled(false);
          return modelGraph.createEdge(sourceNode, targetNode);
        }
        finally {
          changeGuard.setEnabled(old);
        }
      }
    }
  }

  /**
   * Adds a node to a specific view.
   * @param view the view in which the node
   * should be added
   * @param sync true when the node should be
   *   propagated to the model graph, otherwise false
   */
  public Node2 createViewNode(Graph2 view, boolean sync) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      // Propagation is controlled only when the requested value differs from the view's own sync
      // setting; otherwise the view's listener state is used as it is.
      boolean old = ((ViewState)viewStates.get(view)).sync;
      if (old != sync) {
        old = changeGuard.isEnabled();
        if (sync) {
          try {
            // The listener is added only for this one call and removed again after it, so the view
            // keeps not propagating.
            view.addGraphListener(eventGuard);
            eventGuard.setEnabled(true);
            return view.createNode();
          }
          finally {
            // The value restored here is the model listener's state, read above.
            eventGuard.setEnabled(old);
            view.removeGraphListener(eventGuard);
          }
        }
        else {
          try {
            eventGuard.setEnabled(false);
            return view.createNode();
          }
          finally {
            eventGuard.setEnabled(old);
          }
        }
      }
      else {
        return view.createNode();
      }
    }
  }

  /**
   * Adds an edge to the view of its source node.
   * @param sourceNode the source node of the edge
   * @param targetNode the target node of the edge
   * @param sync true when the edge should be
   *   propagated to the model graph of this manager,
   * otherwise false
   */
  public Edge2 createViewEdge(Node2 sourceNode, Node2 targetNode, boolean sync) {
    if (sourceNode != null && targetNode != null) {
      Graph2 view = sourceNode.getGraph();
      if (view == null) {
        throw new IllegalArgumentException("source node does not belong to a graph");
      }
      else {
        requireView(view);
        boolean old = ((ViewState)viewStates.get(view)).sync;
        if (old != sync) {
          // Here propagation is controlled by adding or removing the view listener for this one
          // call, without touching its enabled flag.
          old = sync;
          if (old) {
            try {
              view.addGraphListener(eventGuard);
              return view.createEdge(sourceNode, targetNode);
            }
            finally {
              view.removeGraphListener(eventGuard);
            }
          }
          else {
            try {
              view.removeGraphListener(eventGuard);
              return view.createEdge(sourceNode, targetNode);
            }
            finally {
              view.addGraphListener(eventGuard);
            }
          }
        }
        else {
          return view.createEdge(sourceNode, targetNode);
        }
      }
    }
    else {
      throw new IllegalArgumentException("null");
    }
  }

  /**
   * Removes an edge from the model graph of this manager.
   * @param modelEdge the edge that should be deleted
   * @param sync true when the removal should be propagated to the views,
   *   otherwise false
   */
  public void removeModelEdge(Edge2 modelEdge, boolean sync) {
    boolean old;
    if (sync) {
      modelGraph.removeEdge(modelEdge);
      return;
    }
    else {
      old = changeGuard.isEnabled();
    }

    try {
      changeGuard.setEnabled(false);
      modelGraph.removeEdge(modelEdge);
    }
    finally {
      changeGuard.setEnabled(old);
    }
  }

  /**
   * Removes a node from the model graph of this manager.
   * @param modelNode the node that should be deleted
   * @param sync true when the removal should be propagated to the views,
   *   otherwise false
   */
  public void removeModelNode(Node2 modelNode, boolean sync) {
    boolean old;
    if (sync) {
      modelGraph.removeNode(modelNode);
      return;
    }
    else {
      old = changeGuard.isEnabled();
    }

    try {
      changeGuard.setEnabled(false);
      modelGraph.removeNode(modelNode);
    }
    finally {
      changeGuard.setEnabled(old);
    }
  }

  /**
   * Removes an edge from its view.
   * @param viewEdge the edge that should be removed
   * @param sync true when the removal should be
   *   propagated to the model graph, otherwise false
   */
  public void removeViewEdge(Edge2 viewEdge, boolean sync) {
    Graph2 view = viewEdge.getGraph();
    if (view == null) {
      throw new IllegalArgumentException("edge does not belong to a graph");
    }
    else {
      requireView(view);
      boolean synced = ((ViewState)viewStates.get(view)).sync;
      // The listener is switched only when the wanted propagation differs from the view's setting,
      // and the setting is put back in finally.
      if (sync != synced) {
        if (sync) {
          try {
            view.addGraphListener(eventGuard);
            view.removeEdge(viewEdge);
          }
          finally {
            view.removeGraphListener(eventGuard);
          }
        }
        else {
          try {
            view.removeGraphListener(eventGuard);
            view.removeEdge(viewEdge);
          }
          finally {
            view.addGraphListener(eventGuard);
          }
        }
      }
      else {
        view.removeEdge(viewEdge);
      }
    }
  }

  /**
   * Removes a node from its view.
   * @param viewNode the node that should be removed
   * @param sync true when the removal should be
   * propagated to the model graph, otherwise false
   */
  public void removeViewNode(Node2 viewNode, boolean sync) {
    Graph2 view = viewNode.getGraph();
    if (view == null) {
      throw new IllegalArgumentException("node does not belong to a graph");
    }
    else {
      requireView(view);
      boolean synced = ((ViewState)viewStates.get(view)).sync;
      if (sync != synced) {
        if (sync) {
          try {
            view.addGraphListener(eventGuard);
            view.removeNode(viewNode);
          }
          finally {
            view.removeGraphListener(eventGuard);
          }
        }
        else {
          try {
            view.removeGraphListener(eventGuard);
            view.removeNode(viewNode);
          }
          finally {
            view.addGraphListener(eventGuard);
          }
        }
      }
      else {
        view.removeNode(viewNode);
      }
    }
  }

  /**
   * Links two nodes.
   * @param modelNode the node in the model graph
   * @param viewNode the view node which will be linked. The view of the node
   * must be a view of this <code>ModelViewManager</code>.
   */
  public void linkNodes(Node2 modelNode, Node2 viewNode) {
    Graph2 g = modelNode.getGraph();
    if (g != modelGraph) {
      throw new IllegalArgumentException("model node not in model graph");
    }
    g = viewNode.getGraph();
    if (g == null) {
      throw new IllegalArgumentException("view node does not belong to a graph");
    }
    else {
      requireView(g);
      ((ValueMap)g.getDataProvider(MODEL_2_VIEW_NODES)).set(modelNode, viewNode);
      ((ValueMap)g.getDataProvider(VIEW_2_MODEL_NODES)).set(viewNode, modelNode);
    }
  }

  /**
   * Links two edges.
   * @param modelEdge the edge in the model graph
   * @param viewEdge the view edge which will be linked. The view of the edge
   * must be a view of this <code>ModelViewManager</code>.
   */
  public void linkEdges(Edge2 modelEdge, Edge2 viewEdge) {
    Graph2 g = modelEdge.getGraph();
    if (g != modelGraph) {
      throw new IllegalArgumentException("model edge not in model graph");
    }
    g = viewEdge.getGraph();
    if (g == null) {
      throw new IllegalArgumentException("view edge does not belong to a graph");
    }
    else {
      requireView(g);
      ((CutCallback)g.getDataProvider(MODEL_2_VIEW_EDGES)).set(modelEdge, viewEdge);
      ((CutCallback)g.getDataProvider(VIEW_2_MODEL_EDGES)).set(viewEdge, modelEdge);
    }
  }

  /**
   * Synchronizes all updated views with the model graph: view items without an
   * accepted model counterpart are removed and missing model items are copied.
   */
  public void refresh() {
    applyPendingChanges(new VisibleHandler(modelGraph));
  }

  /**
   * Synchronizes the given view with the model graph.
   */
  public void synchronizeView(Graph2 view) {
    if (view != null) {
      requireView(view);
      // The view listener is off during the rebuild, so the rebuild is not sent back to the model;
      // it is turned back on afterwards.
      eventGuard.setEnabled(false);

      VisibleHandler evt = new VisibleHandler(modelGraph);
      if (evt.appliesTo(view)) {
        evt.apply(view);
      }

      eventGuard.setEnabled(true);
    }
    else {
      throw new IllegalArgumentException("null");
    }
  }

  /**
   * Clears the view and copies the given model items into it.
   * @param nodes the model nodes that are to be copied into the view
   * @param edges the model edges that are to be copied into the view
   * @param view the view whose contents are replaced.
   *   The view must be a view of this <code>ModelViewManager</code>.
   */
  public void addNodesAndEdges(NodeCursor2 nodes,
                                      EdgeCursor2 edges,
                                      Graph2 view) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      eventGuard.setEnabled(false);
      // The view is emptied first, so it ends up holding only the given items and their links.
      view.clear();

      NodeCopyHandler rh = new NodeCopyHandler(modelGraph);
      for (; nodes.ok(); nodes.next()) {
        Node2 node = nodes.node();
        if (node.getGraph() != modelGraph) {
          throw new IllegalArgumentException("model node not in model graph");
        }

        rh.add(node);
      }

      // Nodes are copied before edges are gathered, so edges can find their end nodes in the view.
      if (rh.appliesTo(view)) {
        rh.apply(view);
      }
      EdgeCopyHandler rh2 = new EdgeCopyHandler(modelGraph);

      for (; edges.ok(); edges.next()) {
        Edge2 edge = edges.edge();
        if (edge.getGraph() != modelGraph) {
          throw new IllegalArgumentException("model edge not in model graph");
        }

        rh2.add(edge);
      }

      if (rh2.appliesTo(view)) {
        rh2.apply(view);
      }
      eventGuard.setEnabled(true);
    }
  }

  /**
   * Makes the model graph match the contents of the given view
   * and propagates the resulting changes to the other views.
   * @param view the view whose contents are taken over.
   */
  public void addViewContents(Graph2 view) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      // The view is the origin here, so the model is matched to it with no filter and then the
      // other views are updated.
      replayViewChanges(new VisibleHandler(view));
    }
  }

  //--- View management --------------------------------------------------------------------------

  /**
   * Returns whether changes made in the <code>view</code> are propagated to the model graph.
   */
  public boolean isVisible(Graph2 view) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      return ((ViewState)viewStates.get(view)).sync;
    }
  }

  /**
   * Sets whether changes made in the <code>view</code> are propagated to the model graph.
   */
  public void setVisible(Graph2 view, boolean visible) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      final ViewState state = (ViewState)viewStates.get(view);
      if (state.sync != visible) {
        if (visible) {
          // The listener is added or removed only when the setting changes, so it is never added
          // twice.
          view.addGraphListener(eventGuard);
        }
        else {
          view.removeGraphListener(eventGuard);
        }
        state.sync = visible;
      }
    }
  }

  /**
   * Returns whether changes of the model graph are applied to the <code>view</code>.
   */
  public boolean isSelected(Graph2 view) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      return ((ViewState)viewStates.get(view)).update;
    }
  }

  /**
   * Sets whether changes of the model graph are applied to the <code>view</code>.
   */
  public void setSelected(Graph2 view, boolean selected) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      ((ViewState)viewStates.get(view)).update = selected;
    }
  }

  /**
   * Returns whether changes made to the model are directly synchronized
   * with the views.
   */
  public boolean isSynchronized() {
    return synchronizing;
  }

  /**
   * Sets a flag that controls whether changes made to the model are
   * directly synchronized with the views.
   */
  public void setSynchronized(boolean synch) {
    if (synchronizing != synch) {
      if (synch) {
        // Switching this off removes the model listener; changes made while it is off reach the
        // views only through refresh.
        modelGraph.addGraphListener(changeGuard);
      }
      else {
        modelGraph.removeGraphListener(changeGuard);
      }

      synchronizing = synch;
    }
  }

  /**
   * Returns the filter that controls which entities
   * of the model are displayed within a specified view.
   */
  public ItemFilter getLayout(Graph2 view) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      return ((ViewState)viewStates.get(view)).layout;
    }
  }

  /**
   * Sets the filter that controls which entities
   * of the model are displayed within a specified view.
   */
  public void setLayout(Graph2 view, ItemFilter layout) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      ((ViewState)viewStates.get(view)).layout = layout;
    }
  }

  /**
   * Returns the copy factory that is used for the specified <code>view</code>.
   */
  public BaseGraphCopier.CopyFactory getContext(Graph2 view) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      return ((ViewState)viewStates.get(view)).context.getDelegate();
    }
  }

  /**
   * Sets the copy factory that is used for the specified <code>view</code>.
   * <code>null</code> selects the default copy factory.
   */
  public void setContext(Graph2 view, BaseGraphCopier.CopyFactory context) {
    if (view == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      requireView(view);
      ((ViewState)viewStates.get(view)).context = context != null ? new ViewContext(context) : defaultContext;
    }
  }

  /**
   * Removes the data providers and listeners registered by this manager
   * and releases all views.
   */
  public void clear2() {
    modelGraph.removeGraphListener(changeGuard);
    modelGraph.removeDataProvider(MANAGER_KEY);
    Iterator it = views.iterator();

    // After all views are released the view lists are cleared; the manager stays under no key on
    // the model, so forGraph then makes a new one.
    do {
      if (!it.hasNext()) {
        viewStates.clear();
        views.clear();
        return;
      }

      removeViewData((Graph2)it.next());
    }
    while(true);
  }

  private void removeViewData(Graph2 view) {
    view.removeGraphListener(eventGuard);
    view.removeDataProvider(MODEL_KEY);
    view.removeDataProvider(MODEL_2_VIEW_EDGES);
    view.removeDataProvider(MODEL_2_VIEW_NODES);
    view.removeDataProvider(VIEW_2_MODEL_EDGES);
    view.removeDataProvider(VIEW_2_MODEL_NODES);
  }

  // applies a view change to the model, then forwards the resulting model change to the views
  private void replayViewChanges(ChangeHandler evt) {
    // The model listener is off while the view change is replayed into the model; otherwise the
    // model's own events would be turned into a second round of handlers on top of the one
    // collected here.
    changeGuard.setEnabled(false);
    modelGraph.firePreEvent();
    // applyAndCollect returns a handler for the items it changed in the model. Wrapping it with
    // the originating view as origin makes applyPendingChanges skip that view, so the change is
    // not applied twice to the graph it came from.
    ReplayHandler handler = new ReplayHandler(((ChangeFilter)evt).view, evt.applyAndCollect(modelGraph));
    modelGraph.firePostEvent();
    changeGuard.setEnabled(true);

    // This runs only after firePostEvent and after the model listener is on again, so the views
    // get the collected model changes in one pass.
    applyPendingChanges(handler);
  }

  private void applyPendingChanges(ChangeHandler evt) {
    // The view listener is off while views are changed, so that changes applied here do not flow
    // back into the model as new view edits.
    eventGuard.setEnabled(false);

    for (Iterator it = views.iterator(); it.hasNext(); ) {
      Graph2 view = (Graph2)it.next();
      ViewState state = (ViewState)viewStates.get(view);
      // A view with no stored state counts as updated.
      boolean update = state == null || state.update;
      if (!update) {
        continue;
      }

      // appliesTo is false for the graph the change came from, so a view that started a change is
      // not changed again.
      if (evt.appliesTo(view)) {
        view.firePreEvent();
        evt.apply(view);
        view.firePostEvent();
      }
    }

    // This always turns the view listener back on, even if it was off before the call.
    eventGuard.setEnabled(true);
  }

  private ViewContext contextOf(Graph2 view) {
    if (view == modelGraph) {
      return modelContext;
    }
    ViewState state = (ViewState)viewStates.get(view);
    return state == null ? defaultContext : (state.context != null ? state.context : defaultContext);
  }

  private ItemFilter layoutOf(Graph2 view) {
    ViewState state = view == modelGraph ? null : (ViewState)viewStates.get(view);
    return state == null ? null : state.layout;
  }

  // mapped node, only if it currently belongs to the target graph
  private Node2 mappedNode(Graph2 source, Node2 node, Graph2 target) {
    Node2 result;
    if ((result = lookupNode(source, node, target)) == null) {
      return null;
    }
    else {
      // A mapped item that has been removed or now lives in another graph still sits in the weak
      // maps. Checking its owner graph makes such a stale entry read as null.
      return result.getGraph() == target ? result : null;
    }
  }

  private Node2 lookupNode(Graph2 source, Node2 node, Graph2 target) {
    if (source == modelGraph) {
      return (Node2)target.getDataProvider(MODEL_2_VIEW_NODES).get(node);
    }
    if (target == modelGraph) {
      return (Node2)source.getDataProvider(VIEW_2_MODEL_NODES).get(node);
    }
    // To map from one view to another, the lookup goes through the model: view item to model item
    // in the source, then model item to view item in the target.
    return (Node2)target.getDataProvider(MODEL_2_VIEW_NODES)
      .get(source.getDataProvider(VIEW_2_MODEL_NODES).get(node));
  }

  // mapped edge, only if it currently belongs to the target graph
  private Edge2 mappedEdge(Graph2 source, Edge2 edge, Graph2 target) {
    Edge2 result;
    if ((result = lookupEdge(source, edge, target)) == null) {
      return null;
    }
    else {
      return result.getGraph() == target ? result : null;
    }
  }

  private Edge2 lookupEdge(Graph2 source, Edge2 edge, Graph2 target) {
    if (source == modelGraph) {
      return (Edge2)target.getDataProvider(MODEL_2_VIEW_EDGES).get(edge);
    }
    if (target == modelGraph) {
      return (Edge2)source.getDataProvider(VIEW_2_MODEL_EDGES).get(edge);
    }
    // Same path as for nodes: source view edge to model edge, then model edge to target view edge.
    return (Edge2)target.getDataProvider(MODEL_2_VIEW_EDGES)
      .get(source.getDataProvider(VIEW_2_MODEL_EDGES).get(edge));
  }

  private void requireView(Graph2 view) {
    if (!viewStates.containsKey(view)) {
      throw new IllegalArgumentException("not a view of model");
    }
  }

  /**
   * Returns the manager associated to the specified model <code>graph</code>.
   * A new manager is created and registered if the graph has none yet.
   */
  public static ModelViewManager forGraph(final Graph2 graph) {
    if (graph == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      // Only one manager exists per model graph: it is stored on the graph under MANAGER_KEY and
      // returned on later calls.
      DataProvider2 provider = graph.getDataProvider(MANAGER_KEY);
      if (provider == null) {
        ModelViewManager manager = new ModelViewManager(graph);
        graph.addDataProvider(MANAGER_KEY, ArcMaps.constant(manager));
        return manager;
      }

      return (ModelViewManager)provider.get(graph);
    }
  }

  /**
   * Returns true if the supplied graph is the model of a <code>ModelViewManager</code>,
   * otherwise false.
   */
  public static boolean isManaged(Graph2 graph) {
    if (graph == null) {
      throw new IllegalArgumentException("null");
    }
    else {
      DataProvider2 provider = graph.getDataProvider(MANAGER_KEY);
      // A provider under the key that yields something other than a manager does not count as
      // managed.
      return provider == null ? false : provider.get(graph) instanceof ModelViewManager;
    }
  }

  // copies items while recording the view-model mappings
  private final class GraphCopier extends BaseGraphCopier {
    private final ItemFilter filter;

    GraphCopier(BaseGraphCopier.CopyFactory factory, ItemFilter filter) {
      super(factory);
      this.filter = filter;
    }

    protected NodeCursor2 getSourceNodes(Graph2 graph) {
      NodeList2 accepted = new NodeList2();
      for (NodeCursor2 it = graph.nodes(); it.ok(); it.next()) {
        Node2 node = it.node();
        // With no filter, every item is taken.
        if (filter == null || filter.acceptInsertion(node)) {
          accepted.add(node);
        }
      }
      return accepted.nodes();
    }

    protected EdgeCursor2 getSourceEdges(Graph2 graph) {
      EdgeList2 accepted = new EdgeList2();
      for (EdgeCursor2 it = graph.edges(); it.ok(); it.next()) {
        Edge2 edge = it.edge();
        if (filter == null || filter.acceptInsertion(edge)) {
          accepted.add(edge);
        }
      }
      return accepted.edges();
    }

    void copyNodes(Graph2 source, NodeCursor2 nodes, Graph2 target, NodeList2 createdNodes) {
      copyFiltered(getCopyFactory(), source, nodes, null, target, createdNodes, null);
    }

    void copyEdges(Graph2 source, EdgeCursor2 edges, Graph2 target, EdgeList2 createdEdges) {
      copyFiltered(getCopyFactory(), source, null, edges, target, null, createdEdges);
    }

    void copyItems(Graph2 source, NodeCursor2 nodes, EdgeCursor2 edges, Graph2 target,
                   NodeList2 createdNodes, EdgeList2 createdEdges) {
      copyFiltered(getCopyFactory(), source, nodes, edges, target, createdNodes, createdEdges);
    }

    private void copyFiltered(BaseGraphCopier.CopyFactory factory, Graph2 source, NodeCursor2 nodes,
                              EdgeCursor2 edges, Graph2 target, NodeList2 createdNodes,
                              EdgeList2 createdEdges) {
      preCopy(factory, source, target);
      Map nodeMap = newNodeMap();
      if (nodes != null) {
        for (; nodes.ok(); nodes.next()) {
          Node2 node = nodes.node();
          // Items are filtered again here, so items handed in directly are also checked against
          // the target's filter.
          if (filter != null && !filter.acceptInsertion(node)) {
            continue;
          }
          Node2 copy = createNodeCopy(factory, target, node);
          if (copy != null) {
            nodeMap.put(node, copy);
            if (createdNodes != null) {
              createdNodes.add(copy);
            }
          }
        }
      }

      Map edgeMap = newEdgeMap();
      if (edges != null) {
        for (; edges.ok(); edges.next()) {
          Edge2 edge = edges.edge();
          if (filter != null && !filter.acceptInsertion(edge)) {
            continue;
          }
          Node2 copySource = targetNode(source, edge.source(), target, nodeMap);
          Node2 copyTarget = targetNode(source, edge.target(), target, nodeMap);
          if (copySource != null && copyTarget != null) {
            Edge2 copy = createEdgeCopy(factory, target, copySource, copyTarget, edge);
            if (copy != null) {
              edgeMap.put(edge, copy);
              if (createdEdges != null) {
                createdEdges.add(copy);
              }
            }
          }
        }
      }

      postCopy(factory, source, target, nodeMap, edgeMap);
    }

    // a node copied in this run, otherwise the already mapped node in the target graph
    private Node2 targetNode(Graph2 source, Node2 node, Graph2 target, Map nodeMap) {
      // Nodes copied in this run take priority; otherwise a linked node already in the target is
      // used, and with neither the edge is skipped.
      Node2 copy = (Node2)nodeMap.get(node);
      if (copy != null) {
        return copy;
      }
      return mappedNode(source, node, target);
    }
  }

  // wraps a copy factory and records the copied items to register their mappings
  private final class ViewContext implements BaseGraphCopier.CopyFactory {
    private final BaseGraphCopier.CopyFactory delegate;
    private EdgeList2 edgeList;
    private NodeList2 nodeList;

    ViewContext(BaseGraphCopier.CopyFactory delegate) {
      // A null delegate is replaced by a new default factory, so getDelegate never returns null.
      this.delegate = delegate != null ? delegate : this.createDefault();
      this.edgeList = null;
      this.nodeList = null;
    }

    /**
     * This needs preCopyGraphData to have run first; nodeList is null before it and after
     * postCopyGraphData.
     */
    public Node2 copyNode(Graph2 enclosing, Node2 node) {
      this.nodeList.add(node);
      return this.delegate.copyNode(enclosing, node);
    }

    public Edge2 copyEdge(Graph2 enclosing, Node2 source, Node2 target, Edge2 edge) {
      this.edgeList.add(edge);
      return this.delegate.copyEdge(enclosing, source, target, edge);
    }

    public Graph2 createGraph() {
      return this.delegate.createGraph();
    }

    /**
     * The lists are set up after the delegate's own pre-copy step and live for one copy run only.
     */
    public void preCopyGraphData(Graph2 nestedGraph, Graph2 enclosing) {
      this.delegate.preCopyGraphData(nestedGraph, enclosing);
      this.edgeList = new EdgeList2();
      this.nodeList = new NodeList2();
    }

    public void postCopyGraphData(Graph2 nestedGraph, Graph2 enclosing, Map nodeHash, Map edgeHash) {
      // Three cases for storing the links: copying out of the model into a view, copying out of a
      // view into the model, and copying from one view to another, where the source view's links
      // to the model are used to link the new items.
      boolean modelIsCurrent = nestedGraph == ModelViewManager.this.modelGraph;
      boolean modelIsParent = enclosing == ModelViewManager.this.modelGraph;
      if (!this.nodeList.isEmpty()) {
        if (modelIsCurrent) {
          ValueMap n = (ValueMap)enclosing.getDataProvider(MODEL_2_VIEW_NODES);
          ValueMap n2 = (ValueMap)enclosing.getDataProvider(VIEW_2_MODEL_NODES);

          for (NodeCursor2 c1 = this.nodeList.nodes(); c1.ok(); c1.next()) {
            Node2 n1 = c1.node();
            // nodeHash maps each source node to its copy, so here the model node n1 is linked to
            // its new view copy in both directions.
            Object mappedNode = nodeHash.get(n1);
            n.set(n1, mappedNode);
            n2.set(mappedNode, n1);
          }
        }
        else if (modelIsParent) {
          ValueMap n = (ValueMap)nestedGraph.getDataProvider(MODEL_2_VIEW_NODES);
          ValueMap n2 = (ValueMap)nestedGraph.getDataProvider(VIEW_2_MODEL_NODES);

          for (NodeCursor2 c1 = this.nodeList.nodes(); c1.ok(); c1.next()) {
            Node2 n1 = c1.node();
            Object modelNode = nodeHash.get(n1);
            // Here the source is a view and the copy is in the model, so the copy is the key in
            // the model-to-view map.
            n.set(modelNode, n1);
            n2.set(n1, modelNode);
          }
        }
        else {
          DataProvider2 map1 = nestedGraph.getDataProvider(VIEW_2_MODEL_NODES);
          ValueMap map2 = (ValueMap)enclosing.getDataProvider(MODEL_2_VIEW_NODES);
          ValueMap map3 = (ValueMap)enclosing.getDataProvider(VIEW_2_MODEL_NODES);

          for (NodeCursor2 c1 = this.nodeList.nodes(); c1.ok(); c1.next()) {
            // The source node's model counterpart is linked to the new copy, so all views stay
            // linked through the model.
            Object modelNode = map1.get(c1.node());
            Object nestedNode = nodeHash.get(c1.node());
            map2.set(modelNode, nestedNode);
            map3.set(nestedNode, modelNode);
          }
        }
      }

      if (!this.edgeList.isEmpty()) {
        if (modelIsCurrent) {
          CutCallback n = (CutCallback)enclosing.getDataProvider(MODEL_2_VIEW_EDGES);
          CutCallback n2 = (CutCallback)enclosing.getDataProvider(VIEW_2_MODEL_EDGES);

          for (EdgeCursor2 c2 = this.edgeList.edges(); c2.ok(); c2.next()) {
            Edge2 c3 = c2.edge();
            Object mappedEdge = edgeHash.get(c3);
            n.set(c3, mappedEdge);
            n2.set(mappedEdge, c3);
          }
        }
        else if (modelIsParent) {
          CutCallback n = (CutCallback)nestedGraph.getDataProvider(MODEL_2_VIEW_EDGES);
          CutCallback n2 = (CutCallback)nestedGraph.getDataProvider(VIEW_2_MODEL_EDGES);

          for (EdgeCursor2 c4 = this.edgeList.edges(); c4.ok(); c4.next()) {
            Edge2 c5 = c4.edge();
            Object modelEdge = edgeHash.get(c5);
            n.set(modelEdge, c5);
            n2.set(c5, modelEdge);
          }
        }
        else {
          CutCallback n1 = (CutCallback)nestedGraph.getDataProvider(VIEW_2_MODEL_EDGES);
          CutCallback map4 = (CutCallback)enclosing.getDataProvider(MODEL_2_VIEW_EDGES);
          CutCallback map5 = (CutCallback)enclosing.getDataProvider(VIEW_2_MODEL_EDGES);

          for (EdgeCursor2 c6 = this.edgeList.edges(); c6.ok(); c6.next()) {
            Object modelEdge = n1.get(c6.edge());
            Object nestedEdge = edgeHash.get(c6.edge());
            map4.set(modelEdge, nestedEdge);
            map5.set(nestedEdge, modelEdge);
          }
        }
      }

      // The lists are cleared before the delegate's post-copy step, so a copy call outside a
      // pre/post pair fails rather than changing stale lists.
      this.nodeList = null;
      this.edgeList = null;
      this.delegate.postCopyGraphData(nestedGraph, enclosing, nodeHash, edgeHash);
    }

    BaseGraphCopier.CopyFactory getDelegate() {
      return this.delegate;
    }

    private BaseGraphCopier.CopyFactory createDefault() {
      return new GraphViewCopier.ViewCopyFactory();
    }
  }

  // replays a view change into the model graph and forwards the model changes
  private static final class ReplayHandler extends ChangeFilter {
    private final ChangeHandler labelHandler;

    ReplayHandler(Graph2 graph, ChangeHandler delegate) {
      super(graph);
      this.labelHandler = delegate;
    }

    public ChangeHandler applyAndCollect(Graph2 view) {
      return this.labelHandler.applyAndCollect(view);
    }

    public void apply(Graph2 view) {
      this.labelHandler.apply(view);
    }
  }

  // makes a graph match the contents of the origin graph
  private final class VisibleHandler extends ChangeFilter {
    VisibleHandler(Graph2 view) {
      super(view);
    }

    public ChangeHandler applyAndCollect(Graph2 layoutGraph) {
      synchronize(layoutGraph);
      return new VisibleHandler(layoutGraph);
    }

    public void apply(Graph2 layoutGraph) {
      synchronize(layoutGraph);
    }

    private void synchronize(Graph2 layoutGraph) {
      // the view's filter applies only when the origin is the model graph
      ItemFilter layoutFilter;
      // Only changes coming from the model are filtered by the target's filter; when the origin is
      // a view, the model takes the view's items without filtering.
      if (this.view == modelGraph) {
        layoutFilter = layoutOf(layoutGraph);
      } else {
        layoutFilter = null;
      }

      // remove items whose origin is missing or filtered out
      NodeList2 nodesToRemove = new NodeList2();
      // Removals are gathered first and carried out after the walk, so the graph is not changed
      // while its cursor is in use.
      for (NodeCursor2 nodeRemover = layoutGraph.nodes(); nodeRemover.ok(); nodeRemover.next()) {
        Node2 originNode = mappedNode(layoutGraph, nodeRemover.node(), view);
        if (originNode == null) {
          nodesToRemove.add(nodeRemover.node());
        } else if (layoutFilter != null && !layoutFilter.acceptInsertion(originNode)) {
          nodesToRemove.add(nodeRemover.node());
        }
      }
      for (NodeCursor2 it = nodesToRemove.nodes(); it.ok(); it.next()) {
        layoutGraph.removeNode(it.node());
      }

      // Edges are checked after the node removals, so edges removed along with their nodes are not
      // seen again.
      EdgeList2 edgesToRemove = new EdgeList2();
      for (EdgeCursor2 edgeRemover = layoutGraph.edges(); edgeRemover.ok(); edgeRemover.next()) {
        Edge2 originEdge = mappedEdge(layoutGraph, edgeRemover.edge(), view);
        if (originEdge == null) {
          edgesToRemove.add(edgeRemover.edge());
        } else if (layoutFilter != null && !layoutFilter.acceptInsertion(originEdge)) {
          edgesToRemove.add(edgeRemover.edge());
        }
      }
      for (EdgeCursor2 it = edgesToRemove.edges(); it.ok(); it.next()) {
        layoutGraph.removeEdge(it.edge());
      }

      // collect origin items that are missing in the layout graph
      NodeList2 nodesToCopy = new NodeList2();
      // Items that are already linked to an item in the target graph are skipped, so running this
      // again makes no duplicates.
      for (NodeCursor2 nodeCopier = view.nodes(); nodeCopier.ok(); nodeCopier.next()) {
        if (mappedNode(view, nodeCopier.node(), layoutGraph) != null) {
          continue; // already added
        }
        if (layoutFilter == null || layoutFilter.acceptInsertion(nodeCopier.node())) {
          nodesToCopy.add(nodeCopier.node());
        }
      }

      EdgeList2 edgesToCopy = new EdgeList2();
      for (EdgeCursor2 edgeCopier = view.edges(); edgeCopier.ok(); edgeCopier.next()) {
        if (mappedEdge(view, edgeCopier.edge(), layoutGraph) != null) {
          continue; // already added
        }
        if (layoutFilter == null || layoutFilter.acceptInsertion(edgeCopier.edge())) {
          edgesToCopy.add(edgeCopier.edge());
        }
      }

      // Edges are copied only when both end nodes have counterparts in the target, either copied
      // in this run or already linked.
      new GraphCopier(contextOf(layoutGraph), layoutFilter)
        .copyItems(view, nodesToCopy.nodes(), edgesToCopy.edges(), layoutGraph, null, null);
    }
  }

  // reinserts nodes together with the edges between them
  private final class NodeSyncHandler extends NodeBaseHandler {

    NodeSyncHandler(Graph2 view) {
      super(view);
    }

    NodeSyncHandler(Graph2 view, NodeList2 nodeList) {
      super(view, nodeList);
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      NodeSyncHandler h = new NodeSyncHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    /**
     * A counterpart that was removed (it has no graph) is reinserted as it is; one that belongs to
     * another graph, or was never mapped, is copied anew.
     */
    private void process(Graph2 nestedGraph, NodeSyncHandler nestedHandler) {
      HashSet sourceNodes = new HashSet();
      NodeList2 nodesToCopy = new NodeList2();
      for (NodeCursor2 it = this.nodes.nodes(); it.ok(); it.next()) {
        Node2 node = it.node();
        sourceNodes.add(node);
        // lookupNode is used instead of mappedNode on purpose, because mappedNode would hide
        // removed counterparts that can still be reinserted.
        Node2 nestedNode = lookupNode(this.view, node, nestedGraph);
        if (nestedNode == null) {
          nodesToCopy.add(node);
        } else if (nestedNode.getGraph() == null) {
          nestedGraph.reInsertNode(nestedNode);
          if (nestedHandler != null) {
            nestedHandler.add(nestedNode);
          }
        } else if (nestedNode.getGraph() != nestedGraph) {
          nodesToCopy.add(node);
        }
      }

      HashSet handledEdges = new HashSet();
      EdgeList2 edgesToCopy = new EdgeList2();
      for (NodeCursor2 it = this.nodes.nodes(); it.ok(); it.next()) {
        for (EdgeCursor2 cursor = it.node().edges(); cursor.ok(); cursor.next()) {
          Edge2 edge = cursor.edge();
          if (handledEdges.contains(edge)) {
            continue;
          }
          // only edges between reinserted nodes
          if (!sourceNodes.contains(edge.opposite(it.node()))) {
            continue;
          }
          handledEdges.add(edge);

          Edge2 nestedEdge = lookupEdge(this.view, edge, nestedGraph);
          if (nestedEdge == null) {
            edgesToCopy.add(edge);
          } else if (nestedEdge.getGraph() == null) {
            Node2 source = nestedEdge.source();
            Node2 target = nestedEdge.target();
            // A removed edge can only be reinserted if both its end nodes are back in the target
            // graph; otherwise it is copied.
            if (source != null && source.getGraph() == nestedGraph
                && target != null && target.getGraph() == nestedGraph) {
              nestedGraph.reInsertEdge(nestedEdge);
            } else {
              edgesToCopy.add(edge);
            }
          } else if (nestedEdge.getGraph() != nestedGraph) {
            edgesToCopy.add(edge);
          }
        }
      }

      GraphCopier copier = new GraphCopier(contextOf(nestedGraph), layoutOf(nestedGraph));
      copier.copyItems(this.view, nodesToCopy.nodes(), edgesToCopy.edges(), nestedGraph,
          nestedHandler == null ? null : nestedHandler.nodes, null);
    }
  }

  // moves edges to the counterparts of their new end nodes
  private final class EdgeChangeHandler extends EdgeBaseHandler {

    EdgeChangeHandler(Graph2 view) {
      super(view);
    }

    EdgeChangeHandler(Graph2 view, Edge2 edge) {
      super(view, edge);
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      EdgeChangeHandler h = new EdgeChangeHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    private void process(Graph2 nestedGraph, EdgeChangeHandler nestedHandler) {
      for (EdgeCursor2 it = this.edges.edges(); it.ok(); it.next()) {
        Edge2 edge = it.edge();
        Edge2 nestedEdge = mappedEdge(this.view, edge, nestedGraph);
        // An edge with no counterpart in this graph is skipped. If either new end node has no
        // counterpart, the counterpart edge is removed rather than moved.
        if (nestedEdge != null) {
          Node2 source = mappedNode(this.view, edge.source(), nestedGraph);
          Node2 target = mappedNode(this.view, edge.target(), nestedGraph);
          if (source != null && target != null) {
            nestedGraph.changeEdge(nestedEdge, source, target);
            if (nestedHandler != null) {
              nestedHandler.add(nestedEdge);
            }
          } else {
            nestedGraph.removeEdge(nestedEdge);
          }
        }
      }
    }
  }

  private final class NodeRemoveHandler extends NodeBaseHandler {

    NodeRemoveHandler(Graph2 view) {
      super(view);
    }

    NodeRemoveHandler(Graph2 view, Node2 node) {
      super(view, node);
    }

    NodeRemoveHandler(Graph2 view, NodeList2 nodes) {
      super(view, nodes);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      NodeRemoveHandler h = new NodeRemoveHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    private void process(Graph2 nestedGraph, NodeRemoveHandler nestedHandler) {
      ItemFilter filter = layoutOf(nestedGraph);
      for (NodeCursor2 it = this.nodes.nodes(); it.ok(); it.next()) {
        // The target's filter can keep a removal from being applied; with no filter every removal
        // is applied.
        if (filter == null || filter.acceptRemoval(it.node())) {
          Node2 nestedNode = mappedNode(this.view, it.node(), nestedGraph);
          if (nestedNode != null) {
            nestedGraph.removeNode(nestedNode);
            if (nestedHandler != null) {
              nestedHandler.add(nestedNode);
            }
          }
        }
      }
    }
  }

  private final class EdgeRemoveHandler extends EdgeBaseHandler {

    EdgeRemoveHandler(Graph2 view) {
      super(view);
    }

    EdgeRemoveHandler(Graph2 view, Edge2 edge) {
      super(view, edge);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      EdgeRemoveHandler h = new EdgeRemoveHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    private void process(Graph2 nestedGraph, EdgeRemoveHandler nestedHandler) {
      ItemFilter filter = layoutOf(nestedGraph);
      for (EdgeCursor2 it = this.edges.edges(); it.ok(); it.next()) {
        if (filter == null || filter.acceptRemoval(it.edge())) {
          Edge2 nestedEdge = mappedEdge(this.view, it.edge(), nestedGraph);
          if (nestedEdge != null) {
            nestedGraph.removeEdge(nestedEdge);
            if (nestedHandler != null) {
              nestedHandler.add(nestedEdge);
            }
          }
        }
      }
    }
  }

  // reinserts counterparts of reinserted nodes or copies them anew
  private final class NodeAddHandler extends NodeBaseHandler {

    NodeAddHandler(Graph2 view) {
      super(view);
    }

    NodeAddHandler(Graph2 view, Node2 node) {
      super(view, node);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      NodeAddHandler h = new NodeAddHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    private void process(Graph2 nestedGraph, NodeAddHandler nestedHandler) {
      NodeList2 nodesToCopy = new NodeList2();
      for (NodeCursor2 it = this.nodes.nodes(); it.ok(); it.next()) {
        Node2 node = it.node();
        Node2 nestedNode = lookupNode(this.view, node, nestedGraph);
        if (nestedNode == null) {
          nodesToCopy.add(node);
        } else if (nestedNode.getGraph() == null) {
          nestedGraph.reInsertNode(nestedNode);
        } else if (nestedNode.getGraph() != nestedGraph) {
          nodesToCopy.add(node);
        }
      }

      if (!nodesToCopy.isEmpty()) {
        new GraphCopier(contextOf(nestedGraph), layoutOf(nestedGraph))
          .copyNodes(this.view, nodesToCopy.nodes(), nestedGraph, null);
      }

      // Only with a handler to collect into are the counterparts gathered again, after copying, so
      // that both reinserted and newly copied nodes are included.
      if (nestedHandler == null) {
        return;
      }
      for (NodeCursor2 it = this.nodes.nodes(); it.ok(); it.next()) {
        Node2 nestedNode = mappedNode(this.view, it.node(), nestedGraph);
        if (nestedNode != null) {
          nestedHandler.add(nestedNode);
        }
      }
    }
  }

  // reinserts counterparts of reinserted edges or copies them anew
  private final class EdgeAddHandler extends EdgeBaseHandler {

    EdgeAddHandler(Graph2 view) {
      super(view);
    }

    EdgeAddHandler(Graph2 view, Edge2 edge) {
      super(view, edge);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      EdgeAddHandler h = new EdgeAddHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    private void process(Graph2 nestedGraph, EdgeAddHandler nestedHandler) {
      EdgeList2 edgesToCopy = new EdgeList2();
      for (EdgeCursor2 it = this.edges.edges(); it.ok(); it.next()) {
        Edge2 edge = it.edge();
        Edge2 nestedEdge = lookupEdge(this.view, edge, nestedGraph);
        if (nestedEdge == null) {
          edgesToCopy.add(edge);
        } else if (nestedEdge.getGraph() == null) {
          Node2 source = nestedEdge.source();
          Node2 target = nestedEdge.target();
          if (source != null && source.getGraph() == nestedGraph
              && target != null && target.getGraph() == nestedGraph) {
            nestedGraph.reInsertEdge(nestedEdge);
          } else {
            edgesToCopy.add(edge);
          }
        } else if (nestedEdge.getGraph() != nestedGraph) {
          edgesToCopy.add(edge);
        }
      }

      if (!edgesToCopy.isEmpty()) {
        new GraphCopier(contextOf(nestedGraph), layoutOf(nestedGraph))
          .copyEdges(this.view, edgesToCopy.edges(), nestedGraph, null);
      }

      if (nestedHandler == null) {
        return;
      }
      // Counterparts are gathered after copying, so reinserted edges and new copies are both
      // reported.
      for (EdgeCursor2 it = this.edges.edges(); it.ok(); it.next()) {
        Edge2 nestedEdge = mappedEdge(this.view, it.edge(), nestedGraph);
        if (nestedEdge != null) {
          nestedHandler.add(nestedEdge);
        }
      }
    }
  }

  private final class NodeCopyHandler extends NodeBaseHandler {

    NodeCopyHandler(Graph2 view) {
      super(view);
    }

    NodeCopyHandler(Graph2 view, Node2 node) {
      super(view, node);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      NodeCopyHandler h = new NodeCopyHandler(nestedGraph);
      process(nestedGraph, h);
      return h;
    }

    public void apply(Graph2 nestedGraph) {
      process(nestedGraph, null);
    }

    private void process(Graph2 nestedGraph, NodeCopyHandler nestedHandler) {
      GraphCopier copier = new GraphCopier(contextOf(nestedGraph), layoutOf(nestedGraph));
      // The copier applies the target's filter, so nodes the filter rejects get no copy.
      copier.copyNodes(view, nodes.nodes(), nestedGraph, nestedHandler == null ? null : nestedHandler.nodes);
    }
  }

  private final class EdgeCopyHandler extends EdgeBaseHandler {

    EdgeCopyHandler(Graph2 view) {
      super(view);
    }

    EdgeCopyHandler(Graph2 view, Edge2 edge) {
      super(view, edge);
    }

    public ChangeHandler applyAndCollect(Graph2 nestedGraph) {
      EdgeCopyHandler h = new EdgeCopyHandler(nestedGraph);
      this.process(nestedGraph, h);
      return h;
    }

    public void apply(Graph2 nestedGraph) {
      this.process(nestedGraph, null);
    }

    private void process(Graph2 nestedGraph, EdgeCopyHandler nextHandler) {
      GraphCopier copier = new GraphCopier(contextOf(nestedGraph), layoutOf(nestedGraph));
      // Edges whose end nodes have no counterpart in the target are not copied.
      copier.copyEdges(view, edges.edges(), nestedGraph, nextHandler == null ? null : nextHandler.edges);
    }
  }

  private static abstract class NodeBaseHandler extends ModelViewManager.ChangeFilter {
    final NodeList2 nodes;

    NodeBaseHandler(Graph2 view) {
      super(view);
      this.nodes = new NodeList2();
    }

    NodeBaseHandler(Graph2 view, Node2 node) {
      super(view);
      this.nodes = new NodeList2(node);
    }

    NodeBaseHandler(Graph2 view, NodeList2 nodeList) {
      super(view);
      this.nodes = nodeList;
    }

    void add(Node2 node) {
      this.nodes.add(node);
    }
  }

  private static abstract class EdgeBaseHandler extends ModelViewManager.ChangeFilter {
    final EdgeList2 edges;

    EdgeBaseHandler(Graph2 view) {
      super(view);
      this.edges = new EdgeList2();
    }

    EdgeBaseHandler(Graph2 view, Edge2 edge) {
      super(view);
      this.edges = new EdgeList2(edge);
    }

    void add(Edge2 edge) {
      this.edges.add(edge);
    }
  }

  // a change that originated in the graph "view" and applies to all other graphs
  private static abstract class ChangeFilter implements ModelViewManager.ChangeHandler {
    final Graph2 view;

    ChangeFilter(Graph2 view) {
      this.view = view;
    }

    public boolean appliesTo(Graph2 enclosing) {
      // A change applies to every graph except the one it came from.
      return enclosing != this.view;
    }
  }

  private interface ChangeHandler {
    boolean appliesTo(Graph2 graph);

    void apply(Graph2 graph);

    // applies the change and returns a handler for the resulting changes in the given graph
    ChangeHandler applyAndCollect(Graph2 graph);
  }

  private interface ChangeCallback {
    void accept(ChangeHandler handler);
  }

  private final class ChangeListener2 implements GraphListener {
    private final ChangeCallback callback;
    private boolean enabled;

    ChangeListener2(ChangeCallback callback) {
      this.callback = callback;
      this.enabled = true;
    }

    /**
     * Event types handled: 0 node created, 1 edge created, 3 node removed, 5 edge removed, 6 node
     * reinserted, 7 edge reinserted, 9 edge changed, 10 node list to resynchronize, 11 node list
     * removed; any other type is ignored. Each becomes a handler whose origin is the graph that
     * fired the event.
     */
    public void onGraphEvent(GraphEvent e) {
      // Events are dropped while disabled, and also for graphs that are neither the model nor a
      // registered view, so a listener left on a released graph does nothing.
      if (this.enabled && this.isManagedView(e.getGraph())) {
        int id = e.getType();
        switch(id) {
          case 0:
            this.callback.accept(new NodeCopyHandler(e.getGraph(), (Node2)e.getData()));
            // Every handled case returns right after passing its handler on, so only one handler
            // is built for each event.
            return;
          case 1:
            this.callback.accept(new EdgeCopyHandler(e.getGraph(), (Edge2)e.getData()));
            return;
          case 3:
            this.callback.accept(new NodeRemoveHandler(e.getGraph(), (Node2)e.getData()));
            return;
          case 5:
            this.callback.accept(new EdgeRemoveHandler(e.getGraph(), (Edge2)e.getData()));
            return;
          case 6:
            this.callback.accept(new NodeAddHandler(e.getGraph(), (Node2)e.getData()));
            return;
          case 7:
            this.callback.accept(new EdgeAddHandler(e.getGraph(), (Edge2)e.getData()));
            return;
          case 9:
            this.callback.accept(new EdgeChangeHandler(e.getGraph(), (Edge2)e.getData()));
            return;
          case 10:
            this.callback.accept(new NodeSyncHandler(e.getGraph(), (NodeList2)e.getData()));
            return;
          case 11:
            this.callback.accept(new NodeRemoveHandler(e.getGraph(), (NodeList2)e.getData()));
            return;
          default:
            break;
        }
      }
    }

    boolean isEnabled() {
      return this.enabled;
    }

    void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    private boolean isManagedView(Graph2 graph) {
      if (graph != modelGraph && !viewStates.containsKey(graph)) {
        return false;
      }
      return true;
    }
  }

  // iterates over the non-null lookup results of all views
  private abstract class ViewIterator implements Iterator {
    private final Iterator cursor = views.iterator();
    private boolean ready;
    private Object next;

    public boolean hasNext() {
      // hasNext and next both advance at most once before an item is taken, so calling hasNext
      // several times does not skip items.
      if (!this.ready) {
        this.advance();
      }

      return this.ready;
    }

    public Object next() {
      if (!this.ready) {
        this.advance();
      }

      if (!this.ready) {
        throw new NoSuchElementException();
      }
      else {
        this.ready = false;
        return this.next;
      }
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }

    private void advance() {
      // Views whose lookup gives null are skipped, so only existing counterparts are returned.
      while (this.cursor.hasNext() && !this.ready) {
        Graph2 cell = (Graph2)this.cursor.next();
        Object view = this.lookup(cell);
        if (view != null) {
          this.next = view;
          this.ready = true;
        }
      }

    }

    abstract Object lookup(Graph2 view);
  }

  private static final class ViewState {
    ViewContext context;
    ItemFilter layout;
    boolean sync;
    boolean update;

    ViewState(ViewContext context, ItemFilter layout, boolean sync, boolean update) {
      this.context = context;
      this.layout = layout;
      this.sync = sync;
      this.update = update;
    }
  }

  /**
   * Decides which items are shown in a view and which removals are applied to it.
   */
  public interface ItemFilter {
    boolean acceptInsertion(Node2 node);

    boolean acceptInsertion(Edge2 edge);

    boolean acceptRemoval(Node2 node);

    boolean acceptRemoval(Edge2 edge);
  }
}
