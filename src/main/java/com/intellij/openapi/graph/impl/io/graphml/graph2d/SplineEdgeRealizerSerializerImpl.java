/*
 * Adapts the app-level SplineEdgeRealizerSerializer to the public interface of the same simple
 * name. It overrides only the name, namespace and realizer class, each read straight from the
 * delegate. All other behaviour comes from the superclass, which receives the same delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;


import com.intellij.openapi.graph.io.graphml.graph2d.SplineEdgeRealizerSerializer;

public class SplineEdgeRealizerSerializerImpl extends AbstractEdgeRealizerSerializerImpl implements SplineEdgeRealizerSerializer {
  private final app.graphml.resource.SplineEdgeRealizerSerializer delegate;

  public SplineEdgeRealizerSerializerImpl( final app.graphml.resource.SplineEdgeRealizerSerializer delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public String getName() {
    return delegate.getName();
  }

  public String getNamespaceURI() {
    return delegate.getNamespaceURI();
  }

  public Class getRealizerClass() {
    return (java.lang.Class) delegate.getRealizerClass();
  }

}
