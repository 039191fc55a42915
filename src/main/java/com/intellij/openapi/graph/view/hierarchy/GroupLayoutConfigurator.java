package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.base.DataProvider;

/**
 * Hands the node hierarchy of a graph to a layout (inner: app.navigation.hierarchy.GroupLayoutConfigurator).
 */
public interface GroupLayoutConfigurator {
  /**
   * Can be switched on or off.
   */
  boolean isTreatEmptyGroupNodesAsNormalNodesEnabled();

  void setTreatEmptyGroupNodesAsNormalNodesEnabled(boolean b);

  /**
   * Each prepare step has a matching restore step below.
   */
  void prepareGroupDataProviders();

  void prepareGroupNodeInsets();

  void prepareMinGroupNodeSizes();

  void prepareGroupNodeBounds();

  void restoreGroupDataProviders();

  void prepareAutoBoundsFeatures();

  void restoreGroupNodeInsets();

  void restoreMinGroupNodeSizes();

  void restoreAutoBoundsFeatures();

  /**
   * Meant to pair with restoreAll.
   */
  void prepareAll();

  void restoreAll();

  /**
   * Gives the minimum size of each group node.
   */
  interface MinNodeSizeDataProvider extends DataProvider {
  }
}
