/*
 * Adapts an inner NodeSerializer to the public NodeRealizerSerializer. The name, namespace and
 * realizer class come straight from the delegate. Parse and write unwrap the public realizer,
 * writer and context through GraphBase.unwrap before they call it.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.graphml.resource.NodeSerializer;
import app.navigation.AbstractNodeRealizer;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.NodeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.NodeRealizer;
import org.w3c.dom.Node;

/**
 * Base of the node realizer serializer facades: forwards to a NodeSerializer.
 */
public abstract class AbstractNodeRealizerSerializerImpl extends GraphBase implements NodeRealizerSerializer {
  private final NodeSerializer delegate;

  public AbstractNodeRealizerSerializerImpl( final NodeSerializer delegate ) {
    // Handing the serializer to super makes adapters of the same serializer equal, and lets
    // GraphBase.unwrap return it. The typed field serves the forwarding calls.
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
    return delegate.getRealizerClass();
  }

  public void parse( final NodeRealizer realizer, final Node element, final GraphMLParseContext context ) throws Throwable {
    // The realizer is unwrapped to AbstractNodeRealizer, and the DOM element is passed unchanged.
    delegate.parse((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), element, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  public void write( final NodeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) throws Throwable {
    // Both parse and write declare throws Throwable, so failures from the delegate propagate
    // unchanged.
    delegate.write((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }
}
