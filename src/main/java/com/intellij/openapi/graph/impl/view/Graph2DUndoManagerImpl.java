/*
 * Adapts a core app.navigation.UndoManager to the API Graph2DUndoManager by forwarding each call.
 * Commands, graphs, cursors, listeners, view containers and hierarchy events are converted with
 * GraphBase.unwrap and GraphBase.wrap. Undo and redo state, depth limits, actions and listeners
 * all live in the core manager; this class keeps only the delegee reference. The nested
 * UndoListenerImpl lets a core listener stand in for an API UndoListener, unwrapping each command
 * before passing it on.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.view.HierarchyEventImpl;

import com.intellij.openapi.graph.base.Command;
import com.intellij.openapi.graph.base.EdgeCursor;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.GraphEvent;
import com.intellij.openapi.graph.base.NodeCursor;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.hierarchy.HierarchyEvent;

import javax.swing.Action;

public class Graph2DUndoManagerImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DUndoManager
{
  private final app.navigation.UndoManager delegee;

  public Graph2DUndoManagerImpl(final app.navigation.UndoManager undoManager)
  {
    super(undoManager);
    delegee = undoManager;
  }

  public boolean isSelectionStateAdjusting()
  {
    return delegee.isSelectionStateAdjusting();
  }

  public void setSelectionStateAdjusting(boolean b)
  {
    delegee.setSelectionStateAdjusting(b);
  }

  public void setExchangeRealizersOnBackup(boolean b)
  {
    delegee.setExchangeRealizersOnBackup(b);
  }

  /**
   * Takes no argument and reports the flag set by setExchangeRealizersOnBackup(boolean), read from
   * the core's isExchangeRealizersOnBackup.
   */
  public boolean setExchangeRealizersOnBackup()
  {
    return delegee.isExchangeRealizersOnBackup();
  }

  public boolean canUndo()
  {
    return delegee.canUndo();
  }

  public boolean canRedo()
  {
    return delegee.canRedo();
  }

  public void push(Command command)
  {
    // The command is unwrapped to a core UndoCommand before it is queued, so only commands that
    // map to that type can be pushed.
    delegee.push((app.api.UndoCommand)GraphBase.unwrap(command,app.api.UndoCommand.class));
  }

  public void setMaximumUndoDepth(int i)
  {
    delegee.setMaximumUndoDepth(i);
  }

  public void resetQueue()
  {
    delegee.resetQueue();
  }

  public int getMaximumUndoDepth()
  {
    return delegee.getMaximumUndoDepth();
  }

  public void undo()
  {
    delegee.undo();
  }

  public void redo()
  {
    delegee.redo();
  }

  public Object getActiveToken()
  {
    // Tokens are wrapped with Object as the target type, and isActiveToken unwraps its argument
    // the same way, so a value returned here can be passed back there.
    return GraphBase.wrap(delegee.getActiveToken(),Object.class);
  }

  public boolean isActiveToken(Object o)
  {
    return delegee.isActiveToken(GraphBase.unwrap(o,Object.class));
  }

  public boolean isActive()
  {
    return delegee.isActive();
  }

  public void onGraphEvent(GraphEvent graphEvent)
  {
    // Graph events are unwrapped to app.api.GraphEvent so the core can record them for undo.
    delegee.onGraphEvent((app.api.GraphEvent)GraphBase.unwrap(graphEvent,app.api.GraphEvent.class));
  }

  public Action getUndoAction()
  {
    return delegee.getUndoAction();
  }

  public Action getRedoAction()
  {
    return delegee.getRedoAction();
  }

  public void hierarchyChange(HierarchyEvent hierarchyEvent)
  {
    // The API hierarchy event is unwrapped to the core HierarchyEventImpl before the core manager
    // handles it.
    delegee.hierarchyChange((HierarchyEventImpl)GraphBase.unwrap(hierarchyEvent,HierarchyEventImpl.class));
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener propertyChangeListener)
  {
    delegee.addPropertyChangeListener(propertyChangeListener);
  }

  public void removePropertyChangeListener(java.beans.PropertyChangeListener propertyChangeListener)
  {
    delegee.removePropertyChangeListener(propertyChangeListener);
  }

  public Graph getActiveGraph()
  {
    return (Graph)GraphBase.wrap(delegee.getActiveGraph(),Graph.class);
  }

  public void setActiveGraph(Graph graph)
  {
    // The API Graph is unwrapped to api.Graph2; getActiveGraph wraps the core graph back as an API
    // Graph.
    delegee.setActiveGraph((api.Graph2)GraphBase.unwrap(graph,api.Graph2.class));
  }

  public void addUndoListener(com.intellij.openapi.graph.view.Graph2DUndoManager.UndoListener undoListener)
  {
    // Both add and remove unwrap the listener to the core Listener type the same way, so the core
    // manager sees the same conversion on each call.
    delegee.addUndoListener((app.navigation.UndoManager.Listener)GraphBase.unwrap(undoListener, app.navigation.UndoManager.Listener.class));
  }

  public void removeUndoListener(com.intellij.openapi.graph.view.Graph2DUndoManager.UndoListener undoListener)
  {
    delegee.removeUndoListener((app.navigation.UndoManager.Listener)GraphBase.unwrap(undoListener, app.navigation.UndoManager.Listener.class));
  }

  public void setViewContainer(com.intellij.openapi.graph.view.ViewContainer viewContainer)
  {
    // The API ViewContainer is unwrapped to the core ModeContext; getViewContainer wraps it back.
    delegee.setViewContainer((app.navigation.ModeContext)GraphBase.unwrap(viewContainer, app.navigation.ModeContext.class));
  }

  public com.intellij.openapi.graph.view.ViewContainer getViewContainer()
  {
    return (com.intellij.openapi.graph.view.ViewContainer)GraphBase.wrap(delegee.getViewContainer(), com.intellij.openapi.graph.view.ViewContainer.class);
  }

  public void backupRealizers(com.intellij.openapi.graph.view.Graph2D graph2D, NodeCursor nodeCursor)
  {
    // The two overloads differ only in cursor type. The NodeCursor form unwraps to api.NodeCursor2
    // and the EdgeCursor form to api.EdgeCursor2, and both unwrap the graph to its core GraphView
    // first.
    delegee.backupRealizers((app.navigation.GraphView)GraphBase.unwrap(graph2D,app.navigation.GraphView.class),(api.NodeCursor2)GraphBase.unwrap(nodeCursor, api.NodeCursor2.class));
  }

  public void backupRealizers(com.intellij.openapi.graph.view.Graph2D graph2D, EdgeCursor edgeCursor)
  {
    delegee.backupRealizers((app.navigation.GraphView)GraphBase.unwrap(graph2D,app.navigation.GraphView.class),(api.EdgeCursor2)GraphBase.unwrap(edgeCursor,api.EdgeCursor2.class));
  }


  /**
   * Lets a core UndoManager.Listener be used as an API UndoListener. Each added command is
   * unwrapped to a core UndoCommand before it is passed on.
   */
  public static class UndoListenerImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DUndoManager.UndoListener
  {
    private final app.navigation.UndoManager.Listener delegee;

    public UndoListenerImpl(final app.navigation.UndoManager.Listener listener)
    {
      super(listener);
      delegee = listener;
    }

    public void commandAdded(Command command)
    {
      delegee.commandAdded((app.api.UndoCommand)GraphBase.unwrap(command,app.api.UndoCommand.class));
    }
  }
}
