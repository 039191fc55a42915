package com.intellij.openapi.graph.layout;

/**
 * A place at a node where edges may connect, with its side and cost (inner: app.layout.PortCandidateCore).
 */
public interface PortCandidate
{
  /**
   * Directions are ints, while layout orientations are bytes.
   */
  boolean isInDirection(int dir);

  int getDirection();

  /**
   * Tells whether the candidate's position is fixed.
   */
  boolean isFixed();

  double getXOffset();

  double getYOffset();

  PortConstraint toPortConstraint();

  /**
   * The ForLayoutOrientation variants give the same data as seen in a given layout orientation.
   */
  PortConstraint toPortConstraintForLayoutOrientation(byte layoutOrientation);

  double getCost();

  int getDirectionForLayoutOrientation(byte layoutOrientation);

  /**
   * This overload also takes the edge's direction into account.
   */
  double getXOffsetForLayoutOrientation(byte layoutOrientation, int edgeDirection);

  double getYOffsetForLayoutOrientation(byte layoutOrientation, int edgeDirection);

  double getXOffsetForLayoutOrientation(byte layoutOrientation);

  double getYOffsetForLayoutOrientation(byte layoutOrientation);
}
