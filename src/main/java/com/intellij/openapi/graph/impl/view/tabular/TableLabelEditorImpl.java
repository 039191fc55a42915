package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.of;
import a.j.b.b_2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableLabelEditor;

/**
 * Adapter that exposes the public TableLabelEditor interface by forwarding every call to the
 * wrapped b_2 instance, which is also handed to GraphBase as the delegate.
 */
public class TableLabelEditorImpl extends GraphBase implements TableLabelEditor {
  private final b_2 labelEditor;

  public TableLabelEditorImpl(final b_2 labelEditor_) {
    super(labelEditor_);
    labelEditor = labelEditor_;
  }

  public boolean isValidStartPosition(final double x, final double y) {
    return labelEditor.a(x, y);
  }

  public boolean isLabelCreationEnabled() {
    return labelEditor.g();
  }

  public void setLabelCreationEnabled(final boolean labelCreationEnabled) {
    labelEditor.b(labelCreationEnabled);
  }

  public boolean isExtendedLabelHitEnabled() {
    return labelEditor.h();
  }

  public void setExtendedLabelHitEnabled(final boolean enabled) {
    labelEditor.c(enabled);
  }

  public boolean startsEditing(final Mouse2DEvent mouse2DEvent) {
    // The public event is unwrapped to the internal event type before delegation, so only events
    // produced by this graph layer can be passed here.
    return labelEditor.a((of)GraphBase.unwrap(mouse2DEvent, of.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent mouse2DEvent) {
    labelEditor.b((of)GraphBase.unwrap(mouse2DEvent, of.class));
  }
}
