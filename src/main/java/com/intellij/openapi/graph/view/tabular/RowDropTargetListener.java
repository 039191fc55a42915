/*
 * A Swing drop target listener that adds table rows. It keeps its own defaults for height, minimum
 * height and insets, next to a switch for using the table's defaults.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.geom.YInsets;

import java.awt.dnd.DropTargetListener;

/**
 * Adds a row where something is dropped on a table node (inner: app.navigation.table.RowDropTargetListener).
 */
public interface RowDropTargetListener extends DropTargetListener {
  /**
   * The TableSupport link has its own getter and setter, so it can be set after construction.
   */
  TableSupport getTableSupport();

  void setTableSupport(TableSupport ts);

  double getDefaultHeight();

  void setDefaultHeight(double height);

  double getDefaultMinimumHeight();

  void setDefaultMinimumHeight(double height);

  YInsets getDefaultInsets();

  void setDefaultInsets(YInsets insets);

  int getMaxLevel();

  void setMaxLevel(int maxLevel);

  boolean isUsingTableDefaults();

  void setUsingTableDefaults(boolean usingTableDefaults);

  double getDrawableWidth();

  void setDrawableWidth(double width);
}
