package com.intellij.openapi.graph.impl.view.tabular;

import a.d.t;
import a.j.b.h;
import a.j.b.m;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.tabular.ColumnDropTargetListener;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

/**
 * Column drop listener adapter; all drag-and-drop callbacks and default settings are forwarded
 * unchanged to the wrapped listener.
 */
public class ColumnDropTargetListenerImpl extends GraphBase implements ColumnDropTargetListener {
  private final h _delegee;

  public ColumnDropTargetListenerImpl(final h delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public TableSupport getTableSupport() {
    return (TableSupport) GraphBase.wrap(_delegee.a(), TableSupport.class);
  }

  public void setTableSupport(TableSupport ts) {
    _delegee.a((m) GraphBase.unwrap(ts, m.class));
  }

  /**
   * Drag events are passed on as-is because they are standard AWT types shared by both layers.
   */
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

  public double getDefaultWidth() {
    return _delegee.d();
  }

  /**
   * setDefaultWidth, setMaxLevel and setUsingTableDefaults all call a delegate method named "a";
   * overload resolution on double, int and boolean keeps them apart, so the parameter types must
   * not change.
   */
  public void setDefaultWidth(double width) {
    _delegee.a(width);
  }

  public double getDefaultMinimumWidth() {
    return _delegee.e();
  }

  /**
   * Uses a separate delegate method from setDefaultWidth, so minimum and default widths are stored
   * independently.
   */
  public void setDefaultMinimumWidth(double width) {
    _delegee.b(width);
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

  public double getDrawableHeight() {
    return _delegee.i();
  }

  public void setDrawableHeight(double height) {
    _delegee.c(height);
  }
}
