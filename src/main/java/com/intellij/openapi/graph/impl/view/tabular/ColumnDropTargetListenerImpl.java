/*
 * Presents a delegate column drop-target listener through the public ColumnDropTargetListener
 * interface. Drag-and-drop events from java.awt.dnd reach the delegate untouched. The table
 * support and inset values are converted between the public wrapper types and the delegate's own
 * types on each call. The listener keeps no state of its own: every default width, level,
 * table-default flag and drawable-height setting lives in the delegate.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.geometry.Insets2;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.tabular.ColumnDropTargetListener;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

public class ColumnDropTargetListenerImpl extends GraphBase implements ColumnDropTargetListener {
  /**
   * The type is fully qualified because the public interface implemented here shares the simple
   * name ColumnDropTargetListener.
   */
  private final app.navigation.table.ColumnDropTargetListener _delegee;

  public ColumnDropTargetListenerImpl(final app.navigation.table.ColumnDropTargetListener delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public TableSupport getTableSupport() {
    // Wraps the delegate's table support into the public TableSupport type; setTableSupport does
    // the reverse unwrap to the delegate's TableSupport.
    return (TableSupport) GraphBase.wrap(_delegee.getTableSupport(), TableSupport.class);
  }

  public void setTableSupport(TableSupport ts) {
    _delegee.setTableSupport((app.navigation.table.TableSupport) GraphBase.unwrap(ts, app.navigation.table.TableSupport.class));
  }

  /**
   * The drag callbacks forward the AWT event object unchanged, since both sides use the standard
   * java.awt.dnd event classes.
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
    return _delegee.getDefaultWidth();
  }

  /**
   * setDefaultWidth, setMaxLevel and setUsingTableDefaults each call the delegate setter of
   * the same name.
   */
  public void setDefaultWidth(double width) {
    _delegee.setDefaultWidth(width);
  }

  public double getDefaultMinimumWidth() {
    return _delegee.getDefaultMinimumWidth();
  }

  public void setDefaultMinimumWidth(double width) {
    _delegee.setDefaultMinimumWidth(width);
  }

  public YInsets getDefaultInsets() {
    // The delegate's insets come back as Insets2 and are wrapped as YInsets; setDefaultInsets
    // unwraps in the opposite direction.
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

  public double getDrawableHeight() {
    return _delegee.getDrawableHeight();
  }

  public void setDrawableHeight(double height) {
    _delegee.setDrawableHeight(height);
  }
}
