/*
 * Adapts an EdgeRealizerInputHandler to the public ReadEdgeRealizerHandler interface by forwarding
 * key acceptance and default application to the delegate. The parse context is unwrapped to the
 * delegate's ReadContext before applyDefault is forwarded.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.graphml.resource.EdgeRealizerInputHandler;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.io.graphml.input.AbstractInputHandlerImpl;
import com.intellij.openapi.graph.io.graphml.graph2d.ReadEdgeRealizerHandler;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;

import org.w3c.dom.Element;

public class ReadEdgeRealizerHandlerImpl extends AbstractInputHandlerImpl implements ReadEdgeRealizerHandler {
  private final EdgeRealizerInputHandler delegate;

  public ReadEdgeRealizerHandlerImpl( final EdgeRealizerInputHandler delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean acceptKey( final Element key ) {
    // The public acceptKey maps to the delegate's acceptsKey, and the GraphML key element is
    // passed on unchanged.
    return delegate.acceptsKey(key);
  }

  @Override
  public void applyDefault( final GraphMLParseContext ctx ) {
    delegate.applyDefault((ReadContext) GraphBase.unwrap(ctx, ReadContext.class));
  }

}
