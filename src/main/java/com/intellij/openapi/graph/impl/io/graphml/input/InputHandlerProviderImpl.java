/*
 * Adapts a delegate input handler provider to the API InputHandlerProvider with a single
 * forwarding method.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.InputHandlerProviderDelegate;
import app.export.graphml.input.LevelBuilder;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.InputHandlerProvider;
import com.intellij.openapi.graph.io.graphml.input.QueryInputHandlersEvent;

public class InputHandlerProviderImpl extends GraphBase implements InputHandlerProvider {
  private final InputHandlerProviderDelegate _inputHandlerProvider;

  public InputHandlerProviderImpl(final InputHandlerProviderDelegate delegate) {
    super(delegate);
    this._inputHandlerProvider = delegate;
  }


  /**
   * The API event is unwrapped to LevelBuilder, the same delegate type that
   * QueryInputHandlersEventImpl is built around. Any Throwable from the delegate propagates to the
   * caller.
   */
  public void onQueryInputHandler(final QueryInputHandlersEvent evt) throws Throwable {
    _inputHandlerProvider.onQueryInputHandler(GraphBase.unwrap(evt, LevelBuilder.class));
  }
}
