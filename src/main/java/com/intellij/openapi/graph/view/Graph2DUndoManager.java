/*
 * Keeps a queue of Command objects for undo and redo, with a maximum depth, a reset, and Swing
 * Actions for undo and redo. It is fed by graph events and hierarchy events, tracks an active
 * graph and a view container, and can back up the realizers of nodes or edges given by a cursor.
 * Listeners hear of property changes and of each added command; flags control selection-state
 * adjusting and realizer exchange on backup.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Command;
import com.intellij.openapi.graph.base.EdgeCursor;
import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.GraphEvent;
import com.intellij.openapi.graph.base.NodeCursor;
import com.intellij.openapi.graph.view.hierarchy.HierarchyEvent;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Undo and redo of graph changes (inner: app.navigation.UndoManager).
 */
public interface Graph2DUndoManager
{
  boolean isSelectionStateAdjusting();

  void setSelectionStateAdjusting(boolean b);

  void setExchangeRealizersOnBackup(boolean b);

  boolean setExchangeRealizersOnBackup();

  boolean canUndo();

  boolean canRedo();

  void push(Command command);

  void setMaximumUndoDepth(int i);

  void resetQueue();

  int getMaximumUndoDepth();

  void undo();

  void redo();

  Object getActiveToken();

  boolean isActiveToken(Object o);

  boolean isActive();

  void onGraphEvent(GraphEvent graphEvent);

  Action getUndoAction();

  Action getRedoAction();

  void hierarchyChange(HierarchyEvent hierarchyEvent);

  void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

  void removePropertyChangeListener(PropertyChangeListener propertyChangeListener);

  Graph getActiveGraph();

  void setActiveGraph(Graph graph);

  void addUndoListener(UndoListener undoListener);

  void removeUndoListener(UndoListener undoListener);

  void setViewContainer(ViewContainer viewContainer);

  ViewContainer getViewContainer();

  /**
   * Two overloads back up the realizers of the nodes or of the edges that a cursor walks over, in
   * the given graph.
   */
  void backupRealizers(Graph2D graph2D, NodeCursor nodeCursor);

  void backupRealizers(Graph2D graph2D, EdgeCursor edgeCursor);

  /**
   * Told about each command added to the undo queue (inner: app.navigation.UndoManager.Listener).
   */
  interface UndoListener
  {
    void commandAdded(Command command);
  }
}
