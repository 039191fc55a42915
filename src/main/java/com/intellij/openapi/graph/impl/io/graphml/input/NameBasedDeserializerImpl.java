/*
 * Abstract API deserializer that matches input by name. The namespace URI, node name and
 * elements-only flag are each answered by the delegate after the API parse context is unwrapped to
 * ReadContext. The same delegate is also passed to AbstractDeserializerImpl, and canHandle is
 * overridden so the decision comes from the name-based delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.NameBasedDeserializerDelegate;
import app.export.graphml.input.ReadContext;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.DeserializationEvent;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.input.NameBasedDeserializer;

public abstract class NameBasedDeserializerImpl extends AbstractDeserializerImpl implements NameBasedDeserializer {
  private final NameBasedDeserializerDelegate _nameBasedDeserializer;

  public NameBasedDeserializerImpl(final NameBasedDeserializerDelegate delegate) {
    super(delegate);
    this._nameBasedDeserializer = delegate;
  }


  public String getNamespaceURI(final GraphMLParseContext context) {
    return _nameBasedDeserializer.getNamespaceURI(GraphBase.unwrap(context, ReadContext.class));
  }

  public String getNodeName(final GraphMLParseContext context) {
    return _nameBasedDeserializer.getNodeName(GraphBase.unwrap(context, ReadContext.class));
  }

  public boolean handleElementsOnly(final GraphMLParseContext context) {
    return _nameBasedDeserializer.handleElementsOnly(GraphBase.unwrap(context, ReadContext.class));
  }


  /**
   * The event is unwrapped to DeserializationEventImpl, the delegate's event type, before the
   * delegate tests it; this override takes the place of any canHandle the superclass provides.
   */
  @Override
  public boolean canHandle(final DeserializationEvent event) {
    return _nameBasedDeserializer.canHandle(GraphBase.unwrap(event, DeserializationEventImpl.class));
  }
}
