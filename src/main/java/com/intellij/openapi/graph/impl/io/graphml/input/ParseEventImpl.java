/*
 * Exposes a delegate parse event as the API ParseEvent: the context is wrapped into the API type,
 * and the DOM element is passed straight through.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.ParseEventDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.input.ParseEvent;

import org.w3c.dom.Element;

public class ParseEventImpl extends ParseEvent {
  private final ParseEventDelegate _parseEvent;

  public ParseEventImpl(final ParseEventDelegate delegate) {
    // The superclass receives the delegate's source, not the delegate itself, unlike the GraphBase
    // wrappers in this package.
    super(delegate.getSource());
    this._parseEvent = delegate;
  }


  public GraphMLParseContext getContext() {
    return (GraphMLParseContext)GraphBase.wrap(_parseEvent.getContext(), GraphMLParseContext.class);
  }

  public Element getElement() {
    return _parseEvent.getElement();
  }
}
