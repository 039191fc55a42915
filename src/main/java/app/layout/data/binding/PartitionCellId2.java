package app.layout.data.binding;

import java.util.Set;
import java.util.TreeSet;

/**
 * The cells of a partition grid a node lies in, as (row, column) pairs; its first cell is the
 * one with the smallest row and column.
 */
public class PartitionCellId2 {

    /**
     * Equality depends only on the set of cells, so ids built in any order are equal.
     */
    private final Set cells = new TreeSet();
    /**
     * The first row and column stay at MAX_VALUE while no cell has been added.
     */
    private int firstRow = Integer.MAX_VALUE;
    private int firstColumn = Integer.MAX_VALUE;

    void add(int row, int column) {
        // The row takes the high 32 bits and the column the low ones. Example: row 1, column 2
        // gives 4294967298. A negative column would overwrite the row bits when it is widened to
        // long.
        cells.add(Long.valueOf(((long) row << 32) | column));
        firstRow = Math.min(firstRow, row);
        firstColumn = Math.min(firstColumn, column);
    }

    int firstRow() {
        return firstRow;
    }

    int firstColumn() {
        return firstColumn;
    }

    public boolean equals(Object o) {
        return o instanceof PartitionCellId2 && cells.equals(((PartitionCellId2) o).cells);
    }

    public int hashCode() {
        return cells.hashCode();
    }
}
