/*
 * Forwards the public table size editor calls to an internal size editor held in a final field.
 * The resize policy, the resize drawable flag and the epsilon tolerance are plain values read and
 * written on that object. The TableSupport it works with is wrapped on the way out and unwrapped
 * on the way in, and mouse events are unwrapped to Mouse2DEventImpl before startsEditing, event
 * handling and cursor lookup.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.Mouse2DEventImpl;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableSizeEditor;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.Cursor;

/**
 * Adapter forwarding TableSizeEditor calls to the wrapped TableSizeEditor instance.
 */
public class TableSizeEditorImpl extends GraphBase implements TableSizeEditor {
  /**
   * Also given to GraphBase in the constructor, so adapter and base share one editor instance.
   */
  private final app.navigation.table.TableSizeEditor sizeEditor;

  public TableSizeEditorImpl(final app.navigation.table.TableSizeEditor sizeEditor_) {
    super(sizeEditor_);
    sizeEditor = sizeEditor_;
  }
  
  /**
   * Whatever the internal editor returns is wrapped, so callers receive a public TableSupport
   * although the editor stores the internal type.
   */
  public TableSupport getTableSupport() {
    return (TableSupport)GraphBase.wrap(sizeEditor.getTableSupport(), TableSupport.class);
  }

  public void setTableSupport(final TableSupport tableSupport) {
    // The public TableSupport is unwrapped to the internal TableSupport type, so it must come from
    // this graph layer.
    sizeEditor.setTableSupport((app.navigation.table.TableSupport)GraphBase.unwrap(tableSupport, app.navigation.table.TableSupport.class));
  }

  
  public boolean isValidStartPosition(final double x, final double y) {
    return sizeEditor.isValidStartPosition(x, y);
  }

  public byte getResizePolicy() {
    return sizeEditor.getResizePolicy();
  }

  public void setResizePolicy(final byte resizePolicy) {
    sizeEditor.setResizePolicy(resizePolicy);
  }

  public boolean isTableResizeDrawableEnabled() {
    return sizeEditor.isTableResizeDrawableEnabled();
  }

  public void setTableResizeDrawableEnabled(final boolean b) {
    sizeEditor.setTableResizeDrawableEnabled(b);
  }

  /**
   * Epsilon is a double passed through with no check here for negative or NaN values in either
   * direction.
   */
  public double getEpsilon() {
    return sizeEditor.getEpsilon();
  }

  public void setEpsilon(final double epsilon) {
    sizeEditor.setEpsilon(epsilon);
  }

  /**
   * Ends an edit in progress on the internal editor; this adapter keeps no edit state of its own
   * that would need resetting.
   */
  public void stopEditing() {
    sizeEditor.stopEditing();
  }

  public boolean startsEditing(final Mouse2DEvent hitEvent) {
    return sizeEditor.startsEditing((Mouse2DEventImpl)GraphBase.unwrap(hitEvent, Mouse2DEventImpl.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent event) {
    sizeEditor.mouse2DEventHappened((Mouse2DEventImpl)GraphBase.unwrap(event, Mouse2DEventImpl.class));
  }

  /**
   * The returned Cursor is not wrapped, since java.awt.Cursor is shared by both layers.
   */
  public Cursor getCursor(final Mouse2DEvent event) {
    return sizeEditor.getCursor((Mouse2DEventImpl)GraphBase.unwrap(event, Mouse2DEventImpl.class));
  }
}
