/*
 * Public exception for serialization that is not supported, built over a delegate. All exception
 * behaviour comes from GraphMLWriteExceptionImpl, which receives the same delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.SerializationNotSupportedDelegate;

import com.intellij.openapi.graph.io.graphml.output.SerializationNotSupportedException;

public class SerializationNotSupportedExceptionImpl extends GraphMLWriteExceptionImpl implements SerializationNotSupportedException
{
  private final SerializationNotSupportedDelegate _delegee;

  public SerializationNotSupportedExceptionImpl(final SerializationNotSupportedDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }
}
