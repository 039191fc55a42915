/*
 * Keeps rows and columns as descriptors in two lists, each taking the list's current size as its
 * index when added, so indices run 0, 1, 2 in creation order. Cell ids are built by adding (row,
 * column) pairs to a PartitionCellId2, whose equality depends only on its set of pairs, so ids
 * built by different methods for the same cells are equal. After an orientation change, the
 * computed places of rows and columns are mapped through the transformer and normalised so that
 * position is the smaller end and size is non-negative.
 */
package app.layout.data.binding;

import api.LinkedNodeList;
import app.geom.DoublePoint;
import app.layout.LabelPlacer;

import java.util.Collection;
import java.util.Iterator;

/**
 * A partition grid: rows and columns that nodes are assigned to by cell ids (the node provider
 * under {@link #PARTITION_CELL_KEY}); the graph provider under {@link #PARTITION_GRID_KEY} gives
 * the grid. The order optimization flags are kept for layouters that may reorder rows or
 * columns.
 */
public class PartitionGrid2 {

    public static final Object PARTITION_GRID_KEY = "app.layout.data.binding.PartitionGrid2.PARTITION_GRID_KEY";
    public static final Object PARTITION_CELL_KEY = "app.layout.data.binding.PartitionGrid2.PARTITION_CELL_KEY";

    private final LinkedNodeList rows = new LinkedNodeList();
    private final LinkedNodeList columns = new LinkedNodeList();
    private boolean columnOrderOptimizationEnabled;
    private boolean rowOrderOptimizationEnabled;

    /**
     * Creates rowCount rows and columnCount columns with indices from 0; a zero or negative count
     * creates none.
     */
    public PartitionGrid2(int rowCount, int columnCount) {
        for (int i = 0; i < rowCount; i++) {
            addRow();
        }
        for (int i = 0; i < columnCount; i++) {
            addColumn();
        }
    }

    public RowDescriptor2 addRow() {
        RowDescriptor2 row = new RowDescriptor2(rows.size());
        rows.add(row);
        return row;
    }

    public ColumnDescriptor2 addColumn() {
        ColumnDescriptor2 column = new ColumnDescriptor2(columns.size());
        columns.add(column);
        return column;
    }

    public RowDescriptor2 row(int index) {
        return (RowDescriptor2) rows.get(index);
    }

    public ColumnDescriptor2 column(int index) {
        return (ColumnDescriptor2) columns.get(index);
    }

    public LinkedNodeList rows() {
        return rows;
    }

    public LinkedNodeList columns() {
        return columns;
    }

    public PartitionCellId2 cellId(int row, int column) {
        return cellSpanId(row, row, column, column);
    }

    public PartitionCellId2 cellId(RowDescriptor2 row, ColumnDescriptor2 column) {
        return cellId(row.index(), column.index());
    }

    /**
     * Returns the id of the cells from the first to the last row and column.
     */
    public PartitionCellId2 cellSpanId(int firstRow, int lastRow, int firstColumn, int lastColumn) {
        // Adds every pair in the inclusive ranges; e.g. rows 1 to 2 with columns 0 to 1 give
        // (1,0), (1,1), (2,0), (2,1). If a first index exceeds its last, the id has no cells.
        PartitionCellId2 id = new PartitionCellId2();
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                id.add(row, column);
            }
        }
        return id;
    }

    public PartitionCellId2 cellSpanId(RowDescriptor2 firstRow, ColumnDescriptor2 firstColumn, RowDescriptor2 lastRow, ColumnDescriptor2 lastColumn) {
        // The arguments come first row, first column, last row, last column, and are reordered
        // here to the row-first order of the int version.
        return cellSpanId(firstRow.index(), lastRow.index(), firstColumn.index(), lastColumn.index());
    }

    /**
     * Returns the id of every cell of the given rows and columns.
     */
    public PartitionCellId2 cellSpanId(Collection rowDescriptors, Collection columnDescriptors) {
        // Takes every row-column combination; a descriptor given twice adds the same pairs again,
        // which the id's set keeps once.
        PartitionCellId2 id = new PartitionCellId2();
        for (Iterator r = rowDescriptors.iterator(); r.hasNext();) {
            int row = ((RowDescriptor2) r.next()).index();
            for (Iterator c = columnDescriptors.iterator(); c.hasNext();) {
                id.add(row, ((ColumnDescriptor2) c.next()).index());
            }
        }
        return id;
    }

    public PartitionCellId2 rowSpanId(int row) {
        // Spans the columns that exist at the time of the call; columns added later are not in the
        // id.
        return cellSpanId(row, row, 0, columns.size() - 1);
    }

    public PartitionCellId2 columnSpanId(int column) {
        return cellSpanId(0, rows.size() - 1, column, column);
    }

    /**
     * After an orientation layouter has transformed the drawing, transforms the computed places
     * of the rows and columns the same way.
     */
    public void finalizeOrientationChange(LabelPlacer orientationLayouter, LabelPlacer.Transformer transformer) {
        for (Iterator it = rows.iterator(); it.hasNext();) {
            RowDescriptor2 row = (RowDescriptor2) it.next();
            // A row's extent is mapped as two points on the y axis, and only the y of each result
            // is kept.
            DoublePoint from = transformer.transform(new DoublePoint(0, row.computedPosition()));
            DoublePoint to = transformer.transform(new DoublePoint(0, row.computedPosition() + row.computedHeight()));
            // min and abs keep the position at the smaller end even when the transform flips the
            // axis; e.g. a row at 10 with height 20 mirrored to -10 and -30 becomes position -30
            // with height 20.
            row.setComputed(Math.min(from.y, to.y), Math.abs(to.y - from.y));
        }
        for (Iterator it = columns.iterator(); it.hasNext();) {
            ColumnDescriptor2 column = (ColumnDescriptor2) it.next();
            // Columns are handled the same way along the x axis, keeping only the x of each mapped
            // point.
            DoublePoint from = transformer.transform(new DoublePoint(column.computedPosition(), 0));
            DoublePoint to = transformer.transform(new DoublePoint(column.computedPosition() + column.computedWidth(), 0));
            column.setComputed(Math.min(from.x, to.x), Math.abs(to.x - from.x));
        }
    }

    public boolean columnOrderOptimizationEnabled() {
        return columnOrderOptimizationEnabled;
    }

    public void setColumnOrderOptimizationEnabled(boolean enabled) {
        columnOrderOptimizationEnabled = enabled;
    }

    public boolean rowOrderOptimizationEnabled() {
        return rowOrderOptimizationEnabled;
    }

    public void setRowOrderOptimizationEnabled(boolean enabled) {
        rowOrderOptimizationEnabled = enabled;
    }
}
