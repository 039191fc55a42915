/*
 * Forwards table layout settings and the prepare and restore operations on a graph to an internal
 * layout configurator held in a final field. Table distance, orientation and compaction values
 * pass straight through, and each Graph2D argument is converted by GraphBase.unwrap and cast to
 * GraphView. The adapter keeps no copy of any setting: every getter asks the wrapped configurator,
 * so the values it returns are the ones that object reports.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.GraphView;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.tabular.TableLayoutConfigurator;

/**
 * Adapter forwarding TableLayoutConfigurator calls to the wrapped TableLayoutConfigurator instance.
 */
public class TableLayoutConfiguratorImpl extends GraphBase implements TableLayoutConfigurator {
  /**
   * The single delegate for all calls, also given to GraphBase in the constructor, so the adapter
   * and its base share one configurator.
   */
  private final app.navigation.table.TableLayoutConfigurator layoutConfigurator;

  public TableLayoutConfiguratorImpl(final app.navigation.table.TableLayoutConfigurator layoutConfigurator_) {
    super(layoutConfigurator_);
    layoutConfigurator = layoutConfigurator_;
  }
  
  public double getTableToTableDistance() {
    return layoutConfigurator.getTableToTableDistance();
  }

  public void setTableToTableDistance(final double dist) {
    layoutConfigurator.setTableToTableDistance(dist);
  }

  public boolean isHorizontalLayoutConfiguration() {
    return layoutConfigurator.isHorizontalLayoutConfiguration();
  }

  public void setHorizontalLayoutConfiguration(final boolean horizontalLayoutConfiguration) {
    layoutConfigurator.setHorizontalLayoutConfiguration(horizontalLayoutConfiguration);
  }

  public boolean isCompactionEnabled() {
    return layoutConfigurator.isCompactionEnabled();
  }

  public void setCompactionEnabled(final boolean compactionEnabled) {
    layoutConfigurator.setCompactionEnabled(compactionEnabled);
  }

  
  /**
   * The three prepare methods (all, auto-resize tables, tables) line up with the three restore
   * methods of the same names; whatever pairing or order of prepare and restore the configurator
   * relies on is not enforced here, since each call is forwarded on its own.
   */
  public void prepareAll(final Graph2D graph) {
    layoutConfigurator.prepareAll((GraphView)GraphBase.unwrap(graph, GraphView.class));
  }

  public void prepareAutoResizeTables(final Graph2D graph) {
    layoutConfigurator.prepareAutoResizeTables((GraphView)GraphBase.unwrap(graph, GraphView.class));
  }

  public void prepareTables(final Graph2D graph) {
    layoutConfigurator.prepareTables((GraphView)GraphBase.unwrap(graph, GraphView.class));
  }

  public void restoreAll(final Graph2D graph) {
    layoutConfigurator.restoreAll((GraphView)GraphBase.unwrap(graph, GraphView.class));
  }

  public void restoreAutoResizeTables(final Graph2D graph) {
    layoutConfigurator.restoreAutoResizeTables((GraphView)GraphBase.unwrap(graph, GraphView.class));
  }

  public void restoreTables(final Graph2D graph) {
    layoutConfigurator.restoreTables((GraphView)GraphBase.unwrap(graph, GraphView.class));
  }
}
