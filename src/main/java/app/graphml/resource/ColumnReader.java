/*
 * For each Column child, adds one new column to the container and has the serializer fill it from
 * that element.
 */
package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.navigation.table.TableGroupCore;

import org.w3c.dom.Node;

/**
 * Reads each Column element of a Columns element into a new column of the container.
 */
final class ColumnReader implements TableNodeSerializer.ChildVisitor {
  private final TableNodeSerializer serializer;
  private final TableGroupCore.ColumnContainerCore container;
  private final ReadContext context;

  ColumnReader(TableNodeSerializer serializer, TableGroupCore.ColumnContainerCore container, ReadContext context) {
    this.serializer = serializer;
    this.container = container;
    this.context = context;
  }

  public boolean accept(Node child) {
    if ("Column".equals(child.getLocalName())) {
      serializer.readColumn(container.addColumn(), child, context);
    }
    // Returns true for every child, whether or not it was a Column.
    return true;
  }
}
