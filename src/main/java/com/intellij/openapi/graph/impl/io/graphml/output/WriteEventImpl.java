/*
 * Presents a delegate write event as the public WriteEvent. It takes its source from the delegate
 * and wraps the write context and the item being written on each access.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.WriteEventDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.WriteEvent;

public class WriteEventImpl extends WriteEvent
{
  private final WriteEventDelegate _delegee;

  public WriteEventImpl(final WriteEventDelegate delegee)
  {
    super(delegee.getSource());
    _delegee = delegee;
  }


  public GraphMLWriteContext getContext()
  {
    return (GraphMLWriteContext) GraphBase.wrap(_delegee.getContext(), GraphMLWriteContext.class);
  }

  public Object getItem()
  {
    // Wrapped to Object, so the item's public form depends on what GraphBase.wrap makes of it.
    return GraphBase.wrap(_delegee.getItem(), Object.class);
  }
}
