/*
 * Carries one item to the serialization handlers, along with the write context and the XML writer;
 * a handler that writes the item can mark the event as handled through setHandled.
 */
package com.intellij.openapi.graph.io.graphml.output;

import java.util.EventObject;

/**
 * Asks the serialization handlers to write one item.
 */
public abstract class SerializationEvent extends EventObject {
  protected SerializationEvent(Object source) {
    super(source);
  }

  public abstract Object getItem();

  public abstract Class SourceType();

  public abstract boolean isHandled();

  public abstract void setHandled(boolean handled);

  public abstract GraphMLWriteContext getContext();

  public abstract XmlWriter getWriter();
}
