/*
 * Presents a delegate row drop-target listener through the public RowDropTargetListener interface.
 * It mirrors the column listener, with heights in place of widths and a drawable width in place of
 * a drawable height. AWT drag events pass straight to the delegate, while the table support and
 * insets are converted between public and delegate types. All settings live in the delegate; the
 * wrapper holds only the reference to it.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.geometry.Insets2;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.tabular.RowDropTargetListener;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

public class RowDropTargetListenerImpl extends GraphBase implements RowDropTargetListener {
  /**
   * The name is fully qualified to tell the delegate's type apart from the public
   * RowDropTargetListener interface implemented here.
   */
  private final app.navigation.table.RowDropTargetListener _delegee;

  public RowDropTargetListenerImpl(final app.navigation.table.RowDropTargetListener delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public TableSupport getTableSupport() {
    // The delegate's table support is wrapped as the public TableSupport; the setter below unwraps
    // the argument back to the delegate type.
    return (TableSupport) GraphBase.wrap(_delegee.getTableSupport(), TableSupport.class);
  }

  public void setTableSupport(TableSupport ts) {
    _delegee.setTableSupport((app.navigation.table.TableSupport) GraphBase.unwrap(ts, app.navigation.table.TableSupport.class));
  }

  /**
   * Each drag callback hands the java.awt.dnd event straight to the delegate, because no type
   * conversion is needed for standard AWT events.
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

  public double getDefaultHeight() {
    return _delegee.getDefaultHeight();
  }

  /**
   * setDefaultHeight, setMaxLevel and setUsingTableDefaults each call the delegate setter of
   * the same name.
   */
  public void setDefaultHeight(double height) {
    _delegee.setDefaultHeight(height);
  }

  public double getDefaultMinimumHeight() {
    return _delegee.getDefaultMinimumHeight();
  }

  public void setDefaultMinimumHeight(double height) {
    _delegee.setDefaultMinimumHeight(height);
  }

  public YInsets getDefaultInsets() {
    // The getter wraps the delegate's Insets2 as YInsets, and setDefaultInsets unwraps a YInsets
    // to Insets2 before forwarding.
    return (YInsets) GraphBase.wrap(_delegee.getDefaultInsets(), YInsets.class);
  }

  public void setDefaultInsets(YInsets insets) {
    _delegee.setDefaultInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
  }

  public int getMaxLevel() {
    return _delegee.getMaxLevel();
  }

  public void setMaxLevel(int maxLevel) {
    _delegee.setMaxLevel(maxLevel);
  }

  public boolean isUsingTableDefaults() {
    return _delegee.isUsingTableDefaults();
  }

  public void setUsingTableDefaults(boolean usingTableDefaults) {
    _delegee.setUsingTableDefaults(usingTableDefaults);
  }

  public double getDrawableWidth() {
    return _delegee.getDrawableWidth();
  }

  public void setDrawableWidth(double width) {
    _delegee.setDrawableWidth(width);
  }
}
