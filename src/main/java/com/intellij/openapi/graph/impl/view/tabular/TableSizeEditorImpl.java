package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.of;
import a.j.b.e;
import a.j.b.m;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableSizeEditor;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.Cursor;

/**
 * Adapter forwarding TableSizeEditor calls to the wrapped e instance.
 */
public class TableSizeEditorImpl extends GraphBase implements TableSizeEditor {
  private final e sizeEditor;

  public TableSizeEditorImpl(final e sizeEditor_) {
    super(sizeEditor_);
    sizeEditor = sizeEditor_;
  }
  
  public TableSupport getTableSupport() {
    return (TableSupport)GraphBase.wrap(sizeEditor.g(), TableSupport.class);
  }

  public void setTableSupport(final TableSupport tableSupport) {
    // The public TableSupport is unwrapped to the internal m type, so it must come from this graph
    // layer.
    sizeEditor.a((m)GraphBase.unwrap(tableSupport, m.class));
  }

  
  public boolean isValidStartPosition(final double x, final double y) {
    return sizeEditor.a(x, y);
  }

  public byte getResizePolicy() {
    return sizeEditor.l();
  }

  public void setResizePolicy(final byte resizePolicy) {
    sizeEditor.a(resizePolicy);
  }

  public boolean isTableResizeDrawableEnabled() {
    return sizeEditor.m();
  }

  public void setTableResizeDrawableEnabled(final boolean b) {
    sizeEditor.b(b);
  }

  public double getEpsilon() {
    return sizeEditor.n();
  }

  /**
   * The epsilon is stored as given, and this adapter performs no sign or range check.
   */
  public void setEpsilon(final double epsilon) {
    sizeEditor.a(epsilon);
  }

  public void stopEditing() {
    sizeEditor.d();
  }

  public boolean startsEditing(final Mouse2DEvent hitEvent) {
    return sizeEditor.a((of)GraphBase.unwrap(hitEvent, of.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent event) {
    sizeEditor.b((of)GraphBase.unwrap(event, of.class));
  }

  /**
   * The cursor is computed by the delegate from the unwrapped event.
   */
  public Cursor getCursor(final Mouse2DEvent event) {
    return sizeEditor.c((of)GraphBase.unwrap(event, of.class));
  }
}
