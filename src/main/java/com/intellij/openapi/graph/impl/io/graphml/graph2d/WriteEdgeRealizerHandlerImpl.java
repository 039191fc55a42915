/*
 * Adapts an EdgeRealizerOutputHandler to the public WriteEdgeRealizerHandler interface, overriding
 * only the key definition attributes, which come from the delegate. Other output-handler behaviour
 * is inherited from the superclass built on the same delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.graphml.resource.EdgeRealizerOutputHandler;

import com.intellij.openapi.graph.impl.io.graphml.output.AbstractOutputHandlerImpl;
import com.intellij.openapi.graph.io.graphml.graph2d.WriteEdgeRealizerHandler;

import java.util.Collection;

public class WriteEdgeRealizerHandlerImpl extends AbstractOutputHandlerImpl implements WriteEdgeRealizerHandler {
  private final EdgeRealizerOutputHandler delegate;

  public WriteEdgeRealizerHandlerImpl( final EdgeRealizerOutputHandler delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public Collection getKeyDefinitionAttributes() {
    return (java.util.Collection) delegate.getKeyDefinitionAttributes();
  }

}
