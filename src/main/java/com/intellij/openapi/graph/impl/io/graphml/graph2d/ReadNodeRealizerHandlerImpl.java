package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.io.graphml.read.ReadContext;
import app.io.graphml.resource.NodeRealizerReader;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.io.graphml.input.AbstractInputHandlerImpl;
import com.intellij.openapi.graph.io.graphml.graph2d.ReadNodeRealizerHandler;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;

import org.w3c.dom.Element;

/**
 * Adapts a NodeRealizerReader as the public node realizer input handler.
 */
public class ReadNodeRealizerHandlerImpl extends AbstractInputHandlerImpl implements ReadNodeRealizerHandler {
  private final NodeRealizerReader delegate;

  public ReadNodeRealizerHandlerImpl( final NodeRealizerReader delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * The delegate alone decides whether this handler takes the key element.
   */
  public boolean acceptKey( final Element key ) {
    return delegate.acceptKey(key);
  }

  @Override
  public void applyDefault( final GraphMLParseContext ctx ) {
    // Unwraps the context so the delegate gets its own ReadContext type.
    delegate.applyDefault((ReadContext) GraphBase.unwrap(ctx, ReadContext.class));
  }

}
