/*
 * Adapts an inner AbstractEdgeRealizerSerializer to the public EdgeRealizerSerializer. The name,
 * namespace and realizer class pass through unchanged. Parse and writeAttributes first turn each
 * public argument into its inner counterpart with GraphBase.unwrap and then call the delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.graphml.resource.AbstractEdgeRealizerSerializer;
import app.navigation.EdgeRealizer2;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.EdgeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.EdgeRealizer;
import org.w3c.dom.Node;

/**
 * Base of the edge realizer serializer facades: forwards to an AbstractEdgeRealizerSerializer.
 */
public abstract class AbstractEdgeRealizerSerializerImpl extends GraphBase implements EdgeRealizerSerializer {
  private final AbstractEdgeRealizerSerializer delegate;

  public AbstractEdgeRealizerSerializerImpl( final AbstractEdgeRealizerSerializer delegate ) {
    // super keeps the serializer so that equals, hashCode and GraphBase.unwrap treat this adapter
    // as that serializer. The field keeps a typed reference for the forwarding calls.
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

  /**
   * The DOM element is used by both sides and passes as is. Anything the delegate throws reaches
   * the caller unchanged through throws Throwable.
   */
  public void parse( final EdgeRealizer realizer, final Node element, final GraphMLParseContext context ) throws Throwable {
    delegate.parse((EdgeRealizer2) GraphBase.unwrap(realizer, EdgeRealizer2.class), element, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  /**
   * The public XmlWriter is unwrapped to the inner GraphMLWriter. Unlike parse, this method
   * declares no checked exception.
   */
  public void writeAttributes( final EdgeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) {
    delegate.writeAttributes((EdgeRealizer2) GraphBase.unwrap(realizer, EdgeRealizer2.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }
}
