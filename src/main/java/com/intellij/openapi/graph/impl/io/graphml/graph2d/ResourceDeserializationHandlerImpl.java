/*
 * Adapts a ResourceLookup to the public ResourceDeserializationHandler interface.
 * registerResourceNode hands an ID and its DOM node to the delegate's putResource.
 * getResourceForID passes an ID to the delegate's getResource, together with the unwrapped parent
 * handler and parse context.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.ReadContext;
import app.graphml.resource.ResourceLookup;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceDeserializationHandler;
import com.intellij.openapi.graph.io.graphml.input.DeserializationHandler;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;

import org.w3c.dom.Node;

public class ResourceDeserializationHandlerImpl extends GraphBase implements ResourceDeserializationHandler {
  private final ResourceLookup delegate;

  public ResourceDeserializationHandlerImpl( final ResourceLookup delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public Object getResourceForID( final String ID, final DeserializationHandler parent, final Class clazz, final GraphMLParseContext rpc ) throws Throwable {
    // The parent handler and parse context are unwrapped to the delegate's types, and the
    // requested class is passed as is. The returned resource is wrapped back for the caller, and
    // any Throwable propagates.
    return (java.lang.Object) GraphBase.wrap(delegate.getResource(ID, (DeserializationHandlerDelegate) GraphBase.unwrap(parent, DeserializationHandlerDelegate.class), clazz, (ReadContext) GraphBase.unwrap(rpc, ReadContext.class)), Object.class);
  }

  public void registerResourceNode( final String ID, final Node node ) {
    delegate.putResource(ID, node);
  }

}
