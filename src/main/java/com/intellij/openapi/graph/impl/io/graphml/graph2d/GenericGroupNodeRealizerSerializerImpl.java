package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.graphml.resource.NodeSerializer;

/**
 * Facade of the serializer of group node realizers.
 */
public class GenericGroupNodeRealizerSerializerImpl extends AbstractNodeRealizerSerializerImpl {
  /**
   * Adds nothing: every call goes to the NodeSerializer passed in.
   */
  public GenericGroupNodeRealizerSerializerImpl( final NodeSerializer delegate ) {
    super(delegate);
  }
}
