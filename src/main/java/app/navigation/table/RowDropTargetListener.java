package app.navigation.table;

import app.geometry.Insets2;
import app.navigation.CanvasView;

/**
 * Adds a new row where something is dropped on a table node of the view: above or below the row
 * under the drop point, whichever half it hits.
 */
public class RowDropTargetListener extends TableDropTargetListener {
    public RowDropTargetListener(CanvasView view) {
        // The default insets give new rows a left inset of 20 for a header label and nothing on
        // the other sides.
        super(view, new Insets2(0, 20, 0, 0));
    }

    public double getDefaultHeight() {
        return defaultSize;
    }

    public void setDefaultHeight(double height) {
        defaultSize = height;
    }

    public double getDefaultMinimumHeight() {
        return defaultMinimumSize;
    }

    public void setDefaultMinimumHeight(double height) {
        defaultMinimumSize = height;
    }

    public double getDrawableWidth() {
        return drawableSize;
    }

    public void setDrawableWidth(double width) {
        drawableSize = width;
    }

    Object addAt(double x, double y) {
        return addRowAt(x, y);
    }

    /**
     * Adds a row at the point in world coordinates, beside the row there (at the end of the table if
     * there is none); returns it, or null if no table is there.
     */
    public TableGroupCore.Row addRowAt(double x, double y) {
        TableGroupCore table = TableEditor.findTable(view.getGraphView(), x, y, 0);
        if (table == null) {
            return null;
        }
        TableGroupCore.Row beside = table.getTable().rowAt(x, y);
        // A row nested deeper than maxLevel is swapped for its ancestors until one is shallow
        // enough, and the new row becomes its sibling. With maxLevel 1, a point in a level-2 row
        // adds to the table's own rows.
        while (beside != null && TableEditor.levelOf(beside) > maxLevel) {
            beside = (TableGroupCore.Row) beside.getParent();
        }
        TableGroupCore.RowContainerCore parent = beside == null ? table.getTable() : beside.getParent();
        // Without a row at the point, the new row goes after the last top-level row. A row from
        // 100 to 200 gets the new row below it for y 160 and above it for y 140.
        int index = beside == null ? parent.rowCount()
                : beside.getIndex() + (y > beside.calculateBounds().getCenterY() ? 1 : 0);
        TableGroupCore.Row row = tableSupport.addRow(parent, index);
        // Otherwise the listener's minimum, insets and height replace what the new row got when it
        // was added.
        if (!usingTableDefaults) {
            row.setMinimumHeight(defaultMinimumSize);
            row.setInsets(defaultInsets);
            tableSupport.setHeight(row, defaultSize, true);
        }
        view.updateView();
        return row;
    }
}
