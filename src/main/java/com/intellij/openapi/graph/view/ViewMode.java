package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.impl.GraphBase;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.function.Function;

/**
 * A way of handling the mouse on a graph view. The work is done by its peer, an inner view mode;
 * the peer asks this mode for each mouse call, so a subclass may override any of them and call
 * the inherited method for the default behaviour.
 */
public class ViewMode implements MouseListener, MouseMotionListener, PeerWrapper {
  /**
   * Assigned once in the constructor, and every mouse method forwards to it, so a factory that
   * returns null makes each of them throw NullPointerException.
   */
  private final ViewModePeer _peer;

  /**
   * Makes the peer with the factory. While it is made this mode is GraphBase._currentPeer, where
   * a peer looks for its public mode before its constructor has stored it.
   */
  protected ViewMode(Function<ViewMode, ? extends ViewModePeer> peerFactory) {
    // This must come before the factory call. The peer is built inside apply and finds its mode
    // through this field, because _peer is not assigned until apply returns.
    GraphBase._currentPeer = this;
    _peer = peerFactory.apply(this);
  }

  /**
   * Returns the inner mode as a plain Object; it is the same object the factory returned.
   */
  @Override
  public Object _getPeer() {
    return _peer;
  }

  /**
   * Like the mouse methods, this only forwards, so an override that skips the inherited call also
   * skips the peer's handling.
   */
  public void setEditing(boolean editing) {
    _peer._setEditing(editing);
  }

  /**
   * Gives control back to the mode this one was started from.
   */
  public void reactivateParent() {
    _peer._reactivateParent();
  }

  /**
   * The MouseEvent methods are what the listener registrations call. A subclass that overrides one
   * without calling the inherited method drops the peer's default handling for that event.
   */
  public void mousePressed(MouseEvent e) {
    _peer._mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    _peer._mouseReleased(e);
  }

  public void mouseClicked(MouseEvent e) {
    _peer._mouseClicked(e);
  }

  public void mouseDragged(MouseEvent e) {
    _peer._mouseDragged(e);
  }

  public void mouseMoved(MouseEvent e) {
    _peer._mouseMoved(e);
  }

  public void mouseEntered(MouseEvent e) {
    _peer._mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    _peer._mouseExited(e);
  }

  /**
   * The coordinate methods are separate hooks for each button and for the shift variants, and each
   * runs the peer method of the same name unchanged.
   */
  public void mousePressedLeft(double x, double y) {
    _peer._mousePressedLeft(x, y);
  }

  public void mousePressedMiddle(double x, double y) {
    _peer._mousePressedMiddle(x, y);
  }

  public void mousePressedRight(double x, double y) {
    _peer._mousePressedRight(x, y);
  }

  public void mouseShiftPressedLeft(double x, double y) {
    _peer._mouseShiftPressedLeft(x, y);
  }

  public void mouseShiftPressedMiddle(double x, double y) {
    _peer._mouseShiftPressedMiddle(x, y);
  }

  public void mouseShiftPressedRight(double x, double y) {
    _peer._mouseShiftPressedRight(x, y);
  }

  /**
   * This release hook has no button in its name, while the three below do; they reach different
   * peer methods.
   */
  public void mouseReleased(double x, double y) {
    _peer._mouseReleased(x, y);
  }

  public void mouseReleasedLeft(double x, double y) {
    _peer._mouseReleasedLeft(x, y);
  }

  public void mouseReleasedMiddle(double x, double y) {
    _peer._mouseReleasedMiddle(x, y);
  }

  public void mouseReleasedRight(double x, double y) {
    _peer._mouseReleasedRight(x, y);
  }

  public void mouseShiftReleasedLeft(double x, double y) {
    _peer._mouseShiftReleasedLeft(x, y);
  }

  public void mouseShiftReleasedMiddle(double x, double y) {
    _peer._mouseShiftReleasedMiddle(x, y);
  }

  public void mouseShiftReleasedRight(double x, double y) {
    _peer._mouseShiftReleasedRight(x, y);
  }

  public void mouseDraggedLeft(double x, double y) {
    _peer._mouseDraggedLeft(x, y);
  }

  public void mouseDraggedMiddle(double x, double y) {
    _peer._mouseDraggedMiddle(x, y);
  }

  public void mouseDraggedRight(double x, double y) {
    _peer._mouseDraggedRight(x, y);
  }

  public void mouseClicked(double x, double y) {
    _peer._mouseClicked(x, y);
  }

  public void mouseMoved(double x, double y) {
    _peer._mouseMoved(x, y);
  }

  /**
   * The inner mode behind a ViewMode: each method runs the default behaviour of the same name.
   */
  public interface ViewModePeer {
    void _setEditing(boolean editing);

    void _reactivateParent();

    void _mousePressed(MouseEvent e);

    void _mouseReleased(MouseEvent e);

    void _mouseClicked(MouseEvent e);

    void _mouseDragged(MouseEvent e);

    void _mouseMoved(MouseEvent e);

    void _mouseEntered(MouseEvent e);

    void _mouseExited(MouseEvent e);

    void _mousePressedLeft(double x, double y);

    void _mousePressedMiddle(double x, double y);

    void _mousePressedRight(double x, double y);

    void _mouseShiftPressedLeft(double x, double y);

    void _mouseShiftPressedMiddle(double x, double y);

    void _mouseShiftPressedRight(double x, double y);

    void _mouseReleased(double x, double y);

    void _mouseReleasedLeft(double x, double y);

    void _mouseReleasedMiddle(double x, double y);

    void _mouseReleasedRight(double x, double y);

    void _mouseShiftReleasedLeft(double x, double y);

    void _mouseShiftReleasedMiddle(double x, double y);

    void _mouseShiftReleasedRight(double x, double y);

    void _mouseDraggedLeft(double x, double y);

    void _mouseDraggedMiddle(double x, double y);

    void _mouseDraggedRight(double x, double y);

    void _mouseClicked(double x, double y);

    void _mouseMoved(double x, double y);
  }
}
