/*
 * Adapts the app-level QuadCurveEdgeRealizerSerializer to the public interface of the same simple
 * name, which is why the delegate type is written fully qualified. Name, namespace and realizer
 * class come straight from the delegate. parse and writeAttributes unwrap the public edge realizer
 * to EdgeRealizer2, and the context and writer to the delegate's read and write types, before
 * forwarding.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.navigation.EdgeRealizer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.QuadCurveEdgeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.EdgeRealizer;

import org.w3c.dom.Node;

public class QuadCurveEdgeRealizerSerializerImpl extends AbstractEdgeRealizerSerializerImpl implements QuadCurveEdgeRealizerSerializer {
  private final app.graphml.resource.QuadCurveEdgeRealizerSerializer delegate;

  public QuadCurveEdgeRealizerSerializerImpl( final app.graphml.resource.QuadCurveEdgeRealizerSerializer delegate ) {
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
  public void parse( final EdgeRealizer realizer, final Node dataElement, final GraphMLParseContext ctx ) throws Throwable {
    // dataElement is a DOM node and needs no unwrapping. Anything the delegate throws reaches the
    // caller through throws Throwable.
    delegate.parse((EdgeRealizer2) GraphBase.unwrap(realizer, EdgeRealizer2.class), dataElement, (ReadContext) GraphBase.unwrap(ctx, ReadContext.class));
  }

  @Override
  public void writeAttributes( final EdgeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) {
    // There is no throws clause here, so only unchecked exceptions from the delegate can escape
    // this method.
    delegate.writeAttributes((EdgeRealizer2) GraphBase.unwrap(realizer, EdgeRealizer2.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

}
