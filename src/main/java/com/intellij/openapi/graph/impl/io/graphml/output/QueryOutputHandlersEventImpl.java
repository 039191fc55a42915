/*
 * Presents a delegate query event as the public QueryOutputHandlersEvent, through which output
 * handlers are registered for a key scope and the write context is read. Unlike the GraphBase
 * adapters, it extends the event class itself and takes its source from the delegate. The nested
 * HandlerStructImpl adapts one delegate handler-and-scope pair, wrapping each part back to its
 * public type on request.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.KeyScopeDelegate;
import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.QueryOutputHandlersEventDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.KeyScope;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.OutputHandler;
import com.intellij.openapi.graph.io.graphml.output.QueryOutputHandlersEvent;

public class QueryOutputHandlersEventImpl extends QueryOutputHandlersEvent
{
  private final QueryOutputHandlersEventDelegate _delegee;

  public QueryOutputHandlersEventImpl(final QueryOutputHandlersEventDelegate delegee)
  {
    // The delegate's source object becomes this event's source, so both objects report the same
    // origin.
    super(delegee.getSource());
    _delegee = delegee;
  }


  public void addOutputHandler(OutputHandler handler, KeyScope scope)
  {
    // Handler and scope are both unwrapped, so the registration is made on the delegate event with
    // delegate-side objects.
    _delegee.addOutputHandler((OutputHandlerDelegate) GraphBase.unwrap(handler, OutputHandlerDelegate.class), (KeyScopeDelegate) GraphBase.unwrap(scope, KeyScopeDelegate.class));
  }

  public GraphMLWriteContext getContext()
  {
    // The context is wrapped anew on each call rather than stored in a field.
    return (GraphMLWriteContext) GraphBase.wrap(_delegee.getContext(), GraphMLWriteContext.class);
  }

  public static class HandlerStructImpl extends GraphBase implements HandlerStruct
  {
    /**
     * Holds the delegate pair, and the getters wrap each part on every call instead of caching it.
     */
    private final QueryOutputHandlersEventDelegate.QueryHandlerStruct _delegee;

    public HandlerStructImpl(final QueryOutputHandlersEventDelegate.QueryHandlerStruct delegee)
    {
      super(delegee);
      _delegee = delegee;
    }


    public OutputHandler getHandler()
    {
      return (OutputHandler) GraphBase.wrap(_delegee.getHandler(), OutputHandler.class);
    }

    public KeyScope getScope()
    {
      return (KeyScope) GraphBase.wrap(_delegee.getScope(), KeyScope.class);
    }
  }
}
