/*
 * Forwards a request for output handlers to a delegate provider. The public
 * QueryOutputHandlersEvent is unwrapped to the delegate event type before it is handed on, so the
 * delegate works on its own event type.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.OutputHandlerProviderDelegate;
import app.export.graphml.output.QueryOutputHandlersEventDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.OutputHandlerProvider;
import com.intellij.openapi.graph.io.graphml.output.QueryOutputHandlersEvent;

public class OutputHandlerProviderImpl extends GraphBase implements OutputHandlerProvider
{
  private final OutputHandlerProviderDelegate _delegee;

  public OutputHandlerProviderImpl(final OutputHandlerProviderDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public void onQueryOutputHandler(QueryOutputHandlersEvent event) throws Throwable
  {
    // Declared to throw Throwable, so a failure inside the delegate is passed straight to whoever
    // raised the query.
    _delegee.onQueryOutputHandler((QueryOutputHandlersEventDelegate) GraphBase.unwrap(event, QueryOutputHandlersEventDelegate.class));
  }
}
