/*
 * Wraps a WriteException so that wrappers of the same exception compare equal and unwrap returns
 * it.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.WriteException;
import com.intellij.openapi.graph.impl.GraphBase;

/**
 * Facade of a WriteException.
 */
public class GraphMLWriteExceptionImpl extends GraphBase
{
  public GraphMLWriteExceptionImpl(final WriteException delegee)
  {
    super(delegee);
  }
}
