/*
 * Bridges a public view mode to an inner one. It covers the editing flag, parent reactivation, raw
 * Swing mouse events and mouse actions already reduced to coordinates and button. No arguments are
 * converted and no state is kept between calls. MagnifierViewModeImpl extends it and shares the
 * same inner mode.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.InnerViewMode;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.ViewMode;

import java.awt.event.MouseEvent;

/**
 * Peer of a public view mode that has no hooks of its own: each call runs the inner mode's
 * method of the same name.
 */
public class ViewModeImpl extends GraphBase implements ViewMode.ViewModePeer {
  /**
   * Typed as InnerViewMode, so subclasses can pass more specific modes through the constructor.
   */
  private final InnerViewMode mode;

  public ViewModeImpl(InnerViewMode mode) {
    super(mode);
    this.mode = mode;
  }

  public void _setEditing(boolean editing) {
    mode.setEditing(editing);
  }

  public void _reactivateParent() {
    mode.reactivateParent();
  }

  public void _mousePressed(MouseEvent e) {
    // The MouseEvent overloads hand the Swing event over unchanged; no coordinate conversion
    // happens here.
    mode.mousePressed(e);
  }

  public void _mouseReleased(MouseEvent e) {
    mode.mouseReleased(e);
  }

  public void _mouseClicked(MouseEvent e) {
    mode.mouseClicked(e);
  }

  public void _mouseDragged(MouseEvent e) {
    mode.mouseDragged(e);
  }

  public void _mouseMoved(MouseEvent e) {
    mode.mouseMoved(e);
  }

  public void _mouseEntered(MouseEvent e) {
    mode.mouseEntered(e);
  }

  public void _mouseExited(MouseEvent e) {
    mode.mouseExited(e);
  }

  public void _mousePressedLeft(double x, double y) {
    // The double overloads take x and y as the caller gives them. Left, middle and right presses,
    // shifted or not, each map to a separate inner method.
    mode.mousePressedLeft(x, y);
  }

  public void _mousePressedMiddle(double x, double y) {
    mode.mousePressedMiddle(x, y);
  }

  public void _mousePressedRight(double x, double y) {
    mode.mousePressedRight(x, y);
  }

  public void _mouseShiftPressedLeft(double x, double y) {
    mode.mouseShiftPressedLeft(x, y);
  }

  public void _mouseShiftPressedMiddle(double x, double y) {
    mode.mouseShiftPressedMiddle(x, y);
  }

  public void _mouseShiftPressedRight(double x, double y) {
    mode.mouseShiftPressedRight(x, y);
  }

  public void _mouseReleased(double x, double y) {
    // A release with no button named goes to the inner two-argument mouseReleased. That is a
    // different method from the MouseEvent overload above.
    mode.mouseReleased(x, y);
  }

  public void _mouseReleasedLeft(double x, double y) {
    mode.mouseReleasedLeft(x, y);
  }

  public void _mouseReleasedMiddle(double x, double y) {
    mode.mouseReleasedMiddle(x, y);
  }

  public void _mouseReleasedRight(double x, double y) {
    mode.mouseReleasedRight(x, y);
  }

  public void _mouseShiftReleasedLeft(double x, double y) {
    mode.mouseShiftReleasedLeft(x, y);
  }

  public void _mouseShiftReleasedMiddle(double x, double y) {
    mode.mouseShiftReleasedMiddle(x, y);
  }

  public void _mouseShiftReleasedRight(double x, double y) {
    mode.mouseShiftReleasedRight(x, y);
  }

  public void _mouseDraggedLeft(double x, double y) {
    mode.mouseDraggedLeft(x, y);
  }

  public void _mouseDraggedMiddle(double x, double y) {
    mode.mouseDraggedMiddle(x, y);
  }

  public void _mouseDraggedRight(double x, double y) {
    mode.mouseDraggedRight(x, y);
  }

  public void _mouseClicked(double x, double y) {
    mode.mouseClicked(x, y);
  }

  public void _mouseMoved(double x, double y) {
    mode.mouseMoved(x, y);
  }
}
