/*
 * Adapts the app-level ShapeNodeRealizerSerializer to the public interface of the same simple
 * name, hence the fully qualified delegate type. The metadata getters forward directly. write and
 * parse unwrap the public node realizer to AbstractNodeRealizer, and the writer or context to the
 * delegate's GraphMLWriter, WriteContext or ReadContext, before forwarding.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.navigation.AbstractNodeRealizer;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ShapeNodeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.NodeRealizer;

import org.w3c.dom.Node;

public class ShapeNodeRealizerSerializerImpl extends AbstractNodeRealizerSerializerImpl implements ShapeNodeRealizerSerializer {
  private final app.graphml.resource.ShapeNodeRealizerSerializer delegate;

  public ShapeNodeRealizerSerializerImpl( final app.graphml.resource.ShapeNodeRealizerSerializer delegate ) {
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
  public void write( final NodeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) throws Throwable {
    // Any Throwable thrown while the delegate writes is propagated to the caller, not caught.
    delegate.write((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

  @Override
  public void parse( final NodeRealizer realizer, final Node nodeElement, final GraphMLParseContext context ) throws Throwable {
    // nodeElement stays a plain DOM node; only the realizer and the parse context are converted
    // into the delegate's types.
    delegate.parse((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), nodeElement, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

}
