/*
 * Adapts a CoreLabelingAlgorithm to the public AbstractLabelingAlgorithm interface by forwarding
 * every call to the delegate given to the constructor. Arguments of public types such as
 * LayoutGraph, YList, ProfitModel and LabelCandidate are converted with unwrap into the core types
 * the delegate expects. Core results go back through wrap before they are returned. Apart from the
 * delegate reference this class holds no state, so every flag set here is stored in the delegate
 * and read back from it.
 */
package com.intellij.openapi.graph.impl.layout.labeling;

import api.LinkedNodeList;
import app.layout.CoreLabelCandidate;
import app.layout.CoreProfitModel;
import app.layout.LayoutGraph2;
import app.layout.labeling.CoreLabelingAlgorithm;

import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LabelCandidate;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.ProfitModel;
import com.intellij.openapi.graph.layout.labeling.AbstractLabelingAlgorithm;

public abstract class AbstractLabelingAlgorithmImpl extends AbstractLayoutStageImpl implements AbstractLabelingAlgorithm
{
  /**
   * Typed reference to the same object handed to the superclass constructor, kept so
   * labeling-specific calls need no cast.
   */
  private final CoreLabelingAlgorithm delegate;

  public AbstractLabelingAlgorithmImpl(final CoreLabelingAlgorithm delegate)
  {
    // The superclass receives the same delegate, so the inherited layout-stage methods and the
    // ones declared here drive one core instance.
    super(delegate);
    this.delegate = delegate;
  }

  public ProfitModel getProfitModel()
  {
    // Uses the static GraphBase.wrap rather than the inherited helper; the cast relies on wrap
    // returning an object of the requested ProfitModel type.
    return (ProfitModel) GraphBase.wrap(delegate.getProfitModel(), ProfitModel.class);
  }

  public boolean isMoveInternalNodeLabels()
  {
    return delegate.isMoveInternalNodeLabels();
  }

  public void setMoveInternalNodeLabels(boolean enable)
  {
    delegate.setMoveInternalNodeLabels(enable);
  }

  public boolean isApplyPostprocessing()
  {
    return delegate.isApplyPostprocessing();
  }

  public void setApplyPostprocessing(boolean enable)
  {
    delegate.setApplyPostprocessing(enable);
  }

  public boolean isUseAlternativeSideHandling()
  {
    return delegate.isUseAlternativeSideHandling();
  }

  public void setUseAlternativeSideHandling(boolean enable)
  {
    delegate.setUseAlternativeSideHandling(enable);
  }

  public void setRemoveNodeOverlaps(boolean b)
  {
    delegate.setRemoveNodeOverlaps(b);
  }

  public void setRemoveEdgeOverlaps(boolean b)
  {
    delegate.setRemoveEdgeOverlaps(b);
  }

  public boolean getRemoveNodeOverlaps()
  {
    return delegate.getRemoveNodeOverlaps();
  }

  public boolean getRemoveEdgeOverlaps()
  {
    return delegate.getRemoveEdgeOverlaps();
  }

  public void setPlaceNodeLabels(boolean b)
  {
    delegate.setPlaceNodeLabels(b);
  }

  public void setPlaceEdgeLabels(boolean b)
  {
    delegate.setPlaceEdgeLabels(b);
  }

  public boolean getPlaceNodeLabels()
  {
    return delegate.getPlaceNodeLabels();
  }

  public boolean getPlaceEdgeLabels()
  {
    return delegate.getPlaceEdgeLabels();
  }

  public void setSelection(Object skey)
  {
    // The key is unwrapped with Object as its target type, so any key object may be passed;
    // getSelectionKey applies the matching wrap on the way back.
    delegate.setSelection(unwrap(skey, Object.class));
  }

  public Object getSelectionKey()
  {
    return (Object) wrap(delegate.getSelectionKey(), Object.class);
  }

  public boolean canLayout(LayoutGraph graph)
  {
    // The public graph is converted to LayoutGraph2 before forwarding; if unwrap yields anything
    // else, the cast throws ClassCastException, and the same holds for doLayout and every label
    // overload.
    return delegate.canLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph)
  {
    delegate.doLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void label(LayoutGraph graph)
  {
    delegate.label((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void label(LayoutGraph graph, Object skey)
  {
    // The selection key is unwrapped the same way as in setSelection before the delegate labels
    // the converted graph.
    delegate.label((LayoutGraph2)unwrap(graph, LayoutGraph2.class), unwrap(skey, Object.class));
  }

  public void label(LayoutGraph graph, YList skey, YList excludedSelectionKeys)
  {
    // Each of the two lists is unwrapped separately into a LinkedNodeList and passed on in the
    // order it arrives.
    delegate.label((LayoutGraph2)unwrap(graph, LayoutGraph2.class), (LinkedNodeList)unwrap(skey, LinkedNodeList.class), (LinkedNodeList)unwrap(excludedSelectionKeys, LinkedNodeList.class));
  }

  public void setProfitModel(ProfitModel profitModel)
  {
    delegate.setProfitModel((CoreProfitModel)unwrap(profitModel, CoreProfitModel.class));
  }

  public double getProfit(LabelCandidate labelCandidate)
  {
    // The candidate is converted to CoreLabelCandidate, and the delegate's double result is
    // returned unchanged.
    return delegate.getProfit((CoreLabelCandidate)unwrap(labelCandidate, CoreLabelCandidate.class));
  }

  public YList getRects()
  {
    // Paired with setStoreRects and isStoreRects below, which forward the flag to the same
    // delegate; the returned list is the delegate's result wrapped as a YList.
    return (YList) wrap(delegate.getRects(), YList.class);
  }

  public void setStoreRects(boolean storeRects)
  {
    delegate.setStoreRects(storeRects);
  }

  public boolean isStoreRects()
  {
    return delegate.isStoreRects();
  }

  public boolean isEdgeGroupOverlapAllowed()
  {
    return delegate.isEdgeGroupOverlapAllowed();
  }

  public void setEdgeGroupOverlapAllowed(boolean value)
  {
    delegate.setEdgeGroupOverlapAllowed(value);
  }
}
