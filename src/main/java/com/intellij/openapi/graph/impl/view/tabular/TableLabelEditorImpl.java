/*
 * Bridges the public table label editor interface to an internal label editor: the constructor
 * hands that object to GraphBase and also stores it in a final field, and each method calls the
 * matching method on it. Coordinates and flags pass through unchanged, while mouse events are
 * converted with GraphBase.unwrap and cast to Mouse2DEventImpl before forwarding.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.Mouse2DEventImpl;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableLabelEditor;

/**
 * Adapter that exposes the public TableLabelEditor interface by forwarding every call to the
 * wrapped TableLabelEditor instance, which is also handed to GraphBase as the delegate.
 */
public class TableLabelEditorImpl extends GraphBase implements TableLabelEditor {
  /**
   * Set once in the constructor and never reassigned, so every call on this adapter reaches the
   * same editor that GraphBase received.
   */
  private final app.navigation.table.TableLabelEditor labelEditor;

  public TableLabelEditorImpl(final app.navigation.table.TableLabelEditor labelEditor_) {
    super(labelEditor_);
    labelEditor = labelEditor_;
  }

  public boolean isValidStartPosition(final double x, final double y) {
    return labelEditor.isValidStartPosition(x, y);
  }

  public boolean isLabelCreationEnabled() {
    return labelEditor.isLabelCreationEnabled();
  }

  public void setLabelCreationEnabled(final boolean labelCreationEnabled) {
    labelEditor.setLabelCreationEnabled(labelCreationEnabled);
  }

  public boolean isExtendedLabelHitEnabled() {
    return labelEditor.isExtendedLabelHitEnabled();
  }

  public void setExtendedLabelHitEnabled(final boolean enabled) {
    labelEditor.setExtendedLabelHitEnabled(enabled);
  }

  /**
   * The cast after unwrap requires the event to resolve to a Mouse2DEventImpl; any other result
   * throws ClassCastException before the internal editor is called.
   */
  public boolean startsEditing(final Mouse2DEvent mouse2DEvent) {
    return labelEditor.startsEditing((Mouse2DEventImpl)GraphBase.unwrap(mouse2DEvent, Mouse2DEventImpl.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent mouse2DEvent) {
    labelEditor.mouse2DEventHappened((Mouse2DEventImpl)GraphBase.unwrap(mouse2DEvent, Mouse2DEventImpl.class));
  }
}
