/*
 * Abstract base that binds a CoreOutputRestriction delegate to the public OutputRestriction type;
 * it declares no methods of its own beyond the constructor.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import app.layout.bends.CoreOutputRestriction;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.organic.OutputRestriction;

public abstract class OutputRestrictionImpl extends GraphBase implements OutputRestriction
{
  private final CoreOutputRestriction delegate;

  public OutputRestrictionImpl(final CoreOutputRestriction delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }
}
