/*
 * Lets the user resize the columns and rows of a table node by dragging their borders. A press
 * first looks for a column right edge within epsilon of the mouse, then for a row bottom edge, and
 * records the mouse coordinate and the current size. Every drag, and the release, sets the size to
 * that start size plus the mouse offset through TableSupport with grow on. As a result, the
 * following column or row keeps its size and the nodes in the innermost columns or rows move by as
 * much as those shifted. The same border search chooses the cursor shape.
 */
package app.navigation.table;

import app.navigation.GraphView;
import app.navigation.Mouse2DEventImpl;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * Resizes a column by dragging its right border, or a row by dragging its bottom border.
 */
public class TableSizeEditor extends TableEditor {
    private TableSupport tableSupport = new TableSupport();
    private byte resizePolicy;
    private boolean tableResizeDrawableEnabled = true;
    /**
     * Tolerance on both sides of a border, in the units of the mouse coordinates. The default 3
     * grabs a border at x = 180 for any x from 177 to 183.
     */
    private double epsilon = 3;
    private TableGroupCore.Column column;
    private TableGroupCore.Row row;
    /**
     * The mouse x (for a column) or y (for a row) at the press, and the size at that time. Drags
     * are measured from these values, not from the previous drag.
     */
    private double start;
    private double startSize;

    public TableSizeEditor(GraphView graph) {
        super(graph);
    }

    public TableSupport getTableSupport() {
        return tableSupport;
    }

    public void setTableSupport(TableSupport tableSupport) {
        this.tableSupport = tableSupport;
    }

    public byte getResizePolicy() {
        return resizePolicy;
    }

    public void setResizePolicy(byte resizePolicy) {
        this.resizePolicy = resizePolicy;
    }

    public boolean isTableResizeDrawableEnabled() {
        return tableResizeDrawableEnabled;
    }

    public void setTableResizeDrawableEnabled(boolean enabled) {
        tableResizeDrawableEnabled = enabled;
    }

    public double getEpsilon() {
        return epsilon;
    }

    /**
     * How far from a border the mouse may be to grab it.
     */
    public void setEpsilon(double epsilon) {
        this.epsilon = epsilon;
    }

    public boolean isValidStartPosition(double x, double y) {
        return columnBorderAt(x, y) != null || rowBorderAt(x, y) != null;
    }

    public boolean startsEditing(Mouse2DEventImpl event) {
        return event.getId() == MouseEvent.MOUSE_PRESSED && isValidStartPosition(event.getX(), event.getY());
    }

    /**
     * A press grabs the border, dragging moves it, releasing ends the resize.
     */
    public void mouse2DEventHappened(Mouse2DEventImpl event) {
        if (event.getId() == MouseEvent.MOUSE_PRESSED) {
            column = columnBorderAt(event.getX(), event.getY());
            row = column == null ? rowBorderAt(event.getX(), event.getY()) : null;
            // With nothing grabbed, startSize is 0 and later drags change nothing, since both
            // column and row are null.
            start = column != null ? event.getX() : event.getY();
            startSize = column != null ? column.getWidth() : row != null ? row.getHeight() : 0;
        } else if (event.getId() == MouseEvent.MOUSE_DRAGGED || event.getId() == MouseEvent.MOUSE_RELEASED) {
            if (column != null) {
                // The size is recomputed from the press values each time. For example, a width of
                // 80 pressed at x = 180 and dragged to x = 200 sets width 100, whatever drags came
                // in between.
                tableSupport.setWidth(column, startSize + event.getX() - start, true);
            } else if (row != null) {
                tableSupport.setHeight(row, startSize + event.getY() - start, true);
            }
            if (event.getId() == MouseEvent.MOUSE_RELEASED) {
                stopEditing();
            }
            graph.updateViews();
        }
    }

    public void stopEditing() {
        column = null;
        row = null;
    }

    public Cursor getCursor(Mouse2DEventImpl event) {
        // A column border wins over a row border where both are in reach.
        if (columnBorderAt(event.getX(), event.getY()) != null) {
            return Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
        }
        if (rowBorderAt(event.getX(), event.getY()) != null) {
            return Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
        }
        return null;
    }

    private TableGroupCore.Column columnBorderAt(double x, double y) {
        TableGroupCore table = tableAt(x, y, epsilon);
        return table == null ? null : columnBorderAt(table.getTable().getColumns(), x, y);
    }

    private TableGroupCore.Column columnBorderAt(List columns, double x, double y) {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            TableGroupCore.Column candidate = (TableGroupCore.Column) it.next();
            Rectangle2D box = candidate.calculateBounds();
            // Only columns whose vertical span holds y (ends included) are searched. Nested
            // columns are tried first, so the innermost column whose right edge lies within
            // epsilon wins over an enclosing column ending at the same x.
            if (y >= box.getMinY() && y <= box.getMaxY()) {
                TableGroupCore.Column inner = columnBorderAt(candidate.getColumns(), x, y);
                if (inner != null) {
                    return inner;
                }
                if (Math.abs(x - box.getMaxX()) <= epsilon) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private TableGroupCore.Row rowBorderAt(double x, double y) {
        TableGroupCore table = tableAt(x, y, epsilon);
        return table == null ? null : rowBorderAt(table.getTable().getRows(), x, y);
    }

    private TableGroupCore.Row rowBorderAt(List rows, double x, double y) {
        for (Iterator it = rows.iterator(); it.hasNext();) {
            TableGroupCore.Row candidate = (TableGroupCore.Row) it.next();
            Rectangle2D box = candidate.calculateBounds();
            if (x >= box.getMinX() && x <= box.getMaxX()) {
                TableGroupCore.Row inner = rowBorderAt(candidate.getRows(), x, y);
                if (inner != null) {
                    return inner;
                }
                if (Math.abs(y - box.getMaxY()) <= epsilon) {
                    return candidate;
                }
            }
        }
        return null;
    }
}
