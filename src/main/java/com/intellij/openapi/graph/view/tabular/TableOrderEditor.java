/*
 * Declares a mouse input editor that works through a TableSupport and reorders columns and rows.
 * It tests positions and events for the start of editing, handles the mouse events that follow,
 * gives a cursor for each event and can be stopped; maximum row and column levels and a byte move
 * policy bound it.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.MouseInputEditor;

import java.awt.Cursor;

/**
 * Reorders columns and rows by dragging their headers (inner: app.navigation.table.TableOrderEditor).
 */
public interface TableOrderEditor extends MouseInputEditor {
  TableSupport getTableSupport();

  void setTableSupport(TableSupport tableSupport);

  boolean isValidStartPosition(double x, double y);

  void stopEditing();

  int getMaxRowLevel();

  void setMaxRowLevel(int maxLevel);

  int getMaxColumnLevel();

  void setMaxColumnLevel(int maxLevel);

  byte getMovePolicy();

  void setMovePolicy(byte movePolicy);

  boolean startsEditing(Mouse2DEvent hitEvent);

  void mouse2DEventHappened(Mouse2DEvent event);

  Cursor getCursor(Mouse2DEvent event);

  boolean isExtendedMovementHitEnabled();

  void setExtendedMovementHitEnabled(boolean enabled);
}
