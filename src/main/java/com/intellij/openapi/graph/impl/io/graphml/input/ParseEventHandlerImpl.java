/*
 * Wraps the delegate that keeps parse event listeners, so that listeners can be added and removed
 * through the API types. GraphMLParserImpl.getParseEventHandler hands out the delegate's handler
 * wrapped as the interface this class implements.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.ParseEventHandlerDelegate;
import app.export.graphml.input.ParseEventListenerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.ParseEventHandler;
import com.intellij.openapi.graph.io.graphml.input.ParseEventListener;

public class ParseEventHandlerImpl extends GraphBase implements ParseEventHandler {
  private final ParseEventHandlerDelegate _parseEventHandler;

  public ParseEventHandlerImpl(final ParseEventHandlerDelegate delegate) {
    super(delegate);
    this._parseEventHandler = delegate;
  }


  /**
   * The listener is unwrapped to ParseEventListenerDelegate, and removeParseEventListener uses the
   * same unwrap, so add and remove give the delegate matching arguments for the same listener.
   */
  public void addParseEventListener(final ParseEventListener l) {
    _parseEventHandler.addParseEventListener(GraphBase.unwrap(l, ParseEventListenerDelegate.class));
  }

  public void removeParseEventListener(final ParseEventListener l) {
    _parseEventHandler.removeParseEventListener(GraphBase.unwrap(l, ParseEventListenerDelegate.class));
  }
}
