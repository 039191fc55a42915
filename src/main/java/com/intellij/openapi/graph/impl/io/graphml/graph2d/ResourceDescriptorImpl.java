/*
 * Read-only view of an app.graphml.resource.ResourceDescriptor under the public ResourceDescriptor
 * interface, mapping each public getter to a differently named delegate getter.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;


import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ResourceDescriptor;
import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

public class ResourceDescriptorImpl extends GraphBase implements ResourceDescriptor {
  private final app.graphml.resource.ResourceDescriptor delegate;

  public ResourceDescriptorImpl( final app.graphml.resource.ResourceDescriptor delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public String getClassName() {
    return delegate.getType();
  }

  public String getId() {
    return delegate.getKey();
  }

  public SerializationHandler getEncoder() {
    // The serializer and the stored object both pass through GraphBase.wrap. The two string
    // getters above return the delegate's values as they are.
    return (SerializationHandler) GraphBase.wrap(delegate.getSerializer(), SerializationHandler.class);
  }

  public Object getResource() {
    return (java.lang.Object) GraphBase.wrap(delegate.getObject(), Object.class);
  }

}
