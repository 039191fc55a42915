/*
 * Adapts a TableNodeSerializer to the public TableGroupNodeRealizerSerializer interface, building
 * on the generic group node adapter, which receives the same delegate. Name and realizer class are
 * overridden from this delegate. write and parse unwrap the realizer to AbstractNodeRealizer,
 * while parseTable unwraps the table group realizer to TableGroupCore. In each case the writer or
 * context is unwrapped to the delegate's own type.
 */
package com.intellij.openapi.graph.impl.io.graphml.graph2d;

import app.export.graphml.input.ReadContext;
import app.graphml.resource.TableNodeSerializer;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.navigation.AbstractNodeRealizer;
import app.navigation.table.TableGroupCore;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.graph2d.TableGroupNodeRealizerSerializer;
import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.io.graphml.output.GraphMLWriteContext;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.tabular.TableGroupNodeRealizer;

import org.w3c.dom.Node;

public class TableGroupNodeRealizerSerializerImpl extends GenericGroupNodeRealizerSerializerImpl implements TableGroupNodeRealizerSerializer {
  private final TableNodeSerializer delegate;

  public TableGroupNodeRealizerSerializerImpl( final TableNodeSerializer delegate ) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public String getName() {
    return delegate.getName();
  }

  @Override
  public Class getRealizerClass() {
    return (java.lang.Class) delegate.getRealizerClass();
  }

  @Override
  public void write( final NodeRealizer realizer, final XmlWriter writer, final GraphMLWriteContext context ) throws Throwable {
    // This forwards to this class's own delegate field, typed TableNodeSerializer, rather than to
    // anything the superclass holds.
    delegate.write((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), (GraphMLWriter) GraphBase.unwrap(writer, GraphMLWriter.class), (WriteContext) GraphBase.unwrap(context, WriteContext.class));
  }

  @Override
  public void parse( final NodeRealizer realizer, final Node nodeElement, final GraphMLParseContext context ) throws Throwable {
    // Only the realizer and the context are unwrapped; the DOM node goes to the delegate as given.
    delegate.parse((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class), nodeElement, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

  public void parseTable( final TableGroupNodeRealizer realizer, final Node nodeElement, final GraphMLParseContext context ) {
    // The public parseTable maps to the delegate's readTable. It has no throws clause, so only
    // unchecked exceptions can escape.
    delegate.readTable((TableGroupCore) GraphBase.unwrap(realizer, TableGroupCore.class), nodeElement, (ReadContext) GraphBase.unwrap(context, ReadContext.class));
  }

}
