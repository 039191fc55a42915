/*
 * Adapts a NodeRealizerOutputHandler to the public WriteNodeRealizerHandler interface, overriding
 * only the key definition attributes, which are read from the delegate. The rest is inherited from
 * the output-handler superclass, which holds the same delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.graphml.resource.NodeRealizerOutputHandler;

import com.intellij.openapi.graph.impl.io.graphml.output.AbstractOutputHandlerImpl;
import com.intellij.openapi.graph.io.graphml.graph2d.WriteNodeRealizerHandler;

import java.util.Collection;

public class WriteNodeRealizerHandlerImpl extends AbstractOutputHandlerImpl implements WriteNodeRealizerHandler {
  private final NodeRealizerOutputHandler delegate;

  public WriteNodeRealizerHandlerImpl( final NodeRealizerOutputHandler delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public Collection getKeyDefinitionAttributes() {
    return (java.util.Collection) delegate.getKeyDefinitionAttributes();
  }

}
