/*
 * Adapts a ProxyNodeRealizerSerializer to the public ProxyShapeNodeRealizerSerializer interface.
 * The metadata getters forward directly. parse, parseRealizers and write first unwrap each public
 * argument (realizer, writer, context) to the delegate's matching type, then forward the call,
 * while the DOM node passes through unchanged. The auto-bounds adapter subclass reuses these
 * forwarding methods with its own delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.graphml.resource.ProxyNodeRealizerSerializer;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.navigation.AbstractNodeRealizer;
import app.navigation.ShapeNodeRealizerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ProxyShapeNodeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ProxyShapeNodeRealizer;

import org.w3c.dom.Node;

public class ProxyShapeNodeRealizerSerializerImpl extends AbstractNodeRealizerSerializerImpl implements ProxyShapeNodeRealizerSerializer {
  private final ProxyNodeRealizerSerializer delegate;

  public ProxyShapeNodeRealizerSerializerImpl( final ProxyNodeRealizerSerializer delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  public String getName() {
    return delegate.getName();
  }

  public String getNamespaceURI() {
    return delegate.getNamespaceURI();
  }

  public Class getRealizerClass() {
    return (java.lang.Class) delegate.getRealizerClass();
  }

  @Override
  public void parse( final NodeRealizer realizer, final Node node, final GraphMLParseContext context ) throws Throwable {
    // The realizer is unwrapped here to AbstractNodeRealizer, unlike in parseRealizers below. Any
    // Throwable from the delegate propagates to the caller.
    delegate.parse((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), node, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  public void parseRealizers( final ProxyShapeNodeRealizer realizer, final Node node, final GraphMLParseContext context ) throws Throwable {
    // This is kept apart from parse because the delegate's parseRealizers takes a
    // ShapeNodeRealizerDelegate rather than an AbstractNodeRealizer, so the proxy realizer is
    // unwrapped to that narrower type.
    delegate.parseRealizers((ShapeNodeRealizerDelegate) GraphBase.unwrap(realizer, ShapeNodeRealizerDelegate.class), node, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  @Override
  public void write( final NodeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) throws Throwable {
    // All three arguments are unwrapped before forwarding, so the delegate works only with its own
    // realizer, GraphMLWriter and WriteContext types.
    delegate.write((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

}
