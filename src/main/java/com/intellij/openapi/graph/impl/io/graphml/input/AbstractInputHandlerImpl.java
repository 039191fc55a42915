/*
 * Adapts an InputHandlerDelegate to the public InputHandler. The precedence travels outward
 * through GraphBase.wrap. Parse contexts travel inward through GraphBase.unwrap to ReadContext
 * before the delegate's parseData or applyDefault runs.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.ReadContext;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.input.InputHandler;
import com.intellij.openapi.graph.io.graphml.input.ParsePrecedence;
import org.w3c.dom.Node;

/**
 * Base of the input handler facades: forwards to an InputHandlerDelegate.
 */
public abstract class AbstractInputHandlerImpl extends GraphBase implements InputHandler {
  private final InputHandlerDelegate _inputHandler;

  public AbstractInputHandlerImpl(final InputHandlerDelegate delegate) {
    super(delegate);
    this._inputHandler = delegate;
  }

  public ParsePrecedence getPrecedence() {
    // wrap returns null for null, so a delegate without a precedence gives null here.
    return (ParsePrecedence)GraphBase.wrap(_inputHandler.getPrecedence(), ParsePrecedence.class);
  }

  public void parseData(final GraphMLParseContext ctx, final Node data) throws Throwable {
    // The DOM data element needs no translation and passes as is.
    _inputHandler.parseData(GraphBase.unwrap(ctx, ReadContext.class), data);
  }

  public void applyDefault(final GraphMLParseContext ctx) throws Throwable {
    _inputHandler.applyDefault(GraphBase.unwrap(ctx, ReadContext.class));
  }
}
