/*
 * Adapts a delegate serialization handler to the public SerializationHandler callback. The public
 * event is unwrapped to the delegate event type and passed to the delegate's write method.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.SerializationEvent;
import com.intellij.openapi.graph.io.graphml.output.SerializationHandler;

public class SerializationHandlerImpl extends GraphBase implements SerializationHandler
{
  private final SerializationHandlerDelegate _delegee;

  public SerializationHandlerImpl(final SerializationHandlerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public void onHandleSerialization(SerializationEvent event) throws Throwable
  {
    // The delegate method is named write, not onHandleSerialization, and any Throwable it raises
    // reaches the caller.
    _delegee.write((SerializationEventDelegate) GraphBase.unwrap(event, SerializationEventDelegate.class));
  }
}
