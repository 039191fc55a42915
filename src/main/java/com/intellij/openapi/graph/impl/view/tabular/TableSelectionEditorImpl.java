/*
 * Forwards the public table selection editor calls to an internal selection editor held in a final
 * field. The selection policy and the border unselect, mixed selection and extended hit flags are
 * read and written directly on that object, so the adapter holds no state of its own. Two kinds of
 * events arrive: mouse events, unwrapped to Mouse2DEventImpl for startsEditing and
 * mouse2DEventHappened, and graph selection events, unwrapped to Graph2DSelectionEventImpl for
 * onGraph2DSelectionEvent.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.Graph2DSelectionEventImpl;
import app.navigation.Mouse2DEventImpl;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2DSelectionEvent;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableSelectionEditor;

/**
 * Adapter forwarding TableSelectionEditor calls to the wrapped TableSelectionEditor instance.
 */
public class TableSelectionEditorImpl extends GraphBase implements TableSelectionEditor {
  /**
   * Shared with GraphBase through the constructor and never reassigned.
   */
  private final app.navigation.table.TableSelectionEditor selectionEditor;
  
  public TableSelectionEditorImpl(final app.navigation.table.TableSelectionEditor selectionEditor_) {
    super(selectionEditor_);
    selectionEditor = selectionEditor_;
  }

  /**
   * Coordinates are passed as given; no conversion between coordinate spaces happens here.
   */
  public boolean isValidStartPosition(final double x, final double y) {
    return selectionEditor.isValidStartPosition(x, y);
  }

  /**
   * Selection events use their own unwrap target, separate from mouse events; an event that does
   * not unwrap to Graph2DSelectionEventImpl throws ClassCastException at the cast.
   */
  public void onGraph2DSelectionEvent(final Graph2DSelectionEvent evt) {
    selectionEditor.onGraph2DSelectionEvent((Graph2DSelectionEventImpl)GraphBase.unwrap(evt, Graph2DSelectionEventImpl.class));
  }

  /**
   * The byte policy is forwarded unchecked both ways, so valid values are whatever the internal
   * editor accepts.
   */
  public byte getSelectionPolicy() {
    return selectionEditor.getSelectionPolicy();
  }

  public void setSelectionPolicy(final byte selectionPolicy) {
    selectionEditor.setSelectionPolicy(selectionPolicy);
  }

  public boolean isUnselectOnTableBorderEnabled() {
    return selectionEditor.isUnselectOnTableBorderEnabled();
  }

  public void setUnselectOnTableBorderEnabled(final boolean unselectOnTableBorderEnabled) {
    selectionEditor.setUnselectOnTableBorderEnabled(unselectOnTableBorderEnabled);
  }

  public boolean isMixedSelectionEnabled() {
    return selectionEditor.isMixedSelectionEnabled();
  }

  public void setMixedSelectionEnabled(final boolean b) {
    selectionEditor.setMixedSelectionEnabled(b);
  }

  public boolean isExtendedSelectionHitEnabled() {
    return selectionEditor.isExtendedSelectionHitEnabled();
  }

  public void setExtendedSelectionHitEnabled(final boolean extendedSelectionHitEnabled) {
    selectionEditor.setExtendedSelectionHitEnabled(extendedSelectionHitEnabled);
  }

  public boolean startsEditing(final Mouse2DEvent hitEvent) {
    return selectionEditor.startsEditing((Mouse2DEventImpl)GraphBase.unwrap(hitEvent, Mouse2DEventImpl.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent event) {
    selectionEditor.mouse2DEventHappened((Mouse2DEventImpl)GraphBase.unwrap(event, Mouse2DEventImpl.class));
  }
}
