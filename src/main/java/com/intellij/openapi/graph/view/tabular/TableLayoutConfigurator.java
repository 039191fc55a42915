package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.view.Graph2D;

/**
 * Keeps the nodes of tables in their columns and rows across a layout (inner: app.navigation.table.TableLayoutConfigurator).
 */
public interface TableLayoutConfigurator {
  /**
   * The distance kept between tables.
   */
  double getTableToTableDistance();

  void setTableToTableDistance(double dist);

  boolean isHorizontalLayoutConfiguration();

  void setHorizontalLayoutConfiguration(boolean horizontalLayoutConfiguration);

  boolean isCompactionEnabled();

  void setCompactionEnabled(boolean compactionEnabled);

  /**
   * Each prepare step, for the whole graph or one part, has a matching restore step.
   */
  void prepareAll(Graph2D graph);

  void prepareAutoResizeTables(Graph2D graph);

  void prepareTables(Graph2D graph);

  /**
   * Takes the graph, like prepareAll.
   */
  void restoreAll(Graph2D graph);

  void restoreAutoResizeTables(Graph2D graph);

  void restoreTables(Graph2D graph);
}
