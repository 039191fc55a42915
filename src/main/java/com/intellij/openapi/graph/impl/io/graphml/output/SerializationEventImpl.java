/*
 * Presents a delegate serialization event as the public SerializationEvent, giving a serializer
 * the item to write, its source type, the write context and the XML writer. The handled flag lives
 * only on the delegate: setHandled writes it there and isHandled reads it back. Wrappers built
 * over the same delegate therefore share one flag.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.SerializationEventDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.SerializationEvent;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;

public class SerializationEventImpl extends SerializationEvent
{
  private final SerializationEventDelegate _delegee;

  public SerializationEventImpl(final SerializationEventDelegate delegee)
  {
    super(delegee.getSource());
    _delegee = delegee;
  }


  public Object getItem()
  {
    // Wrapped to Object, so the caller receives whatever public form GraphBase.wrap produces for
    // the item.
    return GraphBase.wrap(_delegee.getItem(), Object.class);
  }

  public Class SourceType()
  {
    // The Class value is returned as is, without wrapping.
    return _delegee.getSourceType();
  }

  public boolean isHandled()
  {
    return _delegee.isHandled();
  }

  public void setHandled(boolean handled)
  {
    _delegee.setHandled(handled);
  }

  public GraphMLWriteContext getContext()
  {
    return (GraphMLWriteContext) GraphBase.wrap(_delegee.getContext(), GraphMLWriteContext.class);
  }

  public XmlWriter getWriter()
  {
    // The writer is wrapped to the public XmlWriter, whose methods return wrapped writers for
    // chaining.
    return (XmlWriter) GraphBase.wrap(_delegee.getWriter(), XmlWriter.class);
  }
}
