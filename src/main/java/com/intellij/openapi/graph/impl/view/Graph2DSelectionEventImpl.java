/*
 * Presents a core selection event as the API Graph2DSelectionEvent by forwarding each query to it.
 * The superclass is built with the core event's own source, so both events name the same source.
 * Subject and graph are wrapped into API objects on each request.
 */
package com.intellij.openapi.graph.impl.view;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;

public class Graph2DSelectionEventImpl extends com.intellij.openapi.graph.view.Graph2DSelectionEvent
{
  private final app.navigation.Graph2DSelectionEventImpl delegee;

  public Graph2DSelectionEventImpl(app.navigation.Graph2DSelectionEventImpl graph2DSelectionEvent)
  {
    super(graph2DSelectionEvent.getSource());
    delegee = graph2DSelectionEvent;
  }

  @Override
  public boolean isNodeSelection()
  {
    return delegee.isNodeSelection();
  }

  public boolean isEdgeSelection()
  {
    return delegee.isEdgeSelection();
  }

  public boolean isBendSelection()
  {
    return delegee.isBendSelection();
  }

  public Object getSubject()
  {
    return GraphBase.wrap(delegee.getSubject(),Object.class);
  }

  public com.intellij.openapi.graph.view.Graph2D getGraph2D()
  {
    return (com.intellij.openapi.graph.view.Graph2D)GraphBase.wrap(delegee.getGraph2D(), Graph2D.class);
  }
}
