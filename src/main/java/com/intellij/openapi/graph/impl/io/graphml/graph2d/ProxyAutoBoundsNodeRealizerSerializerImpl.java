/*
 * Adapter for a ProxyAutoBoundsSerializer that inherits parse, parseRealizers and write from the
 * proxy-shape adapter. It overrides only the name and realizer class, reading both from its own
 * delegate field.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.graphml.resource.ProxyAutoBoundsSerializer;

import com.intellij.openapi.graph.io.graphml.graph2d.ProxyAutoBoundsNodeRealizerSerializer;

public class ProxyAutoBoundsNodeRealizerSerializerImpl extends ProxyShapeNodeRealizerSerializerImpl implements ProxyAutoBoundsNodeRealizerSerializer {
  private final ProxyAutoBoundsSerializer autoBoundsDelegate;

  /**
   * Kept as its own field because the superclass stores the delegate under the narrower
   * ProxyNodeRealizerSerializer type.
   */
  public ProxyAutoBoundsNodeRealizerSerializerImpl( final ProxyAutoBoundsSerializer delegate ) {
    super(delegate);
    this.autoBoundsDelegate = delegate;
  }

  @Override
  public String getName() {
    return autoBoundsDelegate.getName();
  }

  @Override
  public Class getRealizerClass() {
    // This is only a raw cast; the class is returned as the delegate gives it, without wrapping.
    return (java.lang.Class) autoBoundsDelegate.getRealizerClass();
  }

}
