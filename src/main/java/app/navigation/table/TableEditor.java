package app.navigation.table;

import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;
import app.navigation.Interaction;
import app.navigation.Mouse2DEventImpl;
import api.NodeCursor2;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the mouse editors of the table nodes of a graph view: finds the table, column or row at
 * a point in world coordinates.
 */
public abstract class TableEditor implements Interaction {
    protected final GraphView graph;

    protected TableEditor(GraphView graph) {
        this.graph = graph;
    }

    public abstract boolean isValidStartPosition(double x, double y);

    public abstract boolean startsEditing(Mouse2DEventImpl event);

    public abstract void mouse2DEventHappened(Mouse2DEventImpl event);

    /**
     * An event is accepted exactly when it starts editing.
     */
    public boolean accepts(Mouse2DEventImpl event) {
        return startsEditing(event);
    }

    public void handleEvent(Mouse2DEventImpl event) {
        mouse2DEventHappened(event);
    }

    /**
     * Returns the topmost table node at the point, or null.
     */
    protected TableGroupCore tableAt(double x, double y) {
        return tableAt(x, y, 0);
    }

    /**
     * Returns the topmost table node whose box, grown by the tolerance, holds the point, or null.
     */
    protected TableGroupCore tableAt(double x, double y, double tolerance) {
        return findTable(graph, x, y, tolerance);
    }

    static TableGroupCore findTable(GraphView graph, double x, double y, double tolerance) {
        TableGroupCore found = null;
        // Every node is checked and the last matching table in node order is kept, so a later
        // table lying over an earlier one wins.
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            Rectangle2D box = realizer.getBoundingBox();
            // The tolerance grows the box on every side: 5 turns a 100 by 50 box at 0,0 into a 110
            // by 60 box at -5,-5.
            box.setFrame(box.getX() - tolerance, box.getY() - tolerance, box.getWidth() + 2 * tolerance, box.getHeight() + 2 * tolerance);
            // Nodes that are not tables are passed over even where they cover the point.
            if (realizer instanceof TableGroupCore && box.contains(x, y)) {
                found = (TableGroupCore) realizer;
            }
        }
        return found;
    }

    /**
     * Returns the innermost column whose header (its top inset), or with wholeColumn its box, holds
     * the point, or null.
     */
    protected TableGroupCore.Column columnHeaderAt(double x, double y, boolean wholeColumn) {
        TableGroupCore table = tableAt(x, y);
        return table == null ? null : columnHeaderAt(table.getTable().getColumns(), x, y, wholeColumn);
    }

    private TableGroupCore.Column columnHeaderAt(List columns, double x, double y, boolean wholeColumn) {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            TableGroupCore.Column column = (TableGroupCore.Column) it.next();
            Rectangle2D box = column.calculateBounds();
            // Rectangle2D.contains counts the left and top edges but not the right and bottom
            // ones, so a point on a shared border hits the later column.
            if (!box.contains(x, y)) {
                continue;
            }
            // Nested columns are searched first, so the innermost header wins.
            TableGroupCore.Column inner = columnHeaderAt(column.getColumns(), x, y, wholeColumn);
            if (inner != null) {
                return inner;
            }
            Insets2 insets = column.getInsets();
            // Sibling boxes lie side by side, so a point inside this column but below its header
            // gives null without trying the others. With the column's top at 0 and a top inset of
            // 20, y 19 is in the header and y 20 is not.
            return wholeColumn || y < box.getY() + insets.top ? column : null;
        }
        return null;
    }

    /**
     * Returns the innermost row whose header (its left inset), or with wholeRow its box, holds the
     * point, or null.
     */
    protected TableGroupCore.Row rowHeaderAt(double x, double y, boolean wholeRow) {
        TableGroupCore table = tableAt(x, y);
        return table == null ? null : rowHeaderAt(table.getTable().getRows(), x, y, wholeRow);
    }

    private TableGroupCore.Row rowHeaderAt(List rows, double x, double y, boolean wholeRow) {
        for (Iterator it = rows.iterator(); it.hasNext();) {
            TableGroupCore.Row row = (TableGroupCore.Row) it.next();
            Rectangle2D box = row.calculateBounds();
            if (!box.contains(x, y)) {
                continue;
            }
            TableGroupCore.Row inner = rowHeaderAt(row.getRows(), x, y, wholeRow);
            if (inner != null) {
                return inner;
            }
            Insets2 insets = row.getInsets();
            // This works as for columns but uses the left inset: with the row's left at 0 and a
            // left inset of 20, x 19 is in the header and x 20 is not.
            return wholeRow || x < box.getX() + insets.left ? row : null;
        }
        return null;
    }

    /**
     * Returns how deeply the column is nested: 1 for a column of the table.
     */
    protected static int levelOf(TableGroupCore.Column column) {
        int level = 1;
        // The table is not a Column, so the count stops there: a column inside a top-level column
        // has level 2.
        for (Object parent = column.getParent(); parent instanceof TableGroupCore.Column; parent = ((TableGroupCore.Column) parent).getParent()) {
            level++;
        }
        return level;
    }

    protected static int levelOf(TableGroupCore.Row row) {
        int level = 1;
        // Row.getParent gives the table for top-level rows, and the table is not a Row, so the
        // count stops there.
        for (Object parent = row.getParent(); parent instanceof TableGroupCore.Row; parent = ((TableGroupCore.Row) parent).getParent()) {
            level++;
        }
        return level;
    }
}
