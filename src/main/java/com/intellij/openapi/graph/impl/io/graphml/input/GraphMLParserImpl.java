/*
 * Exposes a GraphML parser through the public graph API by forwarding each call to one delegate
 * parser held in a final field. API-typed arguments such as contexts, graphs, factories, handlers
 * and providers go through GraphBase.unwrap to the delegate's own types before the call. Some
 * results come back through GraphBase.wrap, but the input-handler collection does not. Handlers,
 * providers, properties and lookups registered here live in the delegate's state, so they affect
 * later parse and deserialize calls on the same parser.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import api.Graph2;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.ElementFactoryDelegate;
import app.export.graphml.input.GraphMLParserDelegate;
import app.export.graphml.input.InputHandlerProviderDelegate;
import app.export.graphml.input.ReadContext;

import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.DeserializationHandler;
import com.intellij.openapi.graph.io.graphml.input.GraphElementFactory;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParser;
import com.intellij.openapi.graph.io.graphml.input.InputHandlerProvider;
import com.intellij.openapi.graph.io.graphml.input.ParseEventHandler;

import java.io.InputStream;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GraphMLParserImpl extends GraphBase implements GraphMLParser {
  /**
   * Same object passed to the superclass constructor, kept here with its concrete parser type so
   * each method can call the parser operations directly.
   */
  private final GraphMLParserDelegate _graphMLParser;

  public GraphMLParserImpl(final GraphMLParserDelegate delegate) {
    super(delegate);
    this._graphMLParser = delegate;
  }


  public void addInputHandlerProvider(final InputHandlerProvider p) {
    _graphMLParser.addInputHandlerProvider(GraphBase.unwrap(p, InputHandlerProviderDelegate.class));
  }

  public void removeInputHandlerProvider(final InputHandlerProvider p) {
    _graphMLParser.removeInputHandlerProvider(GraphBase.unwrap(p, InputHandlerProviderDelegate.class));
  }

  public void addDeserializationHandler(final DeserializationHandler l) {
    _graphMLParser.addDeserializationHandler(GraphBase.unwrap(l, DeserializationHandlerDelegate.class));
  }

  public void removeDeserializationHandler(final DeserializationHandler l) {
    _graphMLParser.removeDeserializationHandler(GraphBase.unwrap(l, DeserializationHandlerDelegate.class));
  }

  /**
   * Only the context is unwrapped; the DOM node and the requested Class reach the delegate
   * unchanged, and the delegate's result is wrapped as Object before it is returned.
   */
  public Object deserialize(final GraphMLParseContext ctx, final Node data, final Class type) throws Throwable {
    return GraphBase.wrap(_graphMLParser.deserialize(GraphBase.unwrap(ctx, ReadContext.class), data, type), Object.class);
  }

  /**
   * The collection comes straight from the delegate without wrapping, so its elements keep
   * whatever type the delegate stores; only the context is unwrapped, and the key element passes
   * unchanged.
   */
  public Collection getInputHandlers(final GraphMLParseContext ctx, final Element key) throws Throwable {
    return _graphMLParser.getInputHandlers(GraphBase.unwrap(ctx, ReadContext.class), key);
  }

  /**
   * The DOM document is handed over as is, while the graph is unwrapped to Graph2 and the factory
   * to ElementFactoryDelegate before the delegate parses.
   */
  public void parse(final Document doc, final Graph graph, final GraphElementFactory factory) throws Throwable {
    _graphMLParser.parse(doc, GraphBase.unwrap(graph, Graph2.class), GraphBase.unwrap(factory, ElementFactoryDelegate.class));
  }

  /**
   * Behaves like the Document overload, except that the delegate reads the stream itself; the
   * stream is not closed in this method.
   */
  public void parse(final InputStream in, final Graph graph, final GraphElementFactory factory) throws Throwable {
    _graphMLParser.parse(in, GraphBase.unwrap(graph, Graph2.class), GraphBase.unwrap(factory, ElementFactoryDelegate.class));
  }

  /**
   * Key and value both go through GraphBase.unwrap, and the remove and get methods apply the same
   * unwrap to their key, so all three hand the delegate matching keys for the same API object.
   */
  public void setDeserializationProperty(final Object key, final Object value) {
    _graphMLParser.setDeserializationProperty(GraphBase.unwrap(key, Object.class), GraphBase.unwrap(value, Object.class));
  }

  public void removeDeserializationProperty(final Object key) {
    _graphMLParser.removeDeserializationProperty(GraphBase.unwrap(key, Object.class));
  }

  public Object getDeserializationProperty(final Object key) {
    return GraphBase.wrap(_graphMLParser.getDeserializationProperty(GraphBase.unwrap(key, Object.class)), Object.class);
  }

  /**
   * Unlike the property methods, the Class key is passed on without unwrapping; only the value is
   * unwrapped.
   */
  public void setLookup(final Class key, final Object value) {
    _graphMLParser.setLookup(key, GraphBase.unwrap(value, Object.class));
  }

  public void removeLookup(final Class key) {
    _graphMLParser.removeLookup(key);
  }

  /**
   * The delegate's handler is wrapped and cast to the ParseEventHandler interface, through which
   * parse event listeners are added and removed.
   */
  public ParseEventHandler getParseEventHandler() {
    return (ParseEventHandler)GraphBase.wrap(_graphMLParser.getParseEventHandler(), ParseEventHandler.class);
  }
}
