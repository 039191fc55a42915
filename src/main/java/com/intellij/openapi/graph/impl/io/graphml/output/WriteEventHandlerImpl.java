/*
 * Lets callers subscribe to and unsubscribe from GraphML write events on a delegate handler. Each
 * listener is unwrapped to the delegate listener type before being added or removed.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.WriteEventHandlerDelegate;
import app.export.graphml.output.WriteEventListenerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.WriteEventHandler;
import com.intellij.openapi.graph.io.graphml.output.WriteEventListener;

public class WriteEventHandlerImpl extends GraphBase implements WriteEventHandler
{
  private final WriteEventHandlerDelegate _delegee;

  public WriteEventHandlerImpl(final WriteEventHandlerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public void addWriteEventListener(WriteEventListener listener)
  {
    // The delegate stores the unwrapped listener, not the public object passed in.
    _delegee.addWriteEventListener((WriteEventListenerDelegate) GraphBase.unwrap(listener, WriteEventListenerDelegate.class));
  }

  public void removeWriteEventListener(WriteEventListener listener)
  {
    // Removal unwraps the listener exactly as adding does, so the delegate receives the
    // delegate-side listener in both calls.
    _delegee.removeWriteEventListener((WriteEventListenerDelegate) GraphBase.unwrap(listener, WriteEventListenerDelegate.class));
  }
}
