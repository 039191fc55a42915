/*
 * Exposes a delegate output handler through the public OutputHandler interface for GraphML
 * writing. Methods taking a GraphMLWriteContext unwrap it to the delegate's WriteContext before
 * forwarding. The precedence result is wrapped into the public WritePrecedence type.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.WriteContext;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.OutputHandler;
import com.intellij.openapi.graph.io.graphml.output.WritePrecedence;

import java.util.Collection;

public class OutputHandlerImpl extends GraphBase implements OutputHandler
{
  private final OutputHandlerDelegate _delegee;

  public OutputHandlerImpl(final OutputHandlerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public WritePrecedence getPrecedence()
  {
    return (WritePrecedence) GraphBase.wrap(_delegee.getPrecedence(), WritePrecedence.class);
  }

  public Collection getKeyDefinitionAttributes()
  {
    // Returned without GraphBase.wrap, so the collection and its elements are exactly what the
    // delegate hands back; getDataTagAttributes does the same.
    return _delegee.getKeyDefinitionAttributes();
  }

  public Collection getDataTagAttributes()
  {
    return _delegee.getDataTagAttributes();
  }

  public boolean isDefaultValue(GraphMLWriteContext context) throws Throwable
  {
    // This method and the two writers below declare Throwable, so any exception raised by the
    // delegate reaches the caller unchanged.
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
