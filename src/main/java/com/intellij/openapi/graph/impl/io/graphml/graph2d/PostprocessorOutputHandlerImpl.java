/*
 * Adapts a PostprocessorHandler to the public PostprocessorOutputHandler interface by forwarding
 * each call to the delegate kept in a field. Public arguments are unwrapped to the delegate's own
 * types before the call, and results are wrapped back into public types. The superclass is built
 * on the same delegate, so inherited behaviour and these overrides act on one object.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.graphml.resource.PostprocessorHandler;
import app.export.graphml.output.WriteContext;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.io.graphml.output.AbstractOutputHandlerImpl;
import com.intellij.openapi.graph.io.graphml.graph2d.PostprocessorOutputHandler;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.WritePrecedence;

import java.util.Collection;

public class PostprocessorOutputHandlerImpl extends AbstractOutputHandlerImpl implements PostprocessorOutputHandler {
  private final PostprocessorHandler delegate;

  public PostprocessorOutputHandlerImpl( final PostprocessorHandler delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public WritePrecedence getPrecedence() {
    // The delegate's precedence is wrapped so callers receive the public WritePrecedence type.
    return (WritePrecedence) GraphBase.wrap(delegate.getPrecedence(), WritePrecedence.class);
  }

  @Override
  public Collection getKeyDefinitionAttributes() {
    return (java.util.Collection) delegate.getKeyDefinitionAttributes();
  }

  @Override
  public void writeKeyDefinitionContent( final GraphMLWriteContext context ) {
    delegate.writeKeyDefinitionContent((WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

}
