/*
 * Declares a mouse input editor for selecting table columns and rows. It tests positions and
 * events for the start of editing, handles the mouse events that follow and also receives graph
 * selection events; a byte selection policy and switches for mixed selection, unselecting on the
 * table border and extended hits configure it.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.view.Graph2DSelectionEvent;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.MouseInputEditor;

/**
 * Selects columns and rows by a click on their headers (inner: app.navigation.table.TableSelectionEditor).
 */
public interface TableSelectionEditor extends MouseInputEditor {
  boolean isValidStartPosition(double x, double y);

  void onGraph2DSelectionEvent(Graph2DSelectionEvent evt);

  byte getSelectionPolicy();

  void setSelectionPolicy(byte selectionPolicy);

  boolean isUnselectOnTableBorderEnabled();

  void setUnselectOnTableBorderEnabled(boolean unselectOnTableBorderEnabled);

  boolean isMixedSelectionEnabled();

  void setMixedSelectionEnabled(boolean b);

  boolean isExtendedSelectionHitEnabled();

  void setExtendedSelectionHitEnabled(boolean extendedSelectionHitEnabled);

  boolean startsEditing(Mouse2DEvent hitEvent);

  void mouse2DEventHappened(Mouse2DEvent event);
}
