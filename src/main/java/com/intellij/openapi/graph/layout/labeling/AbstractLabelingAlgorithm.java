/*
 * Declares a layout stage that places labels. It has separate flags for placing node and edge
 * labels and for removing node and edge overlaps. A ProfitModel scores each LabelCandidate, and a
 * YList of rectangles is exposed together with a flag that turns storing them on.
 */
package com.intellij.openapi.graph.layout.labeling;

import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.layout.LabelCandidate;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.LayoutStage;
import com.intellij.openapi.graph.layout.ProfitModel;

/**
 * Places node and edge labels (inner: app.layout.labeling.CoreLabelingAlgorithm).
 */
public interface AbstractLabelingAlgorithm extends LayoutStage
{
  ProfitModel getProfitModel();

  void setProfitModel(ProfitModel profitModel);

  double getProfit(LabelCandidate candidate);

  boolean isMoveInternalNodeLabels();

  void setMoveInternalNodeLabels(boolean enable);

  boolean isApplyPostprocessing();

  void setApplyPostprocessing(boolean enable);

  boolean isUseAlternativeSideHandling();

  void setUseAlternativeSideHandling(boolean enable);

  void setRemoveNodeOverlaps(boolean remove);

  void setRemoveEdgeOverlaps(boolean remove);

  boolean getRemoveNodeOverlaps();

  boolean getRemoveEdgeOverlaps();

  void setPlaceNodeLabels(boolean place);

  void setPlaceEdgeLabels(boolean place);

  boolean getPlaceNodeLabels();

  boolean getPlaceEdgeLabels();

  /**
   * The selection is set through setSelection but read back through getSelectionKey, so the two
   * halves of the pair have different names.
   */
  void setSelection(Object selectionKey);

  Object getSelectionKey();

  /**
   * There are three label overloads: one takes the graph alone, one the graph and a selection key,
   * and one the graph with explicit YList inputs of labels and excluded labels.
   */
  void label(LayoutGraph graph);

  void label(LayoutGraph graph, Object selectionKey);

  void label(LayoutGraph graph, YList labels, YList excludedLabels);

  YList getRects();

  void setStoreRects(boolean storeRects);

  boolean isStoreRects();

  boolean isEdgeGroupOverlapAllowed();

  void setEdgeGroupOverlapAllowed(boolean allowed);
}
