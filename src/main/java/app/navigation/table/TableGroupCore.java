package app.navigation.table;

import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.geometry.Insets2;
import app.layout.LabelModel;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;
import app.navigation.NodeLabel2;
import app.navigation.hierarchy.NodeHierarchy;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A group node laid out as a table: columns side by side from the left and rows one below the
 * other from the top, inside the table's insets. Columns and rows may hold nested columns and rows
 * inside their own insets (where their header labels go). The node is as large as its top-level
 * columns and rows together; setting its size resizes the last column and row. The child nodes of
 * the group lie in the cells.
 */
public class TableGroupCore extends GroupNodeRealizerDelegate {
    /**
     * Columns and rows read these defaults when they are created, so changing them leaves existing
     * ones as they are.
     */
    private double defaultColumnWidth = 100;
    private double defaultMinimumColumnWidth = 20;
    private Insets2 defaultColumnInsets = new Insets2(20, 0, 0, 0);
    private double defaultRowHeight = 100;
    private double defaultMinimumRowHeight = 20;
    private Insets2 defaultRowInsets = new Insets2(0, 20, 0, 0);
    private boolean autoResizeTable;
    private final Table table = new Table();

    public TableGroupCore() {
    }

    public TableGroupCore(AbstractNodeRealizer source) {
        super(source);
        // Only another table node brings columns and rows. The Insets2 objects are shared with the
        // source, and sizes go straight into the fields without minimums being applied again.
        if (source instanceof TableGroupCore) {
            TableGroupCore other = (TableGroupCore) source;
            defaultColumnWidth = other.defaultColumnWidth;
            defaultMinimumColumnWidth = other.defaultMinimumColumnWidth;
            defaultColumnInsets = other.defaultColumnInsets;
            defaultRowHeight = other.defaultRowHeight;
            defaultMinimumRowHeight = other.defaultMinimumRowHeight;
            defaultRowInsets = other.defaultRowInsets;
            autoResizeTable = other.autoResizeTable;
            table.insets = other.table.insets;
            copyColumns(other.table, table);
            copyRows(other.table.rows, table.rows);
            // The node is sized to the copied table once, after all columns and rows are in.
            updateTableBounds();
        }
    }

    private static void copyColumns(ColumnList from, ColumnList to) {
        // Each copy is added before its nested columns, so the nested columns land inside the copy
        // in the same order.
        for (Iterator it = from.columns.iterator(); it.hasNext();) {
            Column source = (Column) it.next();
            Column copy = to.addColumn();
            copy.width = source.width;
            copy.minimumWidth = source.minimumWidth;
            copy.insets = source.insets;
            copyColumns(source, copy);
        }
    }

    private static void copyRows(RowList from, RowList to) {
        for (Iterator it = from.rows.iterator(); it.hasNext();) {
            Row source = (Row) it.next();
            Row copy = to.addRow();
            copy.height = source.height;
            copy.minimumHeight = source.minimumHeight;
            copy.insets = source.insets;
            copyRows(source, copy);
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new TableGroupCore(source);
    }

    public Table getTable() {
        return table;
    }

    public double getDefaultColumnWidth() {
        return defaultColumnWidth;
    }

    public void setDefaultColumnWidth(double width) {
        defaultColumnWidth = width;
    }

    public double getDefaultMinimumColumnWidth() {
        return defaultMinimumColumnWidth;
    }

    public void setDefaultMinimumColumnWidth(double width) {
        defaultMinimumColumnWidth = width;
    }

    public Insets2 getDefaultColumnInsets() {
        return defaultColumnInsets;
    }

    public void setDefaultColumnInsets(Insets2 insets) {
        defaultColumnInsets = insets;
    }

    public double getDefaultRowHeight() {
        return defaultRowHeight;
    }

    public void setDefaultRowHeight(double height) {
        defaultRowHeight = height;
    }

    public double getDefaultMinimumRowHeight() {
        return defaultMinimumRowHeight;
    }

    public void setDefaultMinimumRowHeight(double height) {
        defaultMinimumRowHeight = height;
    }

    public Insets2 getDefaultRowInsets() {
        return defaultRowInsets;
    }

    public void setDefaultRowInsets(Insets2 insets) {
        defaultRowInsets = insets;
    }

    public boolean isAutoResizeTable() {
        return autoResizeTable;
    }

    /**
     * With auto resizing the table grows its last column and row when its content grows past them.
     */
    public void setAutoResizeTable(boolean autoResizeTable) {
        this.autoResizeTable = autoResizeTable;
    }

    /**
     * Sizes the node to its top-level columns and rows and the table insets; a table without columns
     * (rows) keeps its width (height).
     */
    public void updateTableBounds() {
        // A closed group keeps its size and is not fitted to the table.
        if (isGroupClosed()) {
            return;
        }
        Insets2 insets = table.insets;
        // With left and right insets of 10 and columns of 100 and 80, the width is 200.
        double width = table.columns.isEmpty() ? getWidth() : insets.left + insets.right + sumWidths(table.columns);
        double height = table.rows.rows.isEmpty() ? getHeight() : insets.top + insets.bottom + sumHeights(table.rows.rows);
        super.setSize(width, height);
    }

    private static double sumWidths(List columns) {
        double sum = 0;
        for (Iterator it = columns.iterator(); it.hasNext();) {
            sum += ((Column) it.next()).getWidth();
        }
        return sum;
    }

    private static double sumHeights(List rows) {
        double sum = 0;
        for (Iterator it = rows.iterator(); it.hasNext();) {
            sum += ((Row) it.next()).getHeight();
        }
        return sum;
    }

    /**
     * Gives the difference to the last column and row (not below their minimum sizes), then sizes
     * the node to the table.
     */
    public void setSize(double width, double height) {
        // Because && binds tighter than ||, a plain resize happens when the group is closed or
        // when there are neither columns nor rows.
        if (isGroupClosed() || table.columns.isEmpty() && table.rows.rows.isEmpty()) {
            super.setSize(width, height);
            return;
        }
        Insets2 insets = table.insets;
        if (!table.columns.isEmpty()) {
            Column last = (Column) table.columns.get(table.columns.size() - 1);
            // With no insets and columns of 100 and 80, a width of 250 makes the last column 150.
            // A width of 90 would make it -10, so it stops at its minimum, 20 by default.
            last.setWidth(last.getWidth() + width - insets.left - insets.right - sumWidths(table.columns));
        }
        if (!table.rows.rows.isEmpty()) {
            Row last = (Row) table.rows.rows.get(table.rows.rows.size() - 1);
            last.setHeight(last.getHeight() + height - insets.top - insets.bottom - sumHeights(table.rows.rows));
        }
        super.setSize(width, height);
        // This fits the node to the table again, so a size the minimums refuse ends up larger: the
        // 90 above gives 120. A table without columns keeps the width that was asked for.
        updateTableBounds();
    }

    public void setFrame(double x, double y, double width, double height) {
        // Both forms go through setSize, so the last column and row take any change of size.
        setLocation(x, y);
        setSize(width, height);
    }

    public void setFrame(Rectangle2D frame) {
        setFrame(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
    }

    /**
     * A table keeps its own bounds; with auto resizing it only grows so that its content fits.
     */
    public void updateAutoBounds() {
        // The dirty flag is cleared even when nothing changes.
        setBoundsDirty(false);
        Rectangle2D content = getMinimalAutoBounds();
        if (!autoResizeTable || content == null) {
            return;
        }
        Rectangle2D bounds = getBoundingBox();
        // The union only ever grows the box, and setFrame hands the growth to the last column and
        // row.
        if (!bounds.contains(content)) {
            bounds.add(content);
            setFrame(bounds);
        }
    }

    /**
     * Returns a new label that belongs to this node but is not added to it.
     */
    public NodeLabel2 createLabel() {
        NodeLabel2 label = new NodeLabel2();
        label.setOwner(this);
        return label;
    }

    /**
     * Makes the label the header of the column: it uses the column label model inside the column.
     * An automatic setup makes the column's top inset as high as the label, at least insetsTop.
     */
    public void configureColumnLabel(NodeLabel2 label, Column column, boolean isAutomatic, double insetsTop) {
        label.setModel(new ColumnLabelModel());
        label.setModelParameter(ColumnLabelModel.createParameter(column, true, 0));
        Insets2 insets = column.getInsets();
        // Only an automatic setup looks at the label: a label 30 high with insetsTop 20 gives a
        // top inset of 30. Otherwise the inset is exactly insetsTop.
        double top = isAutomatic ? Math.max(insetsTop, label.getHeight()) : insetsTop;
        // The other three insets are kept, and setInsets fits the node to the table again.
        column.setInsets(new Insets2(top, insets.left, insets.bottom, insets.right));
    }

    /**
     * Makes the label the header of the row: it uses the row label model inside the row. An
     * automatic setup makes the row's left inset as wide as the label, at least insetsLeft.
     */
    public void configureRowLabel(NodeLabel2 label, Row row, boolean isAutomatic, double insetsLeft) {
        label.setModel(new RowLabelModel());
        label.setModelParameter(RowLabelModel.createParameter(row, true, 0));
        Insets2 insets = row.getInsets();
        // A label 50 wide with insetsLeft 20 gives a left inset of 50 in an automatic setup.
        double left = isAutomatic ? Math.max(insetsLeft, label.getWidth()) : insetsLeft;
        row.setInsets(new Insets2(insets.top, left, insets.bottom, insets.right));
    }

    /**
     * Returns the child nodes of this table node whose centers lie in the box.
     */
    NodeList2 nodesIn(Rectangle2D box) {
        NodeList2 nodes = new NodeList2();
        Node2 node = getNode();
        // Without a graph node or a node hierarchy the list stays empty.
        NodeHierarchy hierarchy = node == null ? null : NodeHierarchy.forGraph(node.getGraph());
        if (hierarchy == null) {
            return nodes;
        }
        GraphView graph = (GraphView) node.getGraph();
        for (NodeCursor2 nc = hierarchy.getChildren(node).nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            // Only direct children are tested, and only by their centers, so a child lying across
            // two columns counts for the one holding its center.
            if (box.contains(realizer.getCenterX(), realizer.getCenterY())) {
                nodes.add(nc.node());
            }
        }
        return nodes;
    }

    public void writeState(ObjectOutputStream stream) throws IOException {
        super.writeState(stream);
        // readState reads the same values in the same order, so any change here needs the same
        // change there.
        stream.writeDouble(defaultColumnWidth);
        stream.writeDouble(defaultMinimumColumnWidth);
        // Insets are written as a double array of top, left, bottom and right, the order toInsets
        // expects.
        stream.writeObject(toArray(defaultColumnInsets));
        stream.writeDouble(defaultRowHeight);
        stream.writeDouble(defaultMinimumRowHeight);
        stream.writeObject(toArray(defaultRowInsets));
        stream.writeBoolean(autoResizeTable);
        stream.writeObject(toArray(table.insets));
        writeColumns(stream, table.columns);
        writeRows(stream, table.rows.rows);
    }

    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);
        defaultColumnWidth = stream.readDouble();
        defaultMinimumColumnWidth = stream.readDouble();
        defaultColumnInsets = toInsets((double[]) stream.readObject());
        defaultRowHeight = stream.readDouble();
        defaultMinimumRowHeight = stream.readDouble();
        defaultRowInsets = toInsets((double[]) stream.readObject());
        autoResizeTable = stream.readBoolean();
        table.insets = toInsets((double[]) stream.readObject());
        // The lists are cleared first so the columns and rows read in do not come after the ones
        // already present.
        table.columns.clear();
        table.rows.rows.clear();
        readColumns(stream, table);
        readRows(stream, table.rows);
        // Fields are read straight in, with no minimum applied, and the node is sized once at the
        // end.
        updateTableBounds();
    }

    private static double[] toArray(Insets2 insets) {
        return new double[] {insets.top, insets.left, insets.bottom, insets.right};
    }

    private static Insets2 toInsets(double[] values) {
        // The array needs at least four values.
        return new Insets2(values[0], values[1], values[2], values[3]);
    }

    private static void writeColumns(ObjectOutputStream stream, List columns) throws IOException {
        // Each list is written as its count, then for each column its width, minimum, insets and
        // nested columns, depth first.
        stream.writeInt(columns.size());
        for (Iterator it = columns.iterator(); it.hasNext();) {
            Column column = (Column) it.next();
            stream.writeDouble(column.width);
            stream.writeDouble(column.minimumWidth);
            stream.writeObject(toArray(column.insets));
            writeColumns(stream, column.columns);
        }
    }

    private static void readColumns(ObjectInputStream stream, ColumnList parent) throws IOException, ClassNotFoundException {
        // A count of zero or less reads no columns.
        for (int count = stream.readInt(); count > 0; count--) {
            // addColumn gives the current defaults, which the next lines overwrite.
            Column column = parent.addColumn();
            column.width = stream.readDouble();
            column.minimumWidth = stream.readDouble();
            column.insets = toInsets((double[]) stream.readObject());
            readColumns(stream, column);
        }
    }

    private static void writeRows(ObjectOutputStream stream, List rows) throws IOException {
        stream.writeInt(rows.size());
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Row row = (Row) it.next();
            stream.writeDouble(row.height);
            stream.writeDouble(row.minimumHeight);
            stream.writeObject(toArray(row.insets));
            writeRows(stream, row.rows);
        }
    }

    private static void readRows(ObjectInputStream stream, RowList parent) throws IOException, ClassNotFoundException {
        for (int count = stream.readInt(); count > 0; count--) {
            Row row = parent.addRow();
            row.height = stream.readDouble();
            row.minimumHeight = stream.readDouble();
            row.insets = toInsets((double[]) stream.readObject());
            readRows(stream, row);
        }
    }

    /**
     * Something that holds columns: the table or a column.
     */
    public interface ColumnContainerCore {
        Column addColumn();

        Column addColumn(int index);

        Column getColumn(int index);

        int columnCount();

        List getColumns();
    }

    /**
     * Something that holds rows: the table or a row.
     */
    public interface RowContainerCore {
        Row addRow();

        Row addRow(int index);

        Row getRow(int index);

        int rowCount();

        List getRows();
    }

    /**
     * The table and every column share this code, so top-level and nested columns are handled
     * alike. As an inner class it belongs to one table node.
     */
    abstract class ColumnList implements ColumnContainerCore {
        final List columns = new ArrayList();

        TableGroupCore getTableNode() {
            return TableGroupCore.this;
        }

        public Column addColumn() {
            return addColumn(columns.size());
        }

        /**
         * Inserts a column with the table's default settings at the index.
         */
        public Column addColumn(int index) {
            // The index may run from 0 to the count; outside that range ArrayList throws
            // IndexOutOfBoundsException.
            Column column = new Column(this);
            columns.add(index, column);
            updateTableBounds();
            return column;
        }

        public Column getColumn(int index) {
            return (Column) columns.get(index);
        }

        public int columnCount() {
            return columns.size();
        }

        public List getColumns() {
            // This is a read-only view that follows later changes. Changes go through the add,
            // move and remove methods.
            return Collections.unmodifiableList(columns);
        }
    }

    abstract class RowList implements RowContainerCore {
        final List rows = new ArrayList();

        TableGroupCore getTableNode() {
            return TableGroupCore.this;
        }

        public Row addRow() {
            return addRow(rows.size());
        }

        /**
         * Inserts a row with the table's default settings at the index.
         */
        public Row addRow(int index) {
            Row row = new Row(this);
            rows.add(index, row);
            updateTableBounds();
            return row;
        }

        public Row getRow(int index) {
            return (Row) rows.get(index);
        }

        public int rowCount() {
            return rows.size();
        }

        public List getRows() {
            return Collections.unmodifiableList(rows);
        }
    }

    /**
     * A column; its width includes its insets, or is its insets and nested columns when it has
     * nested columns.
     */
    public class Column extends ColumnList {
        ColumnList parent;
        /**
         * The stored width only counts while the column has no nested columns.
         */
        double width = defaultColumnWidth;
        double minimumWidth = defaultMinimumColumnWidth;
        /**
         * The new column shares the defaultColumnInsets object until setInsets replaces it.
         */
        Insets2 insets = defaultColumnInsets;
        private boolean selected;

        Column(ColumnList parent) {
            this.parent = parent;
        }

        public ColumnContainerCore getParent() {
            return parent;
        }

        /**
         * Moves the column to the end of another container of the same table.
         */
        public void setParent(ColumnContainerCore container) {
            // The container has to be the table or a column, since it is cast to ColumnList.
            parent.columns.remove(this);
            parent = (ColumnList) container;
            parent.columns.add(this);
            updateTableBounds();
        }

        public int getIndex() {
            return parent.columns.indexOf(this);
        }

        public void setIndex(int index) {
            // The index counts the list without this column. The table is not resized, because the
            // order leaves the width sums as they are.
            parent.columns.remove(this);
            parent.columns.add(index, this);
        }

        public void remove() {
            // Nested columns go with it.
            parent.columns.remove(this);
            updateTableBounds();
        }

        /**
         * Returns the child nodes of the table that lie in this column.
         */
        public NodeList2 getNodes() {
            return nodesIn(calculateBounds());
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public double getMinimumWidth() {
            return minimumWidth;
        }

        public void setMinimumWidth(double minimumWidth) {
            this.minimumWidth = minimumWidth;
        }

        public double getWidth() {
            // With insets of 5 and 5 and nested columns of 40 and 60, the width is 110 whatever
            // the stored width is.
            return columns.isEmpty() ? width : insets.left + insets.right + sumWidths(columns);
        }

        /**
         * Sets the width, not below the minimum; with nested columns the last one takes the change.
         */
        public void setWidth(double width) {
            if (columns.isEmpty()) {
                // A width of 10 with a minimum of 20 stores 20.
                this.width = Math.max(width, minimumWidth);
            } else {
                Column last = (Column) columns.get(columns.size() - 1);
                // The change passes down to the innermost last column and stops at its minimum, so
                // the result may be wider than asked.
                last.setWidth(last.getWidth() + width - getWidth());
            }
            updateTableBounds();
        }

        public Insets2 getInsets() {
            return insets;
        }

        public void setInsets(Insets2 insets) {
            this.insets = insets;
            updateTableBounds();
        }

        /**
         * Returns the column's box: from its left border to its right border, and as high as the
         * table (or the parent column) inside its insets.
         */
        public Rectangle2D calculateBounds() {
            // This walks up through the parent columns to the node's box and the table insets, so
            // each call costs more the deeper the column lies.
            Rectangle2D box = parent instanceof Column ? ((Column) parent).calculateBounds() : getBoundingBox();
            Insets2 parentInsets = parent instanceof Column ? ((Column) parent).insets : table.insets;
            double x = box.getX() + parentInsets.left;
            for (int i = 0; i < getIndex(); i++) {
                // With the table at x 0, a left inset of 10 and columns of 100 and 80, the second
                // column starts at 110.
                x += ((Column) parent.columns.get(i)).getWidth();
            }
            // The column spans the whole height inside the parent's insets, and its own top inset,
            // the header, lies inside this box.
            return new Rectangle2D.Double(x, box.getY() + parentInsets.top, getWidth(),
                    box.getHeight() - parentInsets.top - parentInsets.bottom);
        }
    }

    /**
     * A row; its height includes its insets, or is its insets and nested rows when it has nested
     * rows.
     */
    public class Row extends RowList {
        RowList parent;
        double height = defaultRowHeight;
        double minimumHeight = defaultMinimumRowHeight;
        Insets2 insets = defaultRowInsets;
        private boolean selected;

        Row(RowList parent) {
            this.parent = parent;
        }

        public RowContainerCore getParent() {
            // Top-level rows are held in table.rows, a separate list, so the table itself is given
            // back as their container.
            return parent == table.rows ? table : (RowContainerCore) parent;
        }

        /**
         * Moves the row to the end of another container of the same table.
         */
        public void setParent(RowContainerCore container) {
            parent.rows.remove(this);
            // The table as container maps back to table.rows, the list that holds top-level rows.
            parent = container == table ? table.rows : (RowList) container;
            parent.rows.add(this);
            updateTableBounds();
        }

        public int getIndex() {
            return parent.rows.indexOf(this);
        }

        public void setIndex(int index) {
            parent.rows.remove(this);
            parent.rows.add(index, this);
        }

        public void remove() {
            parent.rows.remove(this);
            updateTableBounds();
        }

        /**
         * Returns the child nodes of the table that lie in this row.
         */
        public NodeList2 getNodes() {
            return nodesIn(calculateBounds());
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public double getMinimumHeight() {
            return minimumHeight;
        }

        public void setMinimumHeight(double minimumHeight) {
            this.minimumHeight = minimumHeight;
        }

        public double getHeight() {
            return rows.isEmpty() ? height : insets.top + insets.bottom + sumHeights(rows);
        }

        /**
         * Sets the height, not below the minimum; with nested rows the last one takes the change.
         */
        public void setHeight(double height) {
            if (rows.isEmpty()) {
                this.height = Math.max(height, minimumHeight);
            } else {
                Row last = (Row) rows.get(rows.size() - 1);
                last.setHeight(last.getHeight() + height - getHeight());
            }
            updateTableBounds();
        }

        public Insets2 getInsets() {
            return insets;
        }

        public void setInsets(Insets2 insets) {
            this.insets = insets;
            updateTableBounds();
        }

        /**
         * Returns the row's box: from its top border to its bottom border, and as wide as the table
         * (or the parent row) inside its insets.
         */
        public Rectangle2D calculateBounds() {
            // For a top-level row the parent is table.rows, which is not a Row, so the node's box
            // and the table insets are used.
            Rectangle2D box = parent instanceof Row ? ((Row) parent).calculateBounds() : getBoundingBox();
            Insets2 parentInsets = parent instanceof Row ? ((Row) parent).insets : table.insets;
            double y = box.getY() + parentInsets.top;
            for (int i = 0; i < getIndex(); i++) {
                y += ((Row) parent.rows.get(i)).getHeight();
            }
            return new Rectangle2D.Double(box.getX() + parentInsets.left, y,
                    box.getWidth() - parentInsets.left - parentInsets.right, getHeight());
        }
    }

    /**
     * The columns and rows of a table node, inside the table insets.
     */
    public class Table extends ColumnList implements RowContainerCore {
        /**
         * The table is a ColumnList itself, so it keeps its rows in an extra RowList and passes
         * the row methods on to it.
         */
        final RowList rows = new RowList() {
        };
        Insets2 insets = new Insets2(0, 0, 0, 0);

        public TableGroupCore getRealizer() {
            return TableGroupCore.this;
        }

        public Row addRow() {
            return rows.addRow();
        }

        public Row addRow(int index) {
            return rows.addRow(index);
        }

        public Row getRow(int index) {
            return rows.getRow(index);
        }

        public int rowCount() {
            return rows.rowCount();
        }

        public List getRows() {
            return rows.getRows();
        }

        public Insets2 getInsets() {
            return insets;
        }

        public void setInsets(Insets2 insets) {
            this.insets = insets;
            updateTableBounds();
        }

        /**
         * Returns the innermost column at the point, or null.
         */
        public Column columnAt(double x, double y) {
            return columnAt(columns, x, y);
        }

        private Column columnAt(List list, double x, double y) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Column column = (Column) it.next();
                // Only the first sibling holding the point is searched; on a shared border that is
                // the later one.
                if (column.calculateBounds().contains(x, y)) {
                    Column inner = columnAt(column.columns, x, y);
                    return inner != null ? inner : column;
                }
            }
            return null;
        }

        /**
         * Returns the innermost row at the point, or null.
         */
        public Row rowAt(double x, double y) {
            return rowAt(rows.rows, x, y);
        }

        private Row rowAt(List list, double x, double y) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Row row = (Row) it.next();
                if (row.calculateBounds().contains(x, y)) {
                    Row inner = rowAt(row.rows, x, y);
                    return inner != null ? inner : row;
                }
            }
            return null;
        }

        /**
         * Returns the column at the center of the node, or null.
         */
        public Column getColumn(Node2 node) {
            AbstractNodeRealizer realizer = ((GraphView) node.getGraph()).getNodeRealizerOf(node);
            // This uses the node's center, as nodesIn does, and searches this table whether or not
            // the node is one of its children.
            return columnAt(realizer.getCenterX(), realizer.getCenterY());
        }

        public Row getRow(Node2 node) {
            AbstractNodeRealizer realizer = ((GraphView) node.getGraph()).getNodeRealizerOf(node);
            return rowAt(realizer.getCenterX(), realizer.getCenterY());
        }

        /**
         * Moves the node horizontally into the column, centered between its insets.
         */
        public void moveToColumn(Node2 node, Column column) {
            AbstractNodeRealizer realizer = ((GraphView) node.getGraph()).getNodeRealizerOf(node);
            Rectangle2D box = column.calculateBounds();
            // A box starting at x 100 and 120 wide, with a left inset of 20, gives 100 + 20 + 100
            // / 2 = 170.
            double center = box.getX() + column.insets.left + (box.getWidth() - column.insets.left - column.insets.right) / 2;
            // Only the x coordinate changes.
            realizer.setCenter(center, realizer.getCenterY());
        }

        /**
         * Moves the node vertically into the row, centered between its insets.
         */
        public void moveToRow(Node2 node, Row row) {
            AbstractNodeRealizer realizer = ((GraphView) node.getGraph()).getNodeRealizerOf(node);
            Rectangle2D box = row.calculateBounds();
            double center = box.getY() + row.insets.top + (box.getHeight() - row.insets.top - row.insets.bottom) / 2;
            realizer.setCenter(realizer.getCenterX(), center);
        }

        public Collection selectedColumns() {
            List selected = new ArrayList();
            collectSelectedColumns(columns, selected);
            return selected;
        }

        /**
         * Columns are collected depth first, each column before its nested ones.
         */
        private void collectSelectedColumns(List list, List selected) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Column column = (Column) it.next();
                if (column.isSelected()) {
                    selected.add(column);
                }
                collectSelectedColumns(column.columns, selected);
            }
        }

        public Collection selectedRows() {
            List selected = new ArrayList();
            collectSelectedRows(rows.rows, selected);
            return selected;
        }

        private void collectSelectedRows(List list, List selected) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Row row = (Row) it.next();
                if (row.isSelected()) {
                    selected.add(row);
                }
                collectSelectedRows(row.rows, selected);
            }
        }
    }

    /**
     * The parameter of a column or row label: its column or row, whether it lies inside, and its
     * position across the header (0 top or left, 1 bottom or right).
     */
    static final class LabelParameter {
        /**
         * This is null in a model's default parameter.
         */
        final Object element;
        final boolean inside;
        final double position;

        LabelParameter(Object element, boolean inside, double position) {
            this.element = element;
            this.inside = inside;
            this.position = position;
        }
    }

    /**
     * Places a label in the header of a column.
     */
    public static class ColumnLabelModel implements LabelModel {
        private final double offset;

        public ColumnLabelModel() {
            this(0);
        }

        public ColumnLabelModel(double offset) {
            this.offset = offset;
        }

        public double getOffset() {
            return offset;
        }

        public Object getDefaultParameter() {
            return createParameter(null, true, 0);
        }

        public static Object createParameter(Column column, boolean inside, double verticalPosition) {
            return new LabelParameter(column, inside, verticalPosition);
        }

        public static Column getColumn(NodeLabel2 label) {
            // A label whose parameter did not come from createParameter makes this throw
            // ClassCastException.
            return (Column) ((LabelParameter) label.getModelParameter()).element;
        }

        public static boolean isInside(Object parameter) {
            return ((LabelParameter) parameter).inside;
        }

        public static double getVerticalPosition(Object parameter) {
            return ((LabelParameter) parameter).position;
        }
    }

    /**
     * Places a label in the header of a row.
     */
    public static class RowLabelModel implements LabelModel {
        private final double offset;

        public RowLabelModel() {
            this(0);
        }

        public RowLabelModel(double offset) {
            this.offset = offset;
        }

        public double getOffset() {
            return offset;
        }

        public Object getDefaultParameter() {
            return createParameter(null, true, 0);
        }

        public static Object createParameter(Row row, boolean inside, double horizontalPosition) {
            return new LabelParameter(row, inside, horizontalPosition);
        }

        public static Row getRow(NodeLabel2 label) {
            return (Row) ((LabelParameter) label.getModelParameter()).element;
        }

        public static boolean isInside(Object parameter) {
            return ((LabelParameter) parameter).inside;
        }

        public static double getHorizontalPosition(Object parameter) {
            return ((LabelParameter) parameter).position;
        }
    }
}
