/*
 * Exposes a delegate LevelBuilder as the API QueryInputHandlersEvent. Handlers are unwrapped and
 * added to it, its key definition element and handled flag are read and written directly, and its
 * context comes back wrapped.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.LevelBuilder;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.input.InputHandler;
import com.intellij.openapi.graph.io.graphml.input.QueryInputHandlersEvent;

import org.w3c.dom.Element;

public class QueryInputHandlersEventImpl extends QueryInputHandlersEvent {
  private final LevelBuilder _queryInputHandlersEvent;

  public QueryInputHandlersEventImpl(final LevelBuilder delegate) {
    // The event's source is the delegate's source, passed to the superclass, while the delegate
    // itself is kept for all other calls.
    super(delegate.getSource());
    this._queryInputHandlersEvent = delegate;
  }


  /**
   * Each handler is unwrapped to InputHandlerDelegate, the type InputHandlerImpl is built around.
   */
  public void addInputHandler(final InputHandler handler) {
    _queryInputHandlersEvent.addInputHandler(GraphBase.unwrap(handler, InputHandlerDelegate.class));
  }

  public Element getKeyDefinition() {
    return _queryInputHandlersEvent.getKeyDefinition();
  }

  public boolean isHandled() {
    return _queryInputHandlersEvent.isHandled();
  }

  /**
   * The handled flag is stored only in the delegate, so isHandled reports whatever the delegate
   * last recorded.
   */
  public void setHandled(final boolean value) {
    _queryInputHandlersEvent.setHandled(value);
  }

  public GraphMLParseContext getContext() {
    return (GraphMLParseContext)GraphBase.wrap(_queryInputHandlersEvent.getContext(), GraphMLParseContext.class);
  }
}
