package com.intellij.openapi.graph.impl.view.tabular;

import app.navigation.of;
import a.j.b.c;
import a.j.b.m;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.tabular.TableOrderEditor;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.Cursor;

/**
 * Adapter forwarding TableOrderEditor calls to the wrapped c instance.
 */
public class TableOrderEditorImpl extends GraphBase implements TableOrderEditor {
  private final c orderEditor;

  public TableOrderEditorImpl(final c orderEditor_) {
    super(orderEditor_);
    orderEditor = orderEditor_;
  }
  
  public TableSupport getTableSupport() {
    // Returns the wrapped form of the delegate's current table support. The adapter itself keeps
    // no copy.
    return (TableSupport)GraphBase.wrap(orderEditor.g(), TableSupport.class);
  }

  public void setTableSupport(final TableSupport tableSupport) {
    orderEditor.a((m)GraphBase.unwrap(tableSupport, m.class));
  }

  
  public boolean isValidStartPosition(final double x, final double y) {
    return orderEditor.a(x, y);
  }

  public void stopEditing() {
    orderEditor.d();
  }

  public int getMaxRowLevel() {
    return orderEditor.h();
  }

  /**
   * Row and column level limits are stored separately by the delegate. This one affects rows only.
   */
  public void setMaxRowLevel(final int maxLevel) {
    orderEditor.a(maxLevel);
  }

  public int getMaxColumnLevel() {
    return orderEditor.i();
  }

  public void setMaxColumnLevel(final int maxLevel) {
    orderEditor.b(maxLevel);
  }

  public byte getMovePolicy() {
    return orderEditor.j();
  }

  /**
   * The policy is a byte code passed through unchanged. Valid values are defined by the
   * TableOrderEditor interface.
   */
  public void setMovePolicy(final byte movePolicy) {
    orderEditor.a(movePolicy);
  }

  public boolean startsEditing(final Mouse2DEvent hitEvent) {
    return orderEditor.a((of)GraphBase.unwrap(hitEvent, of.class));
  }

  public void mouse2DEventHappened(final Mouse2DEvent event) {
    orderEditor.b((of)GraphBase.unwrap(event, of.class));
  }

  public Cursor getCursor(final Mouse2DEvent event) {
    return orderEditor.c((of)GraphBase.unwrap(event, of.class));
  }

  public boolean isExtendedMovementHitEnabled() {
    return orderEditor.k();
  }

  public void setExtendedMovementHitEnabled(final boolean enabled) {
    orderEditor.b(enabled);
  }
}
