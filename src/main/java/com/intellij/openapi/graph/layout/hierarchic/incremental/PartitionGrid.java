/*
 * Keeps the rows and columns of a partition grid and builds cell ids from them. An id can cover a
 * single cell, a span over rows and columns, or a whole row or column. Rows and columns can be
 * added, read by index or read as lists.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.layout.OrientationLayouter;
import java.util.Collection;

/**
 * The rows and columns of a partition grid (inner: app.layout.data.binding.PartitionGrid2).
 */
public interface PartitionGrid
{
  boolean isColumnOrderOptimizationEnabled();

  void setColumnOrderOptimizationEnabled(boolean enabled);

  boolean isRowOrderOptimizationEnabled();

  void setRowOrderOptimizationEnabled(boolean enabled);

  PartitionCellId createColumnSpanId(int rootColumn);

  /**
   * The int form takes the root row and last row before the root column and last column. The
   * descriptor form below alternates row and column instead.
   */
  PartitionCellId createCellSpanId(int rootRow, int lastRow, int rootColumn, int lastColumn);

  PartitionCellId createCellSpanId(Collection rows, Collection columns);

  PartitionCellId createCellSpanId(RowDescriptor rootRow, ColumnDescriptor rootColumn, RowDescriptor lastRow, ColumnDescriptor lastColumn);

  PartitionCellId createRowSpanId(int rootRow);

  RowDescriptor addRow();

  ColumnDescriptor addColumn();

  RowDescriptor getRow(int index);

  ColumnDescriptor getColumn(int index);

  YList getRows();

  YList getColumns();

  PartitionCellId createCellId(RowDescriptor rowDescr, ColumnDescriptor columnDescr);

  PartitionCellId createCellId(int row, int column);

  void finalizeOrientationChange(OrientationLayouter oaid, OrientationLayouter.Transformer transformerForCoords);
}
