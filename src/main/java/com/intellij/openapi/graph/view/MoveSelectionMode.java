/*
 * Public face of a drag-to-move mode. ViewMode's constructor builds the peer from the given
 * factory. Each accessor here casts that peer to MoveSelectionModePeer and hands its arguments on
 * unchanged, so all state and behaviour live in the peer.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.impl.view.MoveSelectionModeImpl;
import java.util.function.Function;

/**
 * Moves the selected nodes and bends with a drag.
 */
public class MoveSelectionMode extends ViewMode {
  public MoveSelectionMode() {
    super(mode -> new MoveSelectionModeImpl((MoveSelectionMode) mode));
  }

  /**
   * Lets a subclass supply its own peer. The factory's type bound only admits
   * MoveSelectionModePeer, which keeps the cast in peer() valid.
   */
  protected MoveSelectionMode(Function<ViewMode, ? extends MoveSelectionModePeer> peerFactory) {
    super(peerFactory);
  }

  private MoveSelectionModePeer peer() {
    return (MoveSelectionModePeer) _getPeer();
  }

  public byte getGroupBoundsPolicy() {
    return peer()._getGroupBoundsPolicy();
  }

  /**
   * The byte goes to the peer unchecked, and only the peer gives it meaning.
   */
  public void setGroupBoundsPolicy(byte b) {
    peer()._setGroupBoundsPolicy(b);
  }

  public boolean isGroupReassignmentEnabled() {
    return peer()._isGroupReassignmentEnabled();
  }

  public void setGroupReassignmentEnabled(boolean b) {
    peer()._setGroupReassignmentEnabled(b);
  }

  public Object getGroupingDropTarget(final double x, final double y) {
    return peer()._getGroupingDropTarget(x, y);
  }

  /**
   * The inner mode behind a MoveSelectionMode.
   */
  public interface MoveSelectionModePeer extends ViewModePeer {
    byte _getGroupBoundsPolicy();

    void _setGroupBoundsPolicy(byte b);

    boolean _isGroupReassignmentEnabled();

    void _setGroupReassignmentEnabled(boolean b);

    Object _getGroupingDropTarget(final double x, final double y);
  }
}
