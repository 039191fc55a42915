/*
 * Forwards every public write-event callback to a delegate listener adapter. The sixteen callbacks
 * form Writing/Written pairs for the document, nodes, edges, ports, graphs, the GraphML root, data
 * and keys. Each one unwraps the WriteEvent to the delegate event type and calls the delegate
 * method of the same name. No callback adds logic or state of its own, and each declares
 * Throwable, so delegate failures pass through unchanged.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.WriteEventDelegate;
import app.export.graphml.output.WriteEventListenerAdapterDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.WriteEvent;
import com.intellij.openapi.graph.io.graphml.output.WriteEventListenerAdapter;

public class WriteEventListenerAdapterImpl extends GraphBase implements WriteEventListenerAdapter
{
  private final WriteEventListenerAdapterDelegate _delegee;

  public WriteEventListenerAdapterImpl(final WriteEventListenerAdapterDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public void onDocumentWriting(WriteEvent event) throws Throwable
  {
    // Start of the document pair; onDocumentWritten below is its closing counterpart.
    _delegee.onDocumentWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onDocumentWritten(WriteEvent event) throws Throwable
  {
    _delegee.onDocumentWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onNodeWriting(WriteEvent event) throws Throwable
  {
    // Node, edge and port callbacks follow the same Writing-then-Written pattern, one pair per
    // item type, each forwarding to its matching delegate method.
    _delegee.onNodeWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onNodeWritten(WriteEvent event) throws Throwable
  {
    _delegee.onNodeWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onEdgeWriting(WriteEvent event) throws Throwable
  {
    _delegee.onEdgeWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onEdgeWritten(WriteEvent event) throws Throwable
  {
    _delegee.onEdgeWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onPortWriting(WriteEvent event) throws Throwable
  {
    _delegee.onPortWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onPortWritten(WriteEvent event) throws Throwable
  {
    _delegee.onPortWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onGraphWriting(WriteEvent event) throws Throwable
  {
    // The graph pair is separate from the GraphML pair further down, and each forwards to its own
    // delegate method.
    _delegee.onGraphWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onGraphWritten(WriteEvent event) throws Throwable
  {
    _delegee.onGraphWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onGraphMLWriting(WriteEvent event) throws Throwable
  {
    // GraphML root callbacks unwrap the event exactly as the item callbacks do.
    _delegee.onGraphMLWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onGraphMLWritten(WriteEvent event) throws Throwable
  {
    _delegee.onGraphMLWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onDataWriting(WriteEvent event) throws Throwable
  {
    // The data and key pairs complete the set; a newly added pair must also unwrap the event
    // before forwarding, because the delegate methods take the delegate event type.
    _delegee.onDataWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onDataWritten(WriteEvent event) throws Throwable
  {
    _delegee.onDataWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onKeyWriting(WriteEvent event) throws Throwable
  {
    _delegee.onKeyWriting((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }

  public void onKeyWritten(WriteEvent event) throws Throwable
  {
    _delegee.onKeyWritten((WriteEventDelegate) GraphBase.unwrap(event, WriteEventDelegate.class));
  }
}
