/*
 * Lets the user reorder the columns or rows of a table node with a press and a release of the
 * mouse. A press records the movable column under the mouse, or failing that the movable row. On
 * release, the code finds which sibling's span holds the mouse and hands that index to
 * TableSupport, which moves the nodes of every innermost column or row by as much as it shifted.
 * Drags in between are not handled; only the release position counts.
 */
package app.navigation.table;

import app.navigation.GraphView;
import app.navigation.Mouse2DEventImpl;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Reorders columns (rows) by dragging a header onto the place of a sibling column (row); the nodes
 * in them move along.
 */
public class TableOrderEditor extends TableEditor {
    /**
     * Performs setIndex so that the nodes in the columns or rows follow their new positions.
     */
    private TableSupport tableSupport = new TableSupport();
    /**
     * The default Integer.MAX_VALUE lets headers at every level be moved.
     */
    private int maxRowLevel = Integer.MAX_VALUE;
    private int maxColumnLevel = Integer.MAX_VALUE;
    private byte movePolicy;
    private boolean extendedMovementHitEnabled;
    /**
     * Set on press and cleared by stopEditing; at most one of column and row is non-null.
     */
    private TableGroupCore.Column column;
    private TableGroupCore.Row row;

    public TableOrderEditor(GraphView graph) {
        super(graph);
    }

    public TableSupport getTableSupport() {
        return tableSupport;
    }

    public void setTableSupport(TableSupport tableSupport) {
        this.tableSupport = tableSupport;
    }

    public int getMaxRowLevel() {
        return maxRowLevel;
    }

    /**
     * Rows nested deeper than this level cannot be moved.
     */
    public void setMaxRowLevel(int maxRowLevel) {
        this.maxRowLevel = maxRowLevel;
    }

    public int getMaxColumnLevel() {
        return maxColumnLevel;
    }

    public void setMaxColumnLevel(int maxColumnLevel) {
        this.maxColumnLevel = maxColumnLevel;
    }

    public byte getMovePolicy() {
        return movePolicy;
    }

    public void setMovePolicy(byte movePolicy) {
        this.movePolicy = movePolicy;
    }

    public boolean isExtendedMovementHitEnabled() {
        return extendedMovementHitEnabled;
    }

    /**
     * With the extended hit a column or row is grabbed anywhere, not only at its header.
     */
    public void setExtendedMovementHitEnabled(boolean enabled) {
        extendedMovementHitEnabled = enabled;
    }

    public boolean isValidStartPosition(double x, double y) {
        return movableColumnAt(x, y) != null || movableRowAt(x, y) != null;
    }

    private TableGroupCore.Column movableColumnAt(double x, double y) {
        TableGroupCore.Column candidate = columnHeaderAt(x, y, extendedMovementHitEnabled);
        // A header at a level above maxColumnLevel is not movable.
        return candidate != null && levelOf(candidate) <= maxColumnLevel ? candidate : null;
    }

    private TableGroupCore.Row movableRowAt(double x, double y) {
        TableGroupCore.Row candidate = rowHeaderAt(x, y, extendedMovementHitEnabled);
        return candidate != null && levelOf(candidate) <= maxRowLevel ? candidate : null;
    }

    public boolean startsEditing(Mouse2DEventImpl event) {
        return event.getId() == MouseEvent.MOUSE_PRESSED && isValidStartPosition(event.getX(), event.getY());
    }

    /**
     * A press grabs the header; on release the column (row) takes the index of the sibling under
     * the mouse.
     */
    public void mouse2DEventHappened(Mouse2DEventImpl event) {
        if (event.getId() == MouseEvent.MOUSE_PRESSED) {
            column = movableColumnAt(event.getX(), event.getY());
            // A column hit wins over a row hit when both lie under the mouse.
            row = column == null ? movableRowAt(event.getX(), event.getY()) : null;
        } else if (event.getId() == MouseEvent.MOUSE_RELEASED) {
            if (column != null) {
                List siblings = column.getParent().getColumns();
                // Only the x coordinate is tested, and each span is half-open. For example,
                // siblings spanning 0–50, 50–120 and 120–200 give index 1 for a release at x = 50
                // and index 2 at x = 130. A release outside every span leaves the order unchanged.
                for (int i = 0; i < siblings.size(); i++) {
                    Rectangle2D box = ((TableGroupCore.Column) siblings.get(i)).calculateBounds();
                    if (event.getX() >= box.getMinX() && event.getX() < box.getMaxX()) {
                        tableSupport.setIndex(column, i);
                        break;
                    }
                }
            } else if (row != null) {
                List siblings = row.getParent().getRows();
                for (int i = 0; i < siblings.size(); i++) {
                    Rectangle2D box = ((TableGroupCore.Row) siblings.get(i)).calculateBounds();
                    if (event.getY() >= box.getMinY() && event.getY() < box.getMaxY()) {
                        tableSupport.setIndex(row, i);
                        break;
                    }
                }
            }
            // Clears the grab and repaints even when nothing moved.
            stopEditing();
            graph.updateViews();
        }
    }

    public void stopEditing() {
        column = null;
        row = null;
    }

    /**
     * Shows the move cursor wherever a press would grab something, and returns null elsewhere.
     */
    public Cursor getCursor(Mouse2DEventImpl event) {
        return isValidStartPosition(event.getX(), event.getY()) ? Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) : null;
    }
}
