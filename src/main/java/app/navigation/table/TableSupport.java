package app.navigation.table;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.Bend;
import app.navigation.BendCursor;
import app.navigation.BendListCore;
import app.navigation.GraphView;
import app.navigation.hierarchy.NodeHierarchy;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Changes the structure and sizes of tables together with their content: the nodes (and bends) in a
 * column or row move along when the column or row moves or another one changes its size.
 */
public class TableSupport {
    private boolean moveSingleBends;

    public boolean isMoveSingleBends() {
        return moveSingleBends;
    }

    /**
     * Whether collecting the content of a table also takes the bends of edges that have only one
     * end (or no end) inside.
     */
    public void setMoveSingleBends(boolean moveSingleBends) {
        this.moveSingleBends = moveSingleBends;
    }

    /**
     * Moves the nodes, and the bends, by the distance.
     */
    public void moveContents(GraphView graph, NodeList2 nodes, BendListCore bends, double dx, double dy) {
        for (NodeCursor2 nc = nodes.nodes(); nc.ok(); nc.next()) {
            graph.getNodeRealizerOf(nc.node()).moveBy(dx, dy);
        }
        // With null bends only the nodes move.
        if (bends != null) {
            for (BendCursor bc = bends.bends(); bc.ok(); bc.next()) {
                bc.bend().moveBy(dx, dy);
            }
        }
    }

    /**
     * Adds the child nodes of the table node whose centers lie in the box to the collection, and the
     * bends in the box of their edges (with moveSingleBends of every edge of the graph).
     */
    public void collectContents(Node2 node, Rectangle2D box, Collection collection) {
        GraphView graph = (GraphView) node.getGraph();
        NodeHierarchy hierarchy = NodeHierarchy.forGraph(graph);
        List nodes = new ArrayList();
        // Without a hierarchy no nodes are collected, though bends may still be.
        if (hierarchy != null) {
            for (NodeCursor2 nc = hierarchy.getChildren(node).nodes(); nc.ok(); nc.next()) {
                AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
                if (box.contains(realizer.getCenterX(), realizer.getCenterY())) {
                    nodes.add(nc.node());
                }
            }
        }
        collection.addAll(nodes);
        // Takes the bends inside the box from every edge of the graph, whatever its ends. The
        // return skips the per-node pass below.
        if (moveSingleBends) {
            collectBends(graph, box, collection);
            return;
        }
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            for (EdgeCursor2 ec = ((Node2) it.next()).edges(); ec.ok(); ec.next()) {
                Edge2 edge = ec.edge();
                // Only edges with both ends collected here. Such an edge is met twice, from its
                // source and from its target; addBends skips bends already present.
                if (nodes.contains(edge.source()) && nodes.contains(edge.target())) {
                    addBends(graph, edge, box, collection);
                }
            }
        }
    }

    /**
     * Adds the bends of the graph that lie in the box to the collection.
     */
    public void collectBends(GraphView graph, Rectangle2D box, Collection collection) {
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            addBends(graph, ec.edge(), box, collection);
        }
    }

    private static void addBends(GraphView graph, Edge2 edge, Rectangle2D box, Collection collection) {
        for (BendCursor bc = graph.getEdgeRealizerOf(edge).bends(); bc.ok(); bc.next()) {
            Bend bend = bc.bend();
            // The contains check keeps a bend from being added twice when its edge is visited more
            // than once.
            if (box.contains(bend.getX(), bend.getY()) && !collection.contains(bend)) {
                collection.add(bend);
            }
        }
    }

    /**
     * Moves the column to the end of another container; the nodes in it move along.
     */
    public void setParent(TableGroupCore.Column column, TableGroupCore.ColumnContainerCore parent) {
        // The move must be created before the change so it records the old positions. finish runs
        // after the change.
        ContentMove move = new ContentMove(tableOf(column), true);
        column.setParent(parent);
        move.finish();
    }

    public void setParent(TableGroupCore.Row row, TableGroupCore.RowContainerCore parent) {
        ContentMove move = new ContentMove(tableOf(row), false);
        row.setParent(parent);
        move.finish();
    }

    /**
     * Moves the column to another index among its siblings; the nodes in the columns move along.
     */
    public void setIndex(TableGroupCore.Column column, int index) {
        ContentMove move = new ContentMove(tableOf(column), true);
        column.setIndex(index);
        move.finish();
    }

    public void setIndex(TableGroupCore.Row row, int index) {
        ContentMove move = new ContentMove(tableOf(row), false);
        row.setIndex(index);
        move.finish();
    }

    /**
     * Inserts a column; the nodes right of it move to the right.
     */
    public TableGroupCore.Column addColumn(TableGroupCore.ColumnContainerCore parent, int index) {
        ContentMove move = new ContentMove(tableOf(parent), true);
        TableGroupCore.Column column = parent.addColumn(index);
        move.finish();
        return column;
    }

    public TableGroupCore.Row addRow(TableGroupCore.RowContainerCore parent, int index) {
        ContentMove move = new ContentMove(tableOf(parent), false);
        TableGroupCore.Row row = parent.addRow(index);
        move.finish();
        return row;
    }

    /**
     * Sets the width of the column; the nodes right of it move along. Without grow the next column
     * takes up the difference, so the table keeps its width. Tells whether the width changed.
     */
    public boolean setWidth(TableGroupCore.Column column, double width, boolean grow) {
        double old = column.getWidth();
        ContentMove move = new ContentMove(tableOf(column), true);
        column.setWidth(width);
        List siblings = ((TableGroupCore.ColumnContainerCore) column.getParent()).getColumns();
        int next = column.getIndex() + 1;
        // Without grow, the next sibling absorbs the change. Old 100, new 120, neighbour 80 gives
        // 80 - 120 + 100 = 60. The last column has no next sibling, so the table grows anyway.
        if (!grow && next < siblings.size()) {
            TableGroupCore.Column neighbour = (TableGroupCore.Column) siblings.get(next);
            // Uses the column's width as read back after setWidth, not the requested width.
            neighbour.setWidth(neighbour.getWidth() - column.getWidth() + old);
        }
        move.finish();
        // Compares the width read back, so setting the same width returns false.
        return column.getWidth() != old;
    }

    public boolean setHeight(TableGroupCore.Row row, double height, boolean grow) {
        double old = row.getHeight();
        ContentMove move = new ContentMove(tableOf(row), false);
        row.setHeight(height);
        List siblings = ((TableGroupCore.RowContainerCore) row.getParent()).getRows();
        int next = row.getIndex() + 1;
        if (!grow && next < siblings.size()) {
            TableGroupCore.Row neighbour = (TableGroupCore.Row) siblings.get(next);
            neighbour.setHeight(neighbour.getHeight() - row.getHeight() + old);
        }
        move.finish();
        return row.getHeight() != old;
    }

    private static TableGroupCore tableOf(Object element) {
        // Anything that is not a ColumnList is cast to RowList; any other type fails that cast.
        return element instanceof TableGroupCore.ColumnList ? ((TableGroupCore.ColumnList) element).getTableNode()
                : ((TableGroupCore.RowList) element).getTableNode();
    }

    /**
     * Returns the innermost columns of the table, from left to right.
     */
    private static List allColumns(TableGroupCore table) {
        List columns = new ArrayList();
        addLeafColumns(table.getTable().getColumns(), columns);
        return columns;
    }

    private static void addLeafColumns(List list, List columns) {
        for (Iterator it = list.iterator(); it.hasNext();) {
            TableGroupCore.Column column = (TableGroupCore.Column) it.next();
            // Only columns without sub-columns are kept, so each node is tracked under the
            // innermost column holding it.
            if (column.columnCount() == 0) {
                columns.add(column);
            } else {
                addLeafColumns(column.getColumns(), columns);
            }
        }
    }

    private static List allRows(TableGroupCore table) {
        List rows = new ArrayList();
        addLeafRows(table.getTable().getRows(), rows);
        return rows;
    }

    private static void addLeafRows(List list, List rows) {
        for (Iterator it = list.iterator(); it.hasNext();) {
            TableGroupCore.Row row = (TableGroupCore.Row) it.next();
            if (row.rowCount() == 0) {
                rows.add(row);
            } else {
                addLeafRows(row.getRows(), rows);
            }
        }
    }

    /**
     * Anything that is not a Column is cast to Row.
     */
    private static Rectangle2D boundsOf(Object item) {
        return item instanceof TableGroupCore.Column ? ((TableGroupCore.Column) item).calculateBounds()
                : ((TableGroupCore.Row) item).calculateBounds();
    }

    /**
     * The innermost columns (or rows) of a table with their positions and nodes before a change;
     * finish moves the nodes each column (row) held by as much as it moved.
     */
    private final class ContentMove {
        private final TableGroupCore table;
        private final boolean columns;
        private final List items;
        private final double[] before;
        private final List contents = new ArrayList();

        ContentMove(TableGroupCore table, boolean columns) {
            this.table = table;
            this.columns = columns;
            // Positions and node lists are taken now, before the change, so nodes follow the
            // column or row they were in.
            items = columns ? allColumns(table) : allRows(table);
            before = new double[items.size()];
            for (int i = 0; i < before.length; i++) {
                Rectangle2D box = boundsOf(items.get(i));
                before[i] = columns ? box.getX() : box.getY();
            }
            for (Iterator it = items.iterator(); it.hasNext();) {
                Object item = it.next();
                contents.add(columns ? ((TableGroupCore.Column) item).getNodes() : ((TableGroupCore.Row) item).getNodes());
            }
        }

        void finish() {
            // A table without a node moves nothing.
            GraphView graph = table.getNode() == null ? null : (GraphView) table.getNode().getGraph();
            for (int i = 0; graph != null && i < before.length; i++) {
                Rectangle2D box = boundsOf(items.get(i));
                // A leaf column at x 200 before and 220 after moves its nodes by 20 along x. Rows
                // move only along y.
                double delta = (columns ? box.getX() : box.getY()) - before[i];
                // Bends are not moved here.
                moveContents(graph, (NodeList2) contents.get(i), null, columns ? delta : 0, columns ? 0 : delta);
            }
        }
    }
}
