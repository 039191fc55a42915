package com.intellij.openapi.graph.impl.view.tabular;

import a.d.t;
import a.j.b.i;
import a.j.b.m;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.tabular.RowDropTargetListener;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

/**
 * Row drop listener adapter, the row counterpart of the column listener; all callbacks and
 * defaults are forwarded to the wrapped listener.
 */
public class RowDropTargetListenerImpl extends GraphBase implements RowDropTargetListener {
  private final i _delegee;

  public RowDropTargetListenerImpl(final i delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public TableSupport getTableSupport() {
    return (TableSupport) GraphBase.wrap(_delegee.a(), TableSupport.class);
  }

  public void setTableSupport(TableSupport ts) {
    _delegee.a((m) GraphBase.unwrap(ts, m.class));
  }

  public void dragEnter(DropTargetDragEvent dropTargetDragEvent) {
    _delegee.dragEnter(dropTargetDragEvent);
  }

  public void dragOver(DropTargetDragEvent dropTargetDragEvent) {
    _delegee.dragOver(dropTargetDragEvent);
  }

  public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
    _delegee.dropActionChanged(dropTargetDragEvent);
  }

  public void dragExit(DropTargetEvent dropTargetEvent) {
    _delegee.dragExit(dropTargetEvent);
  }

  public void drop(DropTargetDropEvent dropTargetDropEvent) {
    _delegee.drop(dropTargetDropEvent);
  }

  public double getDefaultHeight() {
    return _delegee.d();
  }

  /**
   * setDefaultHeight, setMaxLevel and setUsingTableDefaults all call a delegate method named "a";
   * overload resolution on double, int and boolean keeps them apart, so the parameter types must
   * not change.
   */
  public void setDefaultHeight(double height) {
    _delegee.a(height);
  }

  public double getDefaultMinimumHeight() {
    return _delegee.e();
  }

  public void setDefaultMinimumHeight(double height) {
    _delegee.b(height);
  }

  public YInsets getDefaultInsets() {
    return (YInsets) GraphBase.wrap(_delegee.f(), YInsets.class);
  }

  public void setDefaultInsets(YInsets insets) {
    _delegee.a((t) GraphBase.unwrap(insets, t.class));
  }

  public int getMaxLevel() {
    return _delegee.g();
  }

  public void setMaxLevel(int maxLevel) {
    _delegee.a(maxLevel);
  }

  public boolean isUsingTableDefaults() {
    return _delegee.h();
  }

  public void setUsingTableDefaults(boolean usingTableDefaults) {
    _delegee.a(usingTableDefaults);
  }

  /**
   * Here the drawable extent is a width, whereas the column listener exposes a height through the
   * same delegate method name.
   */
  public double getDrawableWidth() {
    return _delegee.i();
  }

  public void setDrawableWidth(double width) {
    _delegee.c(width);
  }
}
