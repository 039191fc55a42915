/*
 * Presents a core port candidate as a public PortCandidate. Every query is answered by the core,
 * including direction, offsets, cost and their orientation-specific variants. Conversions to a
 * port constraint are wrapped back into public PortConstraint objects. equals, hashCode and
 * toString also delegate, so wrappers compare and print like their cores.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.PortCandidateCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.PortCandidate;
import com.intellij.openapi.graph.layout.PortConstraint;

public class PortCandidateImpl extends GraphBase implements PortCandidate {
  private final PortCandidateCore candidate;

  public PortCandidateImpl(PortCandidateCore candidate) {
    super(candidate);
    this.candidate = candidate;
  }

  public boolean isInDirection(int dir) {
    return candidate.isInDirection(dir);
  }

  public int getDirection()
  {
    return candidate.getDirection();
  }

  public boolean isFixed()
  {
    return candidate.isFixed();
  }

  public double getXOffset()
  {
    return candidate.getXOffset();
  }

  public double getYOffset()
  {
    return candidate.getYOffset();
  }

  @Override
  public int hashCode()
  {
    // Delegating hashCode keeps it consistent with equals below, which also compares at core
    // level.
    return candidate.hashCode();
  }

  public PortConstraint toPortConstraint()
  {
    // The core builds the constraint, and only the result is wrapped for the caller.
    return (PortConstraint) GraphBase.wrap(candidate.toPortConstraint(), PortConstraint.class);
  }

  public PortConstraint toPortConstraintForLayoutOrientation(byte layoutOrientation)
  {
    // The orientation byte is passed through unchanged, and its values are interpreted by the
    // core.
    return (PortConstraint) GraphBase.wrap(candidate.toPortConstraintForLayoutOrientation(layoutOrientation), PortConstraint.class);
  }

  @Override
  public boolean equals(Object pc)
  {
    // The argument is unwrapped first, so comparing two wrappers compares their core candidates.
    return candidate.equals(GraphBase.unwrap(pc, Object.class));
  }

  public double getCost()
  {
    return candidate.getCost();
  }

  public int getDirectionForLayoutOrientation(byte layoutOrientation)
  {
    return candidate.getDirectionForLayoutOrientation(layoutOrientation);
  }

  public double getXOffsetForLayoutOrientation(byte layoutOrientation, int edgeDirection)
  {
    // The overloads with and without edgeDirection map one to one onto the core overloads with the
    // same parameters.
    return candidate.getXOffsetForLayoutOrientation(layoutOrientation, edgeDirection);
  }

  public double getYOffsetForLayoutOrientation(byte layoutOrientation, int edgeDirection)
  {
    return candidate.getYOffsetForLayoutOrientation(layoutOrientation, edgeDirection);
  }

  public double getXOffsetForLayoutOrientation(byte layoutOrientation)
  {
    return candidate.getXOffsetForLayoutOrientation(layoutOrientation);
  }

  public double getYOffsetForLayoutOrientation(byte layoutOrientation)
  {
    return candidate.getYOffsetForLayoutOrientation(layoutOrientation);
  }

  @Override
  public String toString()
  {
    return candidate.toString();
  }
}
