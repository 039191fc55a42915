package com.intellij.openapi.graph.layout;

/**
 * The side of its node at which an edge end should lie (inner: app.layout.PortConstraintCore).
 */
public interface PortConstraint
{
  /**
   * Strength is reported apart from the side, so two constraints on the same side can still differ
   * in strength.
   */
  boolean isStrong();

  /**
   * The side is a byte code, not an enum, so any byte value compiles here.
   */
  byte getSide();

  boolean isAtNorth();

  boolean isAtSouth();

  boolean isAtEast();

  boolean isAtWest();

  boolean isAtAnySide();
}
