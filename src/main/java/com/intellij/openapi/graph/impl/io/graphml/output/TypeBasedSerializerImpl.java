/*
 * Abstract base for public type-based serializers backed by a delegate. It inherits the serializer
 * machinery from AbstractSerializerImpl and overrides only the check for whether an event can be
 * handled.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.TypeBasedSerializerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.SerializationEvent;
import com.intellij.openapi.graph.io.graphml.output.TypeBasedSerializer;

public abstract class TypeBasedSerializerImpl extends AbstractSerializerImpl implements TypeBasedSerializer
{
  private final TypeBasedSerializerDelegate _delegee;

  public TypeBasedSerializerImpl(final TypeBasedSerializerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  @Override
  public boolean canHandle(SerializationEvent event)
  {
    // The public event is unwrapped so the delegate applies its own type test to its own event
    // object; a subclass overriding canHandle without calling super skips this test.
    return _delegee.canHandle((SerializationEventDelegate) GraphBase.unwrap(event, SerializationEventDelegate.class));
  }
}
