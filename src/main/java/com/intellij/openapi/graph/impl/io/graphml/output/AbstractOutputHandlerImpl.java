/*
 * Adapts an OutputHandlerDelegate to the public OutputHandler. Each write context is unwrapped to
 * the inner WriteContext before the delegate runs, and the precedence is wrapped back to the
 * public WritePrecedence. The delegate is kept both in GraphBase and in a typed field.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.WriteContext;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.OutputHandler;
import com.intellij.openapi.graph.io.graphml.output.WritePrecedence;
import java.util.Collection;

/**
 * Base of the output handler facades: forwards to an OutputHandlerDelegate.
 */
public abstract class AbstractOutputHandlerImpl extends GraphBase implements OutputHandler
{
  private final OutputHandlerDelegate _delegee;

  public AbstractOutputHandlerImpl(final OutputHandlerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }

  public WritePrecedence getPrecedence()
  {
    // A null precedence from the delegate stays null after wrap.
    return (WritePrecedence) GraphBase.wrap(_delegee.getPrecedence(), WritePrecedence.class);
  }

  public Collection getKeyDefinitionAttributes()
  {
    // The collection is returned as the delegate gives it, and its elements are not wrapped, so
    // callers see the inner values.
    return _delegee.getKeyDefinitionAttributes();
  }

  public Collection getDataTagAttributes()
  {
    return _delegee.getDataTagAttributes();
  }

  public boolean isDefaultValue(GraphMLWriteContext context) throws Throwable
  {
    // The answer comes straight from the delegate; the context is the only argument that is
    // converted.
    return _delegee.isDefaultValue((WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

  public void writeValue(GraphMLWriteContext context) throws Throwable
  {
    _delegee.writeValue((WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

  public void writeKeyDefinitionContent(GraphMLWriteContext context) throws Throwable
  {
    _delegee.writeKeyDefinitionContent((WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }
}
