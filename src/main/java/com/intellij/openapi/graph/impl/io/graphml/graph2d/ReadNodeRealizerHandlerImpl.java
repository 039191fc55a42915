/*
 * Adapts a NodeRealizerInputHandler to the public ReadNodeRealizerHandler interface in the same
 * way as the edge variant. Key checks go straight to the delegate, and applyDefault unwraps its
 * parse context to ReadContext first.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.graphml.resource.NodeRealizerInputHandler;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.io.graphml.input.AbstractInputHandlerImpl;
import com.intellij.openapi.graph.io.graphml.graph2d.ReadNodeRealizerHandler;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;

import org.w3c.dom.Element;

public class ReadNodeRealizerHandlerImpl extends AbstractInputHandlerImpl implements ReadNodeRealizerHandler {
  private final NodeRealizerInputHandler delegate;

  public ReadNodeRealizerHandlerImpl( final NodeRealizerInputHandler delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean acceptKey( final Element key ) {
    // The public name acceptKey differs from the delegate's acceptsKey. The DOM key element needs
    // no unwrapping.
    return delegate.acceptsKey(key);
  }

  @Override
  public void applyDefault( final GraphMLParseContext ctx ) {
    delegate.applyDefault((ReadContext) GraphBase.unwrap(ctx, ReadContext.class));
  }

}
