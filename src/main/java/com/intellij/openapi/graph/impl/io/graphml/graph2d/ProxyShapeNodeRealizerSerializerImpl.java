package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.io.graphml.read.ReadContext;
import app.io.graphml.resource.ProxyShapeSerializer;
import app.io.graphml.write.GraphMLWriter;
import app.io.graphml.write.WriteContext;
import app.navigation.AbstractNodeRealizer;
import app.navigation.ProxyShapeRealizer;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.ProxyShapeNodeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ProxyShapeNodeRealizer;

import org.w3c.dom.Node;

/**
 * Adapts a ProxyShapeSerializer; each argument is unwrapped to the delegate's type and the call is
 * forwarded.
 */
public class ProxyShapeNodeRealizerSerializerImpl extends AbstractNodeRealizerSerializerImpl implements ProxyShapeNodeRealizerSerializer {
  private final ProxyShapeSerializer delegate;

  public ProxyShapeNodeRealizerSerializerImpl( final ProxyShapeSerializer delegate ) {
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
    // Any Throwable from the delegate propagates unchanged to the caller.
    delegate.parse((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), node, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  /**
   * Parses the realizers held by a proxy realizer, so the argument must unwrap to a
   * ProxyShapeRealizer and not just an AbstractNodeRealizer.
   */
  public void parseRealizers( final ProxyShapeNodeRealizer realizer, final Node node, final GraphMLParseContext context ) throws Throwable {
    delegate.parseRealizers((ProxyShapeRealizer) GraphBase.unwrap(realizer, ProxyShapeRealizer.class), node, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  @Override
  public void write( final NodeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) throws Throwable {
    // The writer and context are unwrapped separately; each must be a wrapper of the matching
    // delegate type.
    delegate.write((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

}
