/*
 * Presents a delegate input handler as an API InputHandler: each call unwraps the parse context to
 * ReadContext and forwards it, and the precedence is wrapped back into the API type.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.ReadContext;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.input.InputHandler;
import com.intellij.openapi.graph.io.graphml.input.ParsePrecedence;

import org.w3c.dom.Node;

public class InputHandlerImpl extends GraphBase implements InputHandler {
  private final InputHandlerDelegate _inputHandler;

  public InputHandlerImpl(final InputHandlerDelegate delegate) {
    super(delegate);
    this._inputHandler = delegate;
  }


  /**
   * The delegate's precedence is wrapped and cast to the API ParsePrecedence, whose ordering is
   * then decided by the delegate's compareTo.
   */
  public ParsePrecedence getPrecedence() {
    return (ParsePrecedence)GraphBase.wrap(_inputHandler.getPrecedence(), ParsePrecedence.class);
  }

  public void parseData(final GraphMLParseContext ctx, final Node data) throws Throwable {
    _inputHandler.parseData(GraphBase.unwrap(ctx, ReadContext.class), data);
  }

  /**
   * Receives only the context, with no data node, so what default is applied is left to the
   * delegate.
   */
  public void applyDefault(final GraphMLParseContext ctx) throws Throwable {
    _inputHandler.applyDefault(GraphBase.unwrap(ctx, ReadContext.class));
  }
}
