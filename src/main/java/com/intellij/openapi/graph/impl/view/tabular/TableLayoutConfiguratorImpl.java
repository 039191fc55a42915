package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.g;
import a.j.b.j;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.tabular.TableLayoutConfigurator;

/**
 * Adapter forwarding TableLayoutConfigurator calls to the wrapped j instance.
 */
public class TableLayoutConfiguratorImpl extends GraphBase implements TableLayoutConfigurator {
  private final j layoutConfigurator;

  public TableLayoutConfiguratorImpl(final j layoutConfigurator_) {
    super(layoutConfigurator_);
    layoutConfigurator = layoutConfigurator_;
  }
  
  public double getTableToTableDistance() {
    return layoutConfigurator.a();
  }

  public void setTableToTableDistance(final double dist) {
    layoutConfigurator.a(dist);
  }

  public boolean isHorizontalLayoutConfiguration() {
    return layoutConfigurator.b();
  }

  public void setHorizontalLayoutConfiguration(final boolean horizontalLayoutConfiguration) {
    layoutConfigurator.a(horizontalLayoutConfiguration);
  }

  public boolean isCompactionEnabled() {
    return layoutConfigurator.c();
  }

  public void setCompactionEnabled(final boolean compactionEnabled) {
    layoutConfigurator.b(compactionEnabled);
  }

  
  /**
   * Each prepare method here has a matching restore method, and this one pairs with restoreAll.
   * Call the matching restore on the same graph after layout so the prepared state is undone.
   */
  public void prepareAll(final Graph2D graph) {
    layoutConfigurator.a((g)GraphBase.unwrap(graph, g.class));
  }

  public void prepareAutoResizeTables(final Graph2D graph) {
    layoutConfigurator.b((g)GraphBase.unwrap(graph, g.class));
  }

  /**
   * Pairs with restoreTables.
   */
  public void prepareTables(final Graph2D graph) {
    layoutConfigurator.c((g)GraphBase.unwrap(graph, g.class));
  }

  /**
   * Must receive the same graph that was passed to prepareAll.
   */
  public void restoreAll(final Graph2D graph) {
    layoutConfigurator.e((g)GraphBase.unwrap(graph, g.class));
  }

  public void restoreAutoResizeTables(final Graph2D graph) {
    layoutConfigurator.f((g)GraphBase.unwrap(graph, g.class));
  }

  public void restoreTables(final Graph2D graph) {
    layoutConfigurator.g((g)GraphBase.unwrap(graph, g.class));
  }
}
