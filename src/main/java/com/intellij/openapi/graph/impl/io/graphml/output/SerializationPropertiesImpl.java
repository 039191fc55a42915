/*
 * Wraps a delegate serialization-properties object as the public SerializationProperties type,
 * adding no methods, so all behaviour comes from GraphBase and the given delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.SerializationPropertiesDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.SerializationProperties;

public class SerializationPropertiesImpl extends GraphBase implements SerializationProperties
{
  private final SerializationPropertiesDelegate _delegee;

  public SerializationPropertiesImpl(final SerializationPropertiesDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }
}
