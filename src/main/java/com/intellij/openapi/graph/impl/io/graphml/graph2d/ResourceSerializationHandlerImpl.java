package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.io.graphml.resource.ResourceRegistry;
import app.io.graphml.write.SerializationHandlerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceDescriptor;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceSerializationHandler;
import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

import java.util.Collection;

/**
 * Adapts a ResourceRegistry that collects resources to write, each described by a
 * ResourceDescriptor.
 */
public class ResourceSerializationHandlerImpl extends GraphBase implements ResourceSerializationHandler {
  private final ResourceRegistry delegate;

  public ResourceSerializationHandlerImpl( final ResourceRegistry delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public ResourceDescriptor registerResource( final Object resource, final SerializationHandler creator ) {
    // The resource and creator are unwrapped before registering, and the delegate's entry comes
    // back wrapped as a ResourceDescriptor.
    return (ResourceDescriptor) GraphBase.wrap(delegate.registerResource((java.lang.Object) GraphBase.unwrap(resource, Object.class), (SerializationHandlerDelegate) GraphBase.unwrap(creator, SerializationHandlerDelegate.class)), ResourceDescriptor.class);
  }

  public boolean isRegistered( final Object resource ) {
    // The resource is unwrapped the same way as in registerResource, so both calls see the same
    // object.
    return delegate.isRegistered((java.lang.Object) GraphBase.unwrap(resource, Object.class));
  }

  public Collection getDescriptors() {
    // The descriptors are returned as the delegate holds them, without wrapping.
    return (java.util.Collection) delegate.getDescriptors();
  }

}
