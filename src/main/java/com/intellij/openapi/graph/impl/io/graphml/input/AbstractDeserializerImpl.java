/*
 * Adapts a DeserializationHandlerDelegate to the public DeserializationHandler. The delegate is
 * stored in GraphBase, for equality and unwrapping, and again in a typed field. Each public event
 * is unwrapped to the inner DeserializationEventImpl and passed to read.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.DeserializationHandlerDelegate;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.DeserializationEvent;
import com.intellij.openapi.graph.io.graphml.input.DeserializationHandler;

/**
 * Base of the deserializer facades: forwards to a DeserializationHandlerDelegate.
 */
public abstract class AbstractDeserializerImpl extends GraphBase implements DeserializationHandler {
  private final DeserializationHandlerDelegate _deserializer;

  public AbstractDeserializerImpl(final DeserializationHandlerDelegate delegate) {
    super(delegate);
    this._deserializer = delegate;
  }

  public void onHandleDeserialization(final DeserializationEvent event) throws Throwable {
    // unwrap is generic, so its result needs no cast here.
    _deserializer.read(GraphBase.unwrap(event, DeserializationEventImpl.class));
  }
}
