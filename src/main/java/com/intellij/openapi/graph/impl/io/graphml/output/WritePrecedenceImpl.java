/*
 * Presents a delegate write-precedence value as the public WritePrecedence, forwarding its name,
 * text form and ordering.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.WritePrecedenceDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.WritePrecedence;

public class WritePrecedenceImpl extends GraphBase implements WritePrecedence
{
  private final WritePrecedenceDelegate _delegee;

  public WritePrecedenceImpl(final WritePrecedenceDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  @Override
  public String toString()
  {
    return _delegee.toString();
  }

  public int compareTo(Object o)
  {
    // The other operand is unwrapped first so the delegate compares against its own kind of object
    // rather than a wrapper.
    return _delegee.compareTo(GraphBase.unwrap(o, Object.class));
  }

  public String name()
  {
    return _delegee.name();
  }
}
