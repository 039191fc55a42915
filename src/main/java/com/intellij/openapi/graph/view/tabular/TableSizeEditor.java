/*
 * Declares a resizing mouse input editor that works through a TableSupport. It tests positions and
 * events for the start of editing, handles later mouse events, gives a cursor for each event and
 * can be stopped; a byte resize policy, an epsilon and a resize-drawable switch configure it.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.MouseInputEditor;

import java.awt.Cursor;

/**
 * Resizes columns and rows by dragging their borders (inner: app.navigation.table.TableSizeEditor).
 */
public interface TableSizeEditor extends MouseInputEditor {
  TableSupport getTableSupport();

  void setTableSupport(TableSupport tableSupport);

  boolean isValidStartPosition(double x, double y);

  byte getResizePolicy();

  void setResizePolicy(byte resizePolicy);

  boolean isTableResizeDrawableEnabled();

  void setTableResizeDrawableEnabled(boolean b);

  double getEpsilon();

  void setEpsilon(double epsilon);

  void stopEditing();

  boolean startsEditing(Mouse2DEvent hitEvent);

  void mouse2DEventHappened(Mouse2DEvent event);

  Cursor getCursor(Mouse2DEvent event);
}
