/*
 * Adapts a SerializationHandlerDelegate to the public SerializationHandler. Each public event is
 * unwrapped to the inner SerializationEventDelegate and passed to write. The delegate is kept both
 * in GraphBase and in a typed field.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.SerializationEvent;
import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

/**
 * Base of the serializer facades: forwards to a SerializationHandlerDelegate.
 */
public abstract class AbstractSerializerImpl extends GraphBase implements SerializationHandler
{
  private final SerializationHandlerDelegate _delegee;

  public AbstractSerializerImpl(final SerializationHandlerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }

  public void onHandleSerialization(SerializationEvent event) throws Throwable
  {
    // Whatever the delegate's write throws propagates through throws Throwable.
    _delegee.write((SerializationEventDelegate) GraphBase.unwrap(event, SerializationEventDelegate.class));
  }
}
