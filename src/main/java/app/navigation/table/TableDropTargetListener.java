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
 * Shared part of the drop listeners that add a row or a column where something is dropped on a
 * table node of the view; subclasses name the size along their axis and add the new item.
 */
abstract class TableDropTargetListener implements DropTargetListener {
    final CanvasView view;
    TableSupport tableSupport = new TableSupport();
    /**
     * These sizes lie along the subclass's axis: widths for columns and heights for rows.
     */
    double defaultSize = 100;
    double defaultMinimumSize = 20;
    Insets2 defaultInsets;
    /**
     * The largest int puts no limit on nesting.
     */
    int maxLevel = Integer.MAX_VALUE;
    /**
     * This is true by default, so the listener's sizes and insets apply only after it is turned
     * off.
     */
    boolean usingTableDefaults = true;
    double drawableSize = 20;

    TableDropTargetListener(CanvasView view, Insets2 defaultInsets) {
        this.view = view;
        this.defaultInsets = defaultInsets;
    }

    public TableSupport getTableSupport() {
        return tableSupport;
    }

    public void setTableSupport(TableSupport tableSupport) {
        this.tableSupport = tableSupport;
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
     * New items are not nested deeper than this level.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public boolean isUsingTableDefaults() {
        return usingTableDefaults;
    }

    /**
     * Whether new items take the table's default size and insets instead of this listener's.
     */
    public void setUsingTableDefaults(boolean usingTableDefaults) {
        this.usingTableDefaults = usingTableDefaults;
    }

    public void dragEnter(DropTargetDragEvent event) {
        // Entering and a change of action give the same accept or reject as moving over the view.
        dragOver(event);
    }

    public void dragOver(DropTargetDragEvent event) {
        Point point = event.getLocation();
        // The event location is in view coordinates, but the table search works in world
        // coordinates. A drag is only accepted over a table node, and only as a copy.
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
        // The drop is accepted before the table search. dropComplete reports failure when no table
        // lies at the point and nothing was added.
        event.acceptDrop(DnDConstants.ACTION_COPY);
        event.dropComplete(addAt(view.toWorldCoordX(point.x), view.toWorldCoordY(point.y)) != null);
    }

    /**
     * Adds the new item at the point in world coordinates; returns it, or null if no table is there.
     */
    abstract Object addAt(double x, double y);
}
