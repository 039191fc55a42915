/*
 * A Swing drop target listener that adds table columns. It keeps its own defaults for width,
 * minimum width and insets, next to a switch for using the table's defaults.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.geom.YInsets;

import java.awt.dnd.DropTargetListener;

/**
 * Adds a column where something is dropped on a table node (inner: app.navigation.table.ColumnDropTargetListener).
 */
public interface ColumnDropTargetListener extends DropTargetListener {
  /**
   * The TableSupport link has its own getter and setter, so it can be set after construction.
   */
  TableSupport getTableSupport();

  void setTableSupport(TableSupport ts);

  double getDefaultWidth();

  void setDefaultWidth(double width);

  double getDefaultMinimumWidth();

  void setDefaultMinimumWidth(double width);

  YInsets getDefaultInsets();

  void setDefaultInsets(YInsets insets);

  int getMaxLevel();

  void setMaxLevel(int maxLevel);

  boolean isUsingTableDefaults();

  void setUsingTableDefaults(boolean usingTableDefaults);

  double getDrawableHeight();

  void setDrawableHeight(double height);
}
