/*
 * Exposes an internal table order editor through the public TableOrderEditor interface by
 * forwarding each call to the object held in a final field. Scalar settings, namely the maximum
 * row and column levels, the move policy and the extended movement hit flag, pass through
 * unchanged. The TableSupport it uses crosses in both directions: the setter unwraps the public
 * object to the internal type and the getter wraps the internal one back. Mouse events are
 * unwrapped to Mouse2DEventImpl for startsEditing, event handling and cursor lookup.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.Mouse2DEventImpl;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableOrderEditor;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.Cursor;

/**
 * Adapter forwarding TableOrderEditor calls to the wrapped TableOrderEditor instance.
 */
public class TableOrderEditorImpl extends GraphBase implements TableOrderEditor {
  /**
   * Also handed to GraphBase in the constructor, so both refer to one editor; it is never
   * reassigned.
   */
  private final app.navigation.table.TableOrderEditor orderEditor;

  public TableOrderEditorImpl(final app.navigation.table.TableOrderEditor orderEditor_) {
    super(orderEditor_);
    orderEditor = orderEditor_;
  }
  
  public TableSupport getTableSupport() {
    return (TableSupport)GraphBase.wrap(orderEditor.getTableSupport(), TableSupport.class);
  }

  /**
   * The given TableSupport must unwrap to app.navigation.table.TableSupport, or the cast throws
   * ClassCastException and the editor keeps its previous support.
   */
  public void setTableSupport(final TableSupport tableSupport) {
    orderEditor.setTableSupport((app.navigation.table.TableSupport)GraphBase.unwrap(tableSupport, app.navigation.table.TableSupport.class));
  }

  
  public boolean isValidStartPosition(final double x, final double y) {
    return orderEditor.isValidStartPosition(x, y);
  }

  public void stopEditing() {
    orderEditor.stopEditing();
  }

  public int getMaxRowLevel() {
    return orderEditor.getMaxRowLevel();
  }

  public void setMaxRowLevel(final int maxLevel) {
    orderEditor.setMaxRowLevel(maxLevel);
  }

  public int getMaxColumnLevel() {
    return orderEditor.getMaxColumnLevel();
  }

  public void setMaxColumnLevel(final int maxLevel) {
    orderEditor.setMaxColumnLevel(maxLevel);
  }

  /**
   * The move policy is a raw byte handed through with no range check in either direction; which
   * values mean anything is decided by the internal editor.
   */
  public byte getMovePolicy() {
    return orderEditor.getMovePolicy();
  }

  public void setMovePolicy(final byte movePolicy) {
    orderEditor.setMovePolicy(movePolicy);
  }

  public boolean startsEditing(final Mouse2DEvent hitEvent) {
    return orderEditor.startsEditing((Mouse2DEventImpl)GraphBase.unwrap(hitEvent, Mouse2DEventImpl.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent event) {
    orderEditor.mouse2DEventHappened((Mouse2DEventImpl)GraphBase.unwrap(event, Mouse2DEventImpl.class));
  }

  /**
   * The Cursor comes back from the internal editor as is, without wrapping, because
   * java.awt.Cursor is the same type on both sides.
   */
  public Cursor getCursor(final Mouse2DEvent event) {
    return orderEditor.getCursor((Mouse2DEventImpl)GraphBase.unwrap(event, Mouse2DEventImpl.class));
  }

  public boolean isExtendedMovementHitEnabled() {
    return orderEditor.isExtendedMovementHitEnabled();
  }

  public void setExtendedMovementHitEnabled(final boolean enabled) {
    orderEditor.setExtendedMovementHitEnabled(enabled);
  }
}
