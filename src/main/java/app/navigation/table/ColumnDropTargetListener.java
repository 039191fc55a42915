package app.navigation.table;

import app.geometry.Insets2;
import app.navigation.CanvasView;

/**
 * Adds a new column where something is dropped on a table node of the view: before or after the
 * column under the drop point, whichever half it hits.
 */
public class ColumnDropTargetListener extends TableDropTargetListener {
    public ColumnDropTargetListener(CanvasView view) {
        // The default insets give new columns a top inset of 20 for a header label and nothing on
        // the other sides.
        super(view, new Insets2(20, 0, 0, 0));
    }

    public double getDefaultWidth() {
        return defaultSize;
    }

    public void setDefaultWidth(double width) {
        defaultSize = width;
    }

    public double getDefaultMinimumWidth() {
        return defaultMinimumSize;
    }

    public void setDefaultMinimumWidth(double width) {
        defaultMinimumSize = width;
    }

    public double getDrawableHeight() {
        return drawableSize;
    }

    public void setDrawableHeight(double height) {
        drawableSize = height;
    }

    Object addAt(double x, double y) {
        return addColumnAt(x, y);
    }

    /**
     * Adds a column at the point in world coordinates, beside the column there (at the end of the
     * table if there is none); returns it, or null if no table is there.
     */
    public TableGroupCore.Column addColumnAt(double x, double y) {
        TableGroupCore table = TableEditor.findTable(view.getGraphView(), x, y, 0);
        if (table == null) {
            return null;
        }
        TableGroupCore.Column beside = table.getTable().columnAt(x, y);
        // A column nested deeper than maxLevel is swapped for its ancestors until one is shallow
        // enough, and the new column becomes its sibling. With maxLevel 1, a point in a level-2
        // column adds to the table's own columns.
        while (beside != null && TableEditor.levelOf(beside) > maxLevel) {
            beside = (TableGroupCore.Column) beside.getParent();
        }
        TableGroupCore.ColumnContainerCore parent = beside == null ? table.getTable() : beside.getParent();
        // Without a column at the point, the new column goes after the table's last top-level
        // column.
        int index = beside == null ? parent.columnCount()
                : beside.getIndex() + (x > beside.calculateBounds().getCenterX() ? 1 : 0);
        TableGroupCore.Column column = tableSupport.addColumn(parent, index);
        // Otherwise the listener's minimum, insets and width replace what the new column got when
        // it was added.
        if (!usingTableDefaults) {
            column.setMinimumWidth(defaultMinimumSize);
            column.setInsets(defaultInsets);
            tableSupport.setWidth(column, defaultSize, true);
        }
        view.updateView();
        return column;
    }
}
