package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.view.EditMode;
import com.intellij.openapi.graph.view.Graph2DView;

/**
 * The builder of a view edited with an edit mode: it creates the view's GraphEventManager, which
 * is disposed with it.
 */
public class GraphBuilderImpl implements GraphBuilder {
  private final Graph2DView view;
  private final GraphEventManager eventManager;

  public GraphBuilderImpl(Graph2DView view, EditMode editMode) {
    this.view = view;
    // The view is assigned first because this builder is handed to the event manager before the
    // constructor returns. Until this line completes, eventManager is still null.
    this.eventManager = new GraphEventManager(editMode, this);
  }

  public Graph2DView getView() {
    return view;
  }

  public GraphEventManager getEventManager() {
    return eventManager;
  }

  public void dispose() {
    // holds nothing else: Disposer.dispose(builder) disposes the event manager, its child, first
  }
}
