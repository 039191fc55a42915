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
 * Adds a new row where something is dropped on a table node of the view: above or below the row
 * under the drop point, whichever half it hits.
 */
public class RowDropTargetListener implements DropTargetListener {
    private final CanvasView view;
    private TableSupport tableSupport = new TableSupport();
    private double defaultHeight = 100;
    private double defaultMinimumHeight = 20;
    private Insets2 defaultInsets = new Insets2(0, 20, 0, 0);
    private int maxLevel = Integer.MAX_VALUE;
    private boolean usingTableDefaults = true;
    private double drawableWidth = 20;

    public RowDropTargetListener(CanvasView view) {
        this.view = view;
    }

    public TableSupport getTableSupport() {
        return tableSupport;
    }

    public void setTableSupport(TableSupport tableSupport) {
        this.tableSupport = tableSupport;
    }

    public double getDefaultHeight() {
        return defaultHeight;
    }

    public void setDefaultHeight(double height) {
        defaultHeight = height;
    }

    public double getDefaultMinimumHeight() {
        return defaultMinimumHeight;
    }

    public void setDefaultMinimumHeight(double height) {
        defaultMinimumHeight = height;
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
     * New rows are not nested deeper than this level.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public boolean isUsingTableDefaults() {
        return usingTableDefaults;
    }

    /**
     * Whether new rows take the table's default height and insets instead of this listener's.
     */
    public void setUsingTableDefaults(boolean usingTableDefaults) {
        this.usingTableDefaults = usingTableDefaults;
    }

    public double getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(double width) {
        drawableWidth = width;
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
        event.dropComplete(addRowAt(view.toWorldCoordX(point.x), view.toWorldCoordY(point.y)) != null);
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
        while (beside != null && TableEditor.levelOf(beside) > maxLevel) {
            beside = (TableGroupCore.Row) beside.getParent();
        }
        TableGroupCore.RowContainerCore parent = beside == null ? table.getTable() : beside.getParent();
        int index = beside == null ? parent.rowCount()
                : beside.getIndex() + (y > beside.calculateBounds().getCenterY() ? 1 : 0);
        TableGroupCore.Row row = tableSupport.addRow(parent, index);
        if (!usingTableDefaults) {
            row.setMinimumHeight(defaultMinimumHeight);
            row.setInsets(defaultInsets);
            tableSupport.setHeight(row, defaultHeight, true);
        }
        view.updateView();
        return row;
    }
}
