package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.navigation.table.TableGroupCore;

import org.w3c.dom.Node;

/**
 * Reads each Row element of a Rows element into a new row of the container.
 */
final class RowReader implements TableNodeSerializer.ChildVisitor {
  private final TableNodeSerializer serializer;
  private final TableGroupCore.RowContainerCore container;
  private final ReadContext context;

  RowReader(TableNodeSerializer serializer, TableGroupCore.RowContainerCore container, ReadContext context) {
    this.serializer = serializer;
    this.container = container;
    this.context = context;
  }

  /**
   * Children other than Row are skipped. Returning true always continues the visit. Rows are added
   * in document order.
   */
  public boolean accept(Node child) {
    if ("Row".equals(child.getLocalName())) {
      serializer.readRow(container.addRow(), child, context);
    }
    return true;
  }
}
