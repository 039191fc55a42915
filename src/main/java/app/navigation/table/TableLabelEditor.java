/*
 * Handles clicks on table headers in a graph view and selects the header's label.
 * isValidStartPosition and startsEditing use the same header hit test as mouse2DEventHappened, so
 * editing starts only where the handler would find a column or row. The handler looks up the hit
 * element's label by its model parameter, creates and configures one if none exists and creation
 * is allowed, then makes that label the only selected item.
 */
package app.navigation.table;

import app.navigation.GraphView;
import app.navigation.Mouse2DEventImpl;
import app.navigation.NodeLabel2;
import java.awt.event.MouseEvent;

/**
 * Picks the header label of a column or row for editing by a click on the header: the label is
 * selected, so label editing takes it; a header without a label gets a new one if label creation is
 * enabled.
 */
public class TableLabelEditor extends TableEditor {
    private boolean labelCreationEnabled = true;
    /**
     * False by default; it is passed as the third argument to every column and row header lookup
     * here.
     */
    private boolean extendedLabelHitEnabled;

    public TableLabelEditor(GraphView graph) {
        super(graph);
    }

    public boolean isLabelCreationEnabled() {
        return labelCreationEnabled;
    }

    public void setLabelCreationEnabled(boolean enabled) {
        labelCreationEnabled = enabled;
    }

    public boolean isExtendedLabelHitEnabled() {
        return extendedLabelHitEnabled;
    }

    /**
     * With the extended hit a click anywhere in a column or row picks its label.
     */
    public void setExtendedLabelHitEnabled(boolean enabled) {
        extendedLabelHitEnabled = enabled;
    }

    public boolean isValidStartPosition(double x, double y) {
        return columnHeaderAt(x, y, extendedLabelHitEnabled) != null || rowHeaderAt(x, y, extendedLabelHitEnabled) != null;
    }

    public boolean startsEditing(Mouse2DEventImpl event) {
        return event.getId() == MouseEvent.MOUSE_CLICKED && isValidStartPosition(event.getX(), event.getY());
    }

    public void mouse2DEventHappened(Mouse2DEventImpl event) {
        if (event.getId() != MouseEvent.MOUSE_CLICKED) {
            return;
        }
        TableGroupCore table = tableAt(event.getX(), event.getY());
        TableGroupCore.Column column = columnHeaderAt(event.getX(), event.getY(), extendedLabelHitEnabled);
        // The row is looked up only when no column header was hit, so a point on both a column and
        // a row header picks the column.
        TableGroupCore.Row row = column == null ? rowHeaderAt(event.getX(), event.getY(), extendedLabelHitEnabled) : null;
        if (column == null && row == null) {
            return;
        }
        NodeLabel2 label = headerLabel(table, column != null ? (Object) column : row);
        if (label == null && labelCreationEnabled) {
            label = table.createLabel();
            if (column != null) {
                // The new label is configured with the column's top inset, or the row's left
                // inset, and is added to the table only after it has been configured.
                table.configureColumnLabel(label, column, true, column.getInsets().top);
            } else {
                table.configureRowLabel(label, row, true, row.getInsets().left);
            }
            table.addLabel(label);
        }
        if (label != null) {
            // Clearing the selection first leaves the label as the only selected item, so label
            // editing acts on it alone.
            graph.clearSelection();
            graph.setItemSelected(label, true);
            graph.updateViews();
        }
    }

    /**
     * Scans the labels in order and returns the first whose model parameter is a LabelParameter
     * holding this exact element, compared by reference rather than equals; returns null if none
     * match, including when the table has no labels.
     */
    private static NodeLabel2 headerLabel(TableGroupCore table, Object element) {
        for (int i = 0; i < table.labelCount(); i++) {
            Object parameter = table.getLabel(i).getModelParameter();
            if (parameter instanceof TableGroupCore.LabelParameter && ((TableGroupCore.LabelParameter) parameter).element == element) {
                return table.getLabel(i);
            }
        }
        return null;
    }
}
