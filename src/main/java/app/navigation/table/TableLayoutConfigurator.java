/*
 * Saves table state before a layout and restores it afterward. prepareAll records each content
 * node's table, column and row, and each table's auto-resize flag, then forces auto-resize on.
 * restoreAll moves the nodes back and resets the flags. Both calls must go to the same instance,
 * because the state lives in its two maps, and restore empties those maps. The distance,
 * horizontal and compaction settings are only stored and returned by this class.
 */
package app.navigation.table;

import api.Node2;
import api.NodeCursor2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the nodes of tables in their columns and rows across a layout: before it the column and
 * row of each content node are noted, after it each node is put back into them. Auto resizing of
 * the tables is on while the layout runs, so the tables grow around their content.
 */
public class TableLayoutConfigurator {
    private double tableToTableDistance = 20;
    private boolean horizontalLayoutConfiguration;
    private boolean compactionEnabled = true;
    /**
     * Maps each content node to a three-element array of table, column and row; filled by
     * prepareTables and emptied by restoreTables.
     */
    private final Map cells = new HashMap();
    /**
     * Maps each table realizer to its auto-resize flag as it was before prepareAutoResizeTables
     * forced the flag on.
     */
    private final Map autoResizeStates = new HashMap();

    public double getTableToTableDistance() {
        return tableToTableDistance;
    }

    public void setTableToTableDistance(double distance) {
        tableToTableDistance = distance;
    }

    public boolean isHorizontalLayoutConfiguration() {
        return horizontalLayoutConfiguration;
    }

    public void setHorizontalLayoutConfiguration(boolean horizontal) {
        horizontalLayoutConfiguration = horizontal;
    }

    public boolean isCompactionEnabled() {
        return compactionEnabled;
    }

    public void setCompactionEnabled(boolean compactionEnabled) {
        this.compactionEnabled = compactionEnabled;
    }

    public void prepareAll(GraphView graph) {
        prepareTables(graph);
        prepareAutoResizeTables(graph);
    }

    public void restoreAll(GraphView graph) {
        restoreTables(graph);
        restoreAutoResizeTables(graph);
    }

    public void prepareAutoResizeTables(GraphView graph) {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            if (realizer instanceof TableGroupCore) {
                TableGroupCore table = (TableGroupCore) realizer;
                // The old value is saved before auto-resize is forced on, so that restore returns
                // each table to its own setting rather than to one shared value.
                autoResizeStates.put(table, Boolean.valueOf(table.isAutoResizeTable()));
                table.setAutoResizeTable(true);
            }
        }
    }

    public void restoreAutoResizeTables(GraphView graph) {
        for (Iterator it = autoResizeStates.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            ((TableGroupCore) entry.getKey()).setAutoResizeTable(((Boolean) entry.getValue()).booleanValue());
        }
        // Emptying the map means a second restore without a new prepare changes nothing.
        autoResizeStates.clear();
    }

    /**
     * Notes the column and row of every node in a table.
     */
    public void prepareTables(GraphView graph) {
        // Cleared first so entries from an earlier prepare don't carry over into the next restore.
        cells.clear();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            if (!(realizer instanceof TableGroupCore)) {
                continue;
            }
            TableGroupCore.Table table = ((TableGroupCore) realizer).getTable();
            // A node counts as content when it lies within the table realizer's bounding box. If
            // it lies inside the boxes of two tables, the table visited last wins, because put
            // replaces the earlier entry.
            for (NodeCursor2 content = ((TableGroupCore) realizer).nodesIn(realizer.getBoundingBox()).nodes(); content.ok(); content.next()) {
                cells.put(content.node(), new Object[] {table, table.getColumn(content.node()), table.getRow(content.node())});
            }
        }
    }

    /**
     * Puts every noted node back into its column and row.
     */
    public void restoreTables(GraphView graph) {
        for (Iterator it = cells.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Node2 node = (Node2) entry.getKey();
            Object[] cell = (Object[]) entry.getValue();
            // Nodes that no longer belong to this graph are skipped, but their entries are still
            // dropped by the clear below.
            if (node.getGraph() != graph) {
                continue;
            }
            TableGroupCore.Table table = (TableGroupCore.Table) cell[0];
            // A null column or row, as recorded at prepare time, leaves that axis untouched; the
            // column move always runs before the row move.
            if (cell[1] != null) {
                table.moveToColumn(node, (TableGroupCore.Column) cell[1]);
            }
            if (cell[2] != null) {
                table.moveToRow(node, (TableGroupCore.Row) cell[2]);
            }
        }
        cells.clear();
    }
}
