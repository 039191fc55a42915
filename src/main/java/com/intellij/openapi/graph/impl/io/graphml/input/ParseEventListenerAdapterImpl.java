/*
 * Forwards each parse-phase callback of the API listener adapter to a delegate adapter, after
 * unwrapping the API ParseEvent to ParseEventDelegate. The callbacks come in pairs, a Parsing call
 * and a matching Parsed call, for the document, node, edge, port, graph, GraphML root, data and
 * key stages. Apart from the delegate this class keeps no state, so the order in which the pairs
 * fire is set outside it.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.ParseEventDelegate;
import app.export.graphml.input.ParseEventListenerAdapterDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.ParseEvent;
import com.intellij.openapi.graph.io.graphml.input.ParseEventListenerAdapter;

public class ParseEventListenerAdapterImpl extends GraphBase implements ParseEventListenerAdapter {
  private final ParseEventListenerAdapterDelegate _parseEventListenerAdapter;

  public ParseEventListenerAdapterImpl(final ParseEventListenerAdapterDelegate delegate) {
    super(delegate);
    this._parseEventListenerAdapter = delegate;
  }


  /**
   * Every callback unwraps the incoming event the same way and returns nothing, so the callbacks
   * differ only in which delegate method they invoke.
   */
  public void onDocumentParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onDocumentParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onDocumentParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onDocumentParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onNodeParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onNodeParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onNodeParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onNodeParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onEdgeParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onEdgeParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onEdgeParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onEdgeParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onPortParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onPortParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onPortParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onPortParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  /**
   * Only this callback declares throws Throwable, so a failure raised by the delegate when a graph
   * starts can reach the caller; none of the other callbacks declares a checked exception.
   */
  public void onGraphParsing(final ParseEvent evt) throws Throwable {
    _parseEventListenerAdapter.onGraphParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onGraphParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onGraphParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  /**
   * This GraphML-level pair is separate from the graph-level onGraphParsing and onGraphParsed pair
   * above it.
   */
  public void onGraphMLParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onGraphMLParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onGraphMLParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onGraphMLParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onDataParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onDataParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onDataParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onDataParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onKeyParsing(final ParseEvent evt) {
    _parseEventListenerAdapter.onKeyParsing(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }

  public void onKeyParsed(final ParseEvent evt) {
    _parseEventListenerAdapter.onKeyParsed(GraphBase.unwrap(evt, ParseEventDelegate.class));
  }
}
