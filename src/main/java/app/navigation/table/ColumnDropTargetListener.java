package app.navigation.table;

import app.geometry.Insets2;
import app.navigation.CanvasView;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Adds a new column where something is dropped on a table node of the view: before or after the
 * column under the drop point, whichever half it hits.
 */
public class ColumnDropTargetListener implements DropTargetListener {
    private final CanvasView view;
    private TableSupport tableSupport = new TableSupport();
    private double defaultWidth = 100;
    private double defaultMinimumWidth = 20;
    private Insets2 defaultInsets = new Insets2(20, 0, 0, 0);
    private int maxLevel = Integer.MAX_VALUE;
    private boolean usingTableDefaults = true;
    private double drawableHeight = 20;

    public ColumnDropTargetListener(CanvasView view) {
        this.view = view;
    }

    public TableSupport getTableSupport() {
        return tableSupport;
    }

    public void setTableSupport(TableSupport tableSupport) {
        this.tableSupport = tableSupport;
    }

    public double getDefaultWidth() {
        return defaultWidth;
    }

    public void setDefaultWidth(double width) {
        defaultWidth = width;
    }

    public double getDefaultMinimumWidth() {
        return defaultMinimumWidth;
    }

    public void setDefaultMinimumWidth(double width) {
        defaultMinimumWidth = width;
    }

    public Insets2 getDefaultInsets() {
        return defaultInsets;
    }

    public void setDefaultInsets(Insets2 insets) {
        defaultInsets = insets;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * New columns are not nested deeper than this level.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public boolean isUsingTableDefaults() {
        return usingTableDefaults;
    }

    /**
     * Whether new columns take the table's default width and insets instead of this listener's.
     */
    public void setUsingTableDefaults(boolean usingTableDefaults) {
        this.usingTableDefaults = usingTableDefaults;
    }

    public double getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(double height) {
        drawableHeight = height;
    }

    public void dragEnter(DropTargetDragEvent event) {
        dragOver(event);
    }

    public void dragOver(DropTargetDragEvent event) {
        Point point = event.getLocation();
        if (TableEditor.findTable(view.getGraphView(), view.toWorldCoordX(point.x), view.toWorldCoordY(point.y), 0) != null) {
            event.acceptDrag(DnDConstants.ACTION_COPY);
        } else {
            event.rejectDrag();
        }
    }

    public void dropActionChanged(DropTargetDragEvent event) {
        dragOver(event);
    }

    public void dragExit(DropTargetEvent event) {
    }

    public void drop(DropTargetDropEvent event) {
        Point point = event.getLocation();
        event.acceptDrop(DnDConstants.ACTION_COPY);
        event.dropComplete(addColumnAt(view.toWorldCoordX(point.x), view.toWorldCoordY(point.y)) != null);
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
        while (beside != null && TableEditor.levelOf(beside) > maxLevel) {
            beside = (TableGroupCore.Column) beside.getParent();
        }
        TableGroupCore.ColumnContainerCore parent = beside == null ? table.getTable() : beside.getParent();
        int index = beside == null ? parent.columnCount()
                : beside.getIndex() + (x > beside.calculateBounds().getCenterX() ? 1 : 0);
        TableGroupCore.Column column = tableSupport.addColumn(parent, index);
        if (!usingTableDefaults) {
            column.setMinimumWidth(defaultMinimumWidth);
            column.setInsets(defaultInsets);
            tableSupport.setWidth(column, defaultWidth, true);
        }
        view.updateView();
        return column;
    }
}
