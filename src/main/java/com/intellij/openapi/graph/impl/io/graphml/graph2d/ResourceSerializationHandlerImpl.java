/*
 * Adapts a ResourceStore to the public ResourceSerializationHandler interface. Resources are
 * registered together with their creating serialization handler, membership can be tested, and
 * registered entries can be listed. Every object argument is unwrapped before it reaches the
 * store.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.graphml.resource.ResourceStore;
import app.export.graphml.output.SerializationHandlerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceDescriptor;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceSerializationHandler;
import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

import java.util.Collection;

public class ResourceSerializationHandlerImpl extends GraphBase implements ResourceSerializationHandler {
  private final ResourceStore delegate;

  public ResourceSerializationHandlerImpl( final ResourceStore delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public ResourceDescriptor registerResource( final Object resource, final SerializationHandler creator ) {
    // Both the resource and its creator are unwrapped, and the store's returned descriptor is
    // wrapped as the public ResourceDescriptor.
    return (ResourceDescriptor) GraphBase.wrap(delegate.register((java.lang.Object) GraphBase.unwrap(resource, Object.class), (SerializationHandlerDelegate) GraphBase.unwrap(creator, SerializationHandlerDelegate.class)), ResourceDescriptor.class);
  }

  public boolean isRegistered( final Object resource ) {
    return delegate.contains((java.lang.Object) GraphBase.unwrap(resource, Object.class));
  }

  public Collection getDescriptors() {
    // This is only a raw cast; unlike registerResource, the elements of the returned collection
    // are not passed through GraphBase.wrap.
    return (java.util.Collection) delegate.getEntries();
  }

}
