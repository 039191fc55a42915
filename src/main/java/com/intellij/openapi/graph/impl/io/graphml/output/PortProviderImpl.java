/*
 * Supplies GraphML port information by forwarding to a delegate port provider. Before each call
 * the node or edge is unwrapped to Node2 or Edge2 and the write context to WriteContext. Single
 * ports come back wrapped as the public Port type. Unlike the hierarchy adapter, these signatures
 * take the item first and the context second.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import api.Edge2;
import api.Node2;
import app.export.graphml.output.PortProviderDelegate;
import app.export.graphml.output.WriteContext;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.Port;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.PortProvider;

import java.util.Collection;

public class PortProviderImpl extends GraphBase implements PortProvider
{
  private final PortProviderDelegate _delegee;

  public PortProviderImpl(final PortProviderDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public Collection getPorts(Node node, GraphMLWriteContext context)
  {
    // The collection is returned without wrapping, so its elements are whatever objects the
    // delegate places in it.
    return _delegee.getPorts((Node2) GraphBase.unwrap(node, Node2.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

  public Port getSourcePort(Edge edge, GraphMLWriteContext context)
  {
    // The delegate's source-end port is wrapped into the public Port type.
    return (Port) GraphBase.wrap(_delegee.getSourcePort((Edge2) GraphBase.unwrap(edge, Edge2.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class)), Port.class);
  }

  public Port getTargetPort(Edge edge, GraphMLWriteContext context)
  {
    // Mirrors getSourcePort for the other end of the edge.
    return (Port) GraphBase.wrap(_delegee.getTargetPort((Edge2) GraphBase.unwrap(edge, Edge2.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class)), Port.class);
  }
}
