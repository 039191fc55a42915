package app.layout.data.binding;

import api.DataProvider2;
import api.EdgeCursor2;
import api.NodeCursor2;
import api.NodeList2;
import app.layout.AbstractLayouter2;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout stage for a partition grid (the grid and the cell ids of the nodes given by the
 * {@link PartitionGrid2} providers): after the core layouter, the nodes of each cell (a node's
 * first cell) keep their arrangement but move as a block into their cell. A row is as high as
 * its highest block plus its insets, at least its minimum height; a column as wide as its widest
 * block; rows and columns follow each other without gaps from the upper left of the drawing.
 * The rows and columns get their computed places; edges between different cells become
 * straight.
 */
public class ZoneBuilder extends AbstractLayouter2 {

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // The core layouter runs first, so the blocks measure and move its result. Without both
        // grid providers, or on an empty graph, the core result is left unchanged.
        doLayoutCore(graph);
        DataProvider2 grids = graph.getDataProvider(PartitionGrid2.PARTITION_GRID_KEY);
        DataProvider2 cellIds = graph.getDataProvider(PartitionGrid2.PARTITION_CELL_KEY);
        if (grids == null || cellIds == null || graph.isEmpty()) {
            return;
        }
        PartitionGrid2 grid = (PartitionGrid2) grids.get(graph);
        int rowCount = grid.rows().size(), columnCount = grid.columns().size();
        Map cells = new HashMap();
        Map cellOf = new HashMap();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            PartitionCellId2 id = (PartitionCellId2) cellIds.get(nc.node());
            if (id != null) {
                // Cells are numbered row by row. With 3 columns, row 1 and column 2 give cell 5,
                // which is decoded below with / and % by the column count. Nodes without a cell id
                // are neither grouped nor moved.
                Integer cell = Integer.valueOf(id.firstRow() * columnCount + id.firstColumn());
                ((NodeList2) cells.computeIfAbsent(cell, k -> new NodeList2())).add(nc.node());
                cellOf.put(nc.node(), cell);
            }
        }
        double[] heights = new double[rowCount];
        double[] widths = new double[columnCount];
        Map boxes = new HashMap();
        for (Object entry : cells.entrySet()) {
            int cell = ((Integer) ((Map.Entry) entry).getKey()).intValue();
            Rectangle2D box = GraphGeometry.getBoundingBox(graph, ((NodeList2) ((Map.Entry) entry).getValue()).nodes());
            boxes.put(((Map.Entry) entry).getKey(), box);
            RowDescriptor2 row = grid.row(cell / columnCount);
            // A row's height includes its insets, but a column's width has no insets.
            heights[cell / columnCount] = Math.max(heights[cell / columnCount], box.getHeight() + row.topInset() + row.bottomInset());
            widths[cell % columnCount] = Math.max(widths[cell % columnCount], box.getWidth());
        }
        // The grid starts at the upper left of all nodes as the core left them, including nodes
        // without a cell.
        Rectangle2D all = GraphGeometry.getBoundingBox(graph, graph.nodes());
        double y = all.getY();
        for (int r = 0; r < rowCount; r++) {
            // The minimum is applied after the block heights, so a row without blocks gets exactly
            // its minimum height. A column without blocks gets width 0.
            heights[r] = Math.max(heights[r], grid.row(r).minimumHeight());
            grid.row(r).setComputed(y, heights[r]);
            y += heights[r];
        }
        double x = all.getX();
        for (int c = 0; c < columnCount; c++) {
            grid.column(c).setComputed(x, widths[c]);
            x += widths[c];
        }
        for (Object entry : cells.entrySet()) {
            int cell = ((Integer) ((Map.Entry) entry).getKey()).intValue();
            Rectangle2D box = (Rectangle2D) boxes.get(((Map.Entry) entry).getKey());
            RowDescriptor2 row = grid.row(cell / columnCount);
            // Each block moves so that its left edge is at its column's position and its top is
            // the row's position plus the top inset.
            GraphGeometry.moveNodes(graph, ((NodeList2) ((Map.Entry) entry).getValue()).nodes(),
                    grid.column(cell % columnCount).computedPosition() - box.getX(), row.computedPosition() + row.topInset() - box.getY());
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Object sourceCell = cellOf.get(ec.edge().source());
            // A source without a cell always resets the path. Only edges whose two ends lie in the
            // same cell are left alone.
            if (sourceCell == null || !sourceCell.equals(cellOf.get(ec.edge().target()))) {
                GraphGeometry.resetPath(graph, ec.edge());
            }
        }
    }
}
