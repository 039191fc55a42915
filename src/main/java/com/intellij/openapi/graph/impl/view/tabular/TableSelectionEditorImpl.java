package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.nf;
import app.navigation.of;
import a.j.b.d;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2DSelectionEvent;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableSelectionEditor;

/**
 * Adapter forwarding TableSelectionEditor calls to the wrapped d instance.
 */
public class TableSelectionEditorImpl extends GraphBase implements TableSelectionEditor {
  private final d selectionEditor;
  
  public TableSelectionEditorImpl(final d selectionEditor_) {
    super(selectionEditor_);
    selectionEditor = selectionEditor_;
  }

  public boolean isValidStartPosition(final double x, final double y) {
    return selectionEditor.a(x, y);
  }

  /**
   * Selection events are unwrapped to the internal event type and passed to the delegate's
   * listener method of the same name.
   */
  public void onGraph2DSelectionEvent(final Graph2DSelectionEvent evt) {
    selectionEditor.onGraph2DSelectionEvent((nf)GraphBase.unwrap(evt, nf.class));
  }

  public byte getSelectionPolicy() {
    return selectionEditor.h();
  }

  /**
   * The byte policy value is forwarded unchanged with no range check here.
   */
  public void setSelectionPolicy(final byte selectionPolicy) {
    selectionEditor.a(selectionPolicy);
  }

  public boolean isUnselectOnTableBorderEnabled() {
    return selectionEditor.i();
  }

  public void setUnselectOnTableBorderEnabled(final boolean unselectOnTableBorderEnabled) {
    selectionEditor.b(unselectOnTableBorderEnabled);
  }

  public boolean isMixedSelectionEnabled() {
    return selectionEditor.j();
  }

  /**
   * Only forwards the flag. How mixed selection is interpreted is decided by the delegate.
   */
  public void setMixedSelectionEnabled(final boolean b) {
    selectionEditor.c(b);
  }

  public boolean isExtendedSelectionHitEnabled() {
    return selectionEditor.k();
  }

  public void setExtendedSelectionHitEnabled(final boolean extendedSelectionHitEnabled) {
    selectionEditor.d(extendedSelectionHitEnabled);
  }

  public boolean startsEditing(final Mouse2DEvent hitEvent) {
    return selectionEditor.a((of)GraphBase.unwrap(hitEvent, of.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent event) {
    selectionEditor.b((of)GraphBase.unwrap(event, of.class));
  }
}
