package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.io.graphml.resource.ResourceEntry;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceDescriptor;
import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

/**
 * Read-only view of a ResourceEntry registered for serialization.
 */
public class ResourceDescriptorImpl extends GraphBase implements ResourceDescriptor {
  private final ResourceEntry delegate;

  public ResourceDescriptorImpl( final ResourceEntry delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public String getClassName() {
    return delegate.getClassName();
  }

  public String getId() {
    return delegate.getId();
  }

  public SerializationHandler getEncoder() {
    // The encoder is wrapped so callers get the public SerializationHandler type.
    return (SerializationHandler) GraphBase.wrap(delegate.getEncoder(), SerializationHandler.class);
  }

  public Object getResource() {
    // The resource is wrapped with Object as target, so any wrapper lookup is decided by
    // GraphBase.
    return (java.lang.Object) GraphBase.wrap(delegate.getResource(), Object.class);
  }

}
