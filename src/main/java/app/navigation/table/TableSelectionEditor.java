package app.navigation.table;

import api.NodeCursor2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.Graph2DSelectionEventImpl;
import app.navigation.Graph2DSelectionListener;
import app.navigation.GraphView;
import app.navigation.Mouse2DEventImpl;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

/**
 * Selects a column or row by a click on its header. Without mixed selection, selecting graph
 * elements unselects the columns and rows and selecting a column or row unselects the graph.
 */
public class TableSelectionEditor extends TableEditor implements Graph2DSelectionListener {
    private byte selectionPolicy;
    private boolean unselectOnTableBorderEnabled = true;
    private boolean mixedSelectionEnabled;
    private boolean extendedSelectionHitEnabled;

    public TableSelectionEditor(GraphView graph) {
        super(graph);
    }

    public byte getSelectionPolicy() {
        return selectionPolicy;
    }

    public void setSelectionPolicy(byte selectionPolicy) {
        this.selectionPolicy = selectionPolicy;
    }

    public boolean isUnselectOnTableBorderEnabled() {
        return unselectOnTableBorderEnabled;
    }

    /**
     * Whether a click into a table outside the headers unselects its columns and rows.
     */
    public void setUnselectOnTableBorderEnabled(boolean enabled) {
        unselectOnTableBorderEnabled = enabled;
    }

    public boolean isMixedSelectionEnabled() {
        return mixedSelectionEnabled;
    }

    public void setMixedSelectionEnabled(boolean enabled) {
        mixedSelectionEnabled = enabled;
    }

    public boolean isExtendedSelectionHitEnabled() {
        return extendedSelectionHitEnabled;
    }

    /**
     * With the extended hit a click anywhere in a column or row selects it, not only at its header.
     */
    public void setExtendedSelectionHitEnabled(boolean enabled) {
        extendedSelectionHitEnabled = enabled;
    }

    public boolean isValidStartPosition(double x, double y) {
        return columnHeaderAt(x, y, extendedSelectionHitEnabled) != null || rowHeaderAt(x, y, extendedSelectionHitEnabled) != null
                || unselectOnTableBorderEnabled && tableAt(x, y) != null;
    }

    public boolean startsEditing(Mouse2DEventImpl event) {
        return event.getId() == MouseEvent.MOUSE_CLICKED && isValidStartPosition(event.getX(), event.getY());
    }

    /**
     * A click on a header selects that column or row alone; a click elsewhere in a table unselects.
     */
    public void mouse2DEventHappened(Mouse2DEventImpl event) {
        if (event.getId() != MouseEvent.MOUSE_CLICKED) {
            return;
        }
        TableGroupCore.Column column = columnHeaderAt(event.getX(), event.getY(), extendedSelectionHitEnabled);
        // Rows are looked up only when no column header is hit.
        TableGroupCore.Row row = column == null ? rowHeaderAt(event.getX(), event.getY(), extendedSelectionHitEnabled) : null;
        // A click off every header, with border unselect disabled, changes nothing.
        if (column == null && row == null && !unselectOnTableBorderEnabled) {
            return;
        }
        // All tables are unselected first, so afterwards the clicked column or row is the only one
        // selected.
        unselectTables();
        if (column != null) {
            column.setSelected(true);
        } else if (row != null) {
            row.setSelected(true);
        }
        // Only a header hit clears the graph; a border click leaves graph elements selected.
        if ((column != null || row != null) && !mixedSelectionEnabled) {
            graph.clearSelection();
        }
        graph.updateViews();
    }

    /**
     * Without mixed selection a selected graph element unselects the columns and rows.
     */
    public void onGraph2DSelectionEvent(Graph2DSelectionEventImpl event) {
        // An empty graph selection, as after clearSelection, leaves columns and rows selected, so
        // a freshly selected header survives clearing the graph.
        if (!mixedSelectionEnabled && !graph.isSelectionEmpty()) {
            unselectTables();
        }
    }

    private void unselectTables() {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            if (realizer instanceof TableGroupCore) {
                TableGroupCore.Table table = ((TableGroupCore) realizer).getTable();
                unselect(table.selectedColumns());
                unselect(table.selectedRows());
            }
        }
    }

    private static void unselect(Collection elements) {
        for (Iterator it = elements.iterator(); it.hasNext();) {
            Object element = it.next();
            // Anything that is not a Column is cast to Row; the collections must hold only these
            // two types.
            if (element instanceof TableGroupCore.Column) {
                ((TableGroupCore.Column) element).setSelected(false);
            } else {
                ((TableGroupCore.Row) element).setSelected(false);
            }
        }
    }
}
