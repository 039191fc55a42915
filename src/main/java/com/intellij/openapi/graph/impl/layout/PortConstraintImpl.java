/*
 * Wraps a core port constraint so callers see a public PortConstraint. Questions of side and
 * strength are answered by the core. equals, hashCode and toString also delegate, so wrappers
 * compare and print like their cores.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.PortConstraintCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.PortConstraint;

public class PortConstraintImpl extends GraphBase implements PortConstraint {
  private final PortConstraintCore constraint;

  public PortConstraintImpl(PortConstraintCore constraint) {
    super(constraint);
    this.constraint = constraint;
  }

  public boolean isStrong()
  {
    return constraint.isStrong();
  }

  public byte getSide()
  {
    return constraint.getSide();
  }

  public boolean isAtNorth()
  {
    return constraint.isAtNorth();
  }

  public boolean isAtSouth()
  {
    return constraint.isAtSouth();
  }

  public boolean isAtEast()
  {
    return constraint.isAtEast();
  }

  public boolean isAtWest()
  {
    return constraint.isAtWest();
  }

  public boolean isAtAnySide()
  {
    return constraint.isAtAnySide();
  }

  @Override
  public int hashCode()
  {
    return constraint.hashCode();
  }

  @Override
  public boolean equals(Object o)
  {
    // The argument is unwrapped before comparison, so a wrapper is compared through its core
    // constraint.
    return constraint.equals(GraphBase.unwrap(o, Object.class));
  }

  @Override
  public String toString()
  {
    return constraint.toString();
  }
}
