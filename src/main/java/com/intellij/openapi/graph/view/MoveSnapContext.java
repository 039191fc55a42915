package com.intellij.openapi.graph.view;

/**
 * Snaps the elements moved by a move selection mode (inner: app.navigation.InnerMoveSnapContext).
 */
public interface MoveSnapContext extends SnapContext {
  /** A point that moves with the selection. */
  interface MovingInfo {
  }

  /** A moving end of an edge. */
  interface MovingPortInfo extends MovingInfo {
  }

  /** A moving bend. */
  interface MovingBendInfo extends MovingInfo {
  }

  /** A segment between two moving points. */
  interface MovingSegment {
  }
}
