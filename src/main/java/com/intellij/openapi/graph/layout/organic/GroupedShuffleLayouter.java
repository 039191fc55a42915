/*
 * Declares a layout stage built from two replaceable parts, a GroupBoundsCalculator and a Layouter
 * used as the shuffler, each exposed through a getter and setter pair.
 */
package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.layout.LayoutStage;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.grouping.GroupBoundsCalculator;

/**
 * Removes node overlaps group by group (inner: app.layout.bends.CoreGroupedShuffleLayouter).
 */
public interface GroupedShuffleLayouter extends LayoutStage
{
  GroupBoundsCalculator getGroupBoundsCalculator();

  void setGroupBoundsCalculator(GroupBoundsCalculator calculator);

  Layouter getShuffleLayouter();

  void setShuffleLayouter(Layouter shuffler);
}
