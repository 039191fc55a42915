/*
 * Presents a PartitionGrid2 as a PartitionGrid of rows and columns. Rows and columns are created
 * by addRow and addColumn and read back by index or as whole lists. Ids for single cells, row
 * spans, column spans and rectangular spans are built by the delegate and wrapped as
 * PartitionCellId. Two flags switch order optimization for rows and for columns. Every object
 * crossing the boundary is converted with GraphBase.wrap or unwrap, and the grid's state lives
 * only in the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.LabelPlacer;
import app.layout.data.binding.ColumnDescriptor2;
import app.layout.data.binding.PartitionGrid2;
import app.layout.data.binding.RowDescriptor2;

import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.OrientationLayouter;
import com.intellij.openapi.graph.layout.hierarchic.incremental.ColumnDescriptor;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PartitionCellId;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PartitionGrid;
import com.intellij.openapi.graph.layout.hierarchic.incremental.RowDescriptor;

import java.util.Collection;

public class PartitionGridImpl extends GraphBase implements PartitionGrid {
  private final PartitionGrid2 delegate;

  public PartitionGridImpl(final PartitionGrid2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean isColumnOrderOptimizationEnabled() {
    return this.delegate.columnOrderOptimizationEnabled();
  }

  public void setColumnOrderOptimizationEnabled(boolean enabled) {
    this.delegate.setColumnOrderOptimizationEnabled(enabled);
  }

  public boolean isRowOrderOptimizationEnabled() {
    return this.delegate.rowOrderOptimizationEnabled();
  }

  public void setRowOrderOptimizationEnabled(boolean enabled) {
    this.delegate.setRowOrderOptimizationEnabled(enabled);
  }

  /**
   * Builds the id from the root column's index alone, while createCellSpanId bounds a span on both
   * axes.
   */
  public PartitionCellId createColumnSpanId(int rootColumn) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.columnSpanId(rootColumn), PartitionCellId.class);
  }

  /**
   * Takes both row bounds first and then both column bounds, whereas the descriptor overload takes
   * both roots first and then both lasts. Swapping the orders builds a different span without any
   * error, for example cellSpanId(0, 2, 1, 3) spans rows 0 to 2 and columns 1 to 3.
   */
  public PartitionCellId createCellSpanId(int rootRow, int lastRow, int rootColumn, int lastColumn) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.cellSpanId(rootRow, lastRow, rootColumn, lastColumn), PartitionCellId.class);
  }

  /**
   * The two collections are handed over as they are, without unwrapping their elements.
   */
  public PartitionCellId createCellSpanId(Collection rows, Collection columns) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.cellSpanId(rows, columns), PartitionCellId.class);
  }

  /**
   * Each of the four descriptors is unwrapped separately and passed in the order root row, root
   * column, last row, last column.
   */
  public PartitionCellId createCellSpanId(RowDescriptor rootRow, ColumnDescriptor rootColumn, RowDescriptor lastRow, ColumnDescriptor lastColumn) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.cellSpanId((RowDescriptor2) GraphBase.unwrap(rootRow, RowDescriptor2.class), (ColumnDescriptor2) GraphBase.unwrap(rootColumn, ColumnDescriptor2.class), (RowDescriptor2) GraphBase.unwrap(lastRow, RowDescriptor2.class), (ColumnDescriptor2) GraphBase.unwrap(lastColumn, ColumnDescriptor2.class)), PartitionCellId.class);
  }

  public PartitionCellId createRowSpanId(int rootRow) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.rowSpanId(rootRow), PartitionCellId.class);
  }

  /**
   * The delegate creates the row and returns it, wrapped here as a RowDescriptor. Its position can
   * then be read from the descriptor's getIndex.
   */
  public RowDescriptor addRow() {
    return (RowDescriptor) GraphBase.wrap(this.delegate.addRow(), RowDescriptor.class);
  }

  public ColumnDescriptor addColumn() {
    return (ColumnDescriptor) GraphBase.wrap(this.delegate.addColumn(), ColumnDescriptor.class);
  }

  /**
   * index is passed unchanged, and handling of an out-of-range index is the delegate's.
   */
  public RowDescriptor getRow(int index) {
    return (RowDescriptor) GraphBase.wrap(this.delegate.row(index), RowDescriptor.class);
  }

  public ColumnDescriptor getColumn(int index) {
    return (ColumnDescriptor) GraphBase.wrap(this.delegate.column(index), ColumnDescriptor.class);
  }

  /**
   * Returns the delegate's row list wrapped as a YList; nothing here decides whether that list is
   * a copy or the delegate's own list.
   */
  public YList getRows() {
    return (YList) GraphBase.wrap(this.delegate.rows(), YList.class);
  }

  public YList getColumns() {
    return (YList) GraphBase.wrap(this.delegate.columns(), YList.class);
  }

  /**
   * Names a cell by its two descriptors, each unwrapped, while the next overload names it by plain
   * row and column indices.
   */
  public PartitionCellId createCellId(RowDescriptor rowDescr, ColumnDescriptor columnDescr) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.cellId((RowDescriptor2) GraphBase.unwrap(rowDescr, RowDescriptor2.class), (ColumnDescriptor2) GraphBase.unwrap(columnDescr, ColumnDescriptor2.class)), PartitionCellId.class);
  }

  public PartitionCellId createCellId(int row, int column) {
    return (PartitionCellId) GraphBase.wrap(this.delegate.cellId(row, column), PartitionCellId.class);
  }

  /**
   * Both the layouter and its transformer are unwrapped to LabelPlacer types before the delegate
   * finalizes the change.
   */
  public void finalizeOrientationChange(OrientationLayouter oaid, OrientationLayouter.Transformer transformerForCoords) {
    this.delegate.finalizeOrientationChange((LabelPlacer) GraphBase.unwrap(oaid, LabelPlacer.class), (LabelPlacer.Transformer) GraphBase.unwrap(transformerForCoords, LabelPlacer.Transformer.class));
  }
}
