/*
 * Writes a table group node to GraphML and reads it back, including its column and row trees and
 * any labels bound to a column or row. On writing, a fresh NodeIds is registered in a wrapped
 * context. The base class then writes the node and its labels, and writeTable emits a Table
 * element with default sizes, insets and nested Columns and Rows. Column and row labels refer to
 * their column or row through the same NodeIds, so an id matches wherever it is written. On
 * reading, parse registers a NodeRegistry and reads the Table element before handing the node to
 * the base class. Because of that order, every id is registered before CustomLabelReader looks it
 * up while parsing labels. Most branches test the static BranchFlags values, and the comments
 * below trace the path taken when both are false.
 */
package app.graphml.resource;

import api.Graph2;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadContextWrapper;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteContextWrapper;
import app.export.graphml.output.WriteException;
import app.geometry.Insets2;
import app.layout.LabelModel;
import app.navigation.AbstractNodeRealizer;
import app.navigation.NodeLabel2;
import app.navigation.table.TableGroupCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides Input/Output support for table nodes.
 */
public class TableNodeSerializer extends NodeSerializer {
    public static boolean switchFlag;

    public java.lang.String getName() {
        return "TableNode";
    }

    /**
     * Returns the realizer type handled here; write, parse and readNodeLabel cast the realizer
     * they receive to this class without checking.
     */
    public Class getRealizerClass()
    {
        return TableGroupCore.class;
    }

    /**
     * The NodeIds instance is shared by the label writing in super.write and by writeTable. A
     * column or row therefore gets the same id in its label's ModelParameter and in its Column or
     * Row element, whichever of the two asks first.
     */
    public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
        // A new NodeIds per call means numbering restarts at column_0 and row_0 for every table
        // node written, so ids are only unique within one node.
        WriteContextWrapper wrapper = new WriteContextWrapper(context);
        // ids handed out to columns and rows while writing
        wrapper.register(NodeIds.class, new NodeIds());
        // The base class writes first, and labels written there may be the first to request an id
        // from NodeIds, so ids can be fixed before the Table element exists.
        super.write(realizer, writer, wrapper);
        writeTable((TableGroupCore) realizer, writer, wrapper);
    }

    /**
     * Writes a Table.
     */
    protected void writeTable(TableGroupCore tableNode, GraphMLWriter writer, WriteContext context)
    {
        // The Table element stays open until the end of this method, so the insets, columns and
        // rows written below nest inside it.
        writer.writeStartElement("Table", "http://www.yworks.com/xml/graphml").writeAttribute("defaultMinimumColumnWidth", tableNode.getDefaultMinimumColumnWidth()).writeAttribute("defaultColumnWidth", tableNode.getDefaultColumnWidth()).writeAttribute("defaultMinimumRowHeight", tableNode.getDefaultMinimumRowHeight()).writeAttribute("defaultRowHeight", tableNode.getDefaultRowHeight()).writeAttribute("autoResizeTable", tableNode.isAutoResizeTable());
        writeInsets(tableNode.getDefaultColumnInsets(), "DefaultColumnInsets", writer);
        writeInsets(tableNode.getDefaultRowInsets(), "DefaultRowInsets", writer);
        // These are the table's own insets, written under the name Insets and distinct from the
        // per-column and per-row defaults written just above.
        TableGroupCore.Table table = tableNode.getTable();
        writeInsets(table.getInsets(), "Insets", writer);
        // Columns are written before rows, but readTable dispatches on element names, so the order
        // is not needed for reading.
        writeColumns(table.getColumns(), writer, context);
        writeRows(table.getRows(), writer, context);
        writer.writeEndElement();
    }

    /**
     * With both BranchFlags false, an empty list writes nothing, not even an empty Columns
     * element. Otherwise one Columns element is opened, each column is written through writeColumn
     * in list order, and the element is closed once the iterator is exhausted.
     */
    private void writeColumns(List columns, GraphMLWriter writer, WriteContext context)
    {
        boolean reversed = BranchFlags.reversed;
        boolean toggled = BranchFlags.toggled;
        if (!reversed) {
            if (columns.isEmpty()) {
                return;
            }
            writer.writeStartElement("Columns", "http://www.yworks.com/xml/graphml");
        }
        Iterator iterator = columns.iterator();
        while (true) {
            // The inner loop below decides what happens next. A column just written leads back to
            // the outer loop for the next one, and an exhausted iterator leads to the close.
            boolean finished = !iterator.hasNext();
            if (!finished) {
                writeColumn((TableGroupCore.Column) iterator.next(), writer, context);
            }
            while (true) {
                if (!finished) {
                    if (!reversed && toggled) {
                        return;
                    }
                    if (toggled) {
                        finished = true;
                        continue;
                    }
                    break;
                }
                if (!reversed) {
                    // The Columns element is closed exactly once, after the last column has been
                    // written.
                    writer.writeEndElement();
                    return;
                }
                finished = false;
            }
        }
    }

    /**
     * Writes one Column element with its id, sizes and insets, then recurses through writeColumns
     * for its child columns. A column tree therefore becomes nested Column and Columns elements,
     * and leaf columns get no Columns element because empty lists are skipped.
     */
    protected void writeColumn(TableGroupCore.Column column, GraphMLWriter writer, WriteContext context) {
        GraphMLWriter element = writer.writeStartElement("Column", "http://www.yworks.com/xml/graphml");
        // The id comes from the NodeIds registered in write, so it is the same string any label
        // bound to this column uses as its parameter id.
        element.writeAttribute("id", ((NodeIds) context.lookup(NodeIds.class)).columnId(column)).writeAttribute("minimumWidth", column.getMinimumWidth()).writeAttribute("width", column.getWidth());
        writeInsets(column.getInsets(), "Insets", writer);
        // Recursion depth follows the depth of the column tree.
        writeColumns(column.getColumns(), writer, context);
        writer.writeEndElement();
    }

    /**
     * Mirrors writeColumns for rows. With both BranchFlags false, an empty list writes nothing;
     * otherwise it opens one Rows element, writes each row through writeRow and closes the element
     * after the last.
     */
    private void writeRows(List rows, GraphMLWriter writer, WriteContext context)
    {
        boolean reversed = BranchFlags.reversed;
        boolean toggled = BranchFlags.toggled;
        if (!reversed) {
            if (rows.isEmpty()) {
                return;
            }
            writer.writeStartElement("Rows", "http://www.yworks.com/xml/graphml");
        }
        Iterator iterator = rows.iterator();
        while (true) {
            boolean finished = !iterator.hasNext();
            if (!finished) {
                writeRow((TableGroupCore.Row) iterator.next(), writer, context);
            }
            while (true) {
                if (!finished) {
                    if (!reversed && toggled) {
                        return;
                    }
                    if (toggled) {
                        finished = true;
                        continue;
                    }
                    break;
                }
                if (!reversed) {
                    // The Rows element is closed only once the iterator is exhausted.
                    writer.writeEndElement();
                    return;
                }
                finished = false;
            }
        }
    }

    /**
     * Writes one Row element with its id from NodeIds, its minimum height and height, and its
     * insets. It then recurses through writeRows for the child rows, so a nested row tree becomes
     * nested Row and Rows elements.
     */
    protected void writeRow(TableGroupCore.Row row, GraphMLWriter writer, WriteContext context)
    {
        GraphMLWriter element = writer.writeStartElement("Row", "http://www.yworks.com/xml/graphml");
        element.writeAttribute("id", ((NodeIds) context.lookup(NodeIds.class)).rowId(row)).writeAttribute("minimumHeight", row.getMinimumHeight()).writeAttribute("height", row.getHeight());
        writeInsets(row.getInsets(), "Insets", writer);
        writeRows(row.getRows(), writer, context);
        writer.writeEndElement();
    }

    /**
     * Writes an empty element with the caller's name and the four inset values. The attribute
     * names are the ones parseInsets looks up.
     */
    private void writeInsets(Insets2 insets, String name, GraphMLWriter writer)
    {
        writer.writeStartElement(name, "http://www.yworks.com/xml/graphml").writeAttribute("top", insets.top).writeAttribute("left", insets.left).writeAttribute("bottom", insets.bottom).writeAttribute("right", insets.right).writeEndElement();
    }

    /**
     * With both BranchFlags false, a label whose model is a ColumnLabelModel is written by a
     * NodeLabelWriter in column mode, and one with a RowLabelModel by a NodeLabelWriter in row
     * mode. Any other model goes to the base class. A label is written exactly once on that path,
     * because each branch returns after its writer.
     */
    protected void writeNodeLabel(NodeLabel2 label, GraphMLWriter writer, WriteContext context) throws WriteException {
        boolean reversed = BranchFlags.reversed;
        boolean toggled = BranchFlags.toggled;
        LabelModel model = (LabelModel) label.getLabelModel();
        // The column model is tested first; only a non-column model is then tested against
        // RowLabelModel.
        boolean matches = (model instanceof TableGroupCore.ColumnLabelModel);
        if (!reversed) {
            if (matches) {
                new NodeLabelWriter(true).write(label, writer, context);
                if (!toggled) {
                    return;
                }
                matches = (model instanceof TableGroupCore.RowLabelModel);
            } else {
                matches = (model instanceof TableGroupCore.RowLabelModel);
            }
            if (!matches) {
                super.writeNodeLabel(label, writer, context);
                return;
            }
            new NodeLabelWriter(false).write(label, writer, context);
            // With toggled false this leaves matches false, so the check below returns without
            // calling the base class a second time.
            matches = toggled;
        }
        if (!matches) {
            return;
        }
        super.writeNodeLabel(label, writer, context);
    }

    public void parse(AbstractNodeRealizer realizer, Node node, ReadContext context) throws ReadException {
        boolean reversed = BranchFlags.reversed;
        // A fresh NodeRegistry per node means label ids resolve only against columns and rows read
        // from this node's own Table element.
        ReadContextWrapper wrapper = new ReadContextWrapper(context);
        // maps the ids found in the document to the columns and rows read
        wrapper.register(NodeRegistry.class, new NodeRegistry());
        TableGroupCore tableNode = (TableGroupCore) realizer;
        // Without a Table child the table is left as it is, and the labels are still read by the
        // base class.
        Node tableElement = NodeLookup.findChild(node, "Table", "http://www.yworks.com/xml/graphml");
        if (tableElement != null) {
            // The table is read before super.parse so that every column and row id is already in
            // the registry when a label refers to it.
            readTable(tableNode, tableElement, wrapper);
        }
        // auto resizing stays off while the rest of the node is read
        boolean autoResize = tableNode.isAutoResizeTable();
        if (!reversed) {
            if (autoResize) {
                tableNode.setAutoResizeTable(false);
            }
            super.parse(realizer, node, wrapper);
        }
        // Auto resizing is turned back on only if it was on before, so a table that read false
        // stays off.
        if (autoResize) {
            tableNode.setAutoResizeTable(true);
        }
    }

    /**
     * Each default size is taken from its attribute, or from the node's current value when the
     * attribute is absent. For example, with no defaultColumnWidth attribute and a current default
     * of 80, columnWidth is 80; the node's default is then zeroed while children are read and set
     * back to 80 at the end. Malformed numbers throw NumberFormatException from
     * Double.parseDouble.
     */
    public void readTable(final TableGroupCore tableNode, Node node, final ReadContext context)
    {
        boolean reversed = BranchFlags.reversed;
        int toggled = BranchFlags.toggled ? 1 : 0;
        NamedNodeMap attributes = node.getAttributes();
        Node item = attributes.getNamedItem("defaultColumnWidth");
        double columnWidth;
        if (!reversed) {
            // Falling back to the current value keeps a default unchanged when the document omits
            // it.
            if (item == null) {
                columnWidth = tableNode.getDefaultColumnWidth();
            } else {
                columnWidth = Double.parseDouble(item.getNodeValue());
            }
        } else {
            columnWidth = Double.parseDouble(item.getNodeValue());
        }

        // the defaults are cleared while the content is read and restored afterwards
        double minimumColumnWidth;
        if (!reversed) {
            // Each default is zeroed only after its fallback has been read; zeroing first would
            // make the fallback return 0.
            tableNode.setDefaultColumnWidth(0.0D);
            item = attributes.getNamedItem("defaultMinimumColumnWidth");
            if (item != null) {
                minimumColumnWidth = Double.parseDouble(item.getNodeValue());
            } else {
                minimumColumnWidth = tableNode.getDefaultMinimumColumnWidth();
            }
        } else {
            minimumColumnWidth = tableNode.getDefaultMinimumColumnWidth();
        }

        double rowHeight;
        if (!reversed) {
            tableNode.setDefaultMinimumColumnWidth(0.0D);
            item = attributes.getNamedItem("defaultRowHeight");
            if (item != null) {
                rowHeight = Double.parseDouble(item.getNodeValue());
            } else {
                rowHeight = tableNode.getDefaultRowHeight();
            }
        } else {
            rowHeight = tableNode.getDefaultRowHeight();
        }

        double minimumRowHeight;
        if (!reversed) {
            tableNode.setDefaultRowHeight(0.0D);
            item = attributes.getNamedItem("defaultMinimumRowHeight");
            if (item != null) {
                minimumRowHeight = Double.parseDouble(item.getNodeValue());
            } else {
                minimumRowHeight = tableNode.getDefaultMinimumRowHeight();
            }
        } else {
            minimumRowHeight = tableNode.getDefaultMinimumRowHeight();
        }

        boolean autoResize;
        if (!reversed) {
            tableNode.setDefaultMinimumRowHeight(0.0D);
            item = attributes.getNamedItem("autoResizeTable");
            if (item != null) {
                // Boolean.valueOf yields true only for the text true, ignoring case, so any other
                // value reads as false.
                autoResize = Boolean.valueOf(item.getNodeValue()).booleanValue();
            } else {
                autoResize = tableNode.isAutoResizeTable();
            }
        } else {
            autoResize = tableNode.isAutoResizeTable();
        }

        // The default insets are saved and set to null, and auto resizing is turned off, so that
        // none of them act on columns and rows while those are created.
        Insets2 columnInsets = tableNode.getDefaultColumnInsets();
        tableNode.setDefaultColumnInsets((Insets2) null);
        Insets2 rowInsets = tableNode.getDefaultRowInsets();
        tableNode.setDefaultRowInsets((Insets2) null);
        tableNode.setAutoResizeTable(false);
        // The array lets the visitor replace the defaults. Its starting values are the saved ones,
        // so a document without DefaultColumnInsets or DefaultRowInsets keeps the node's previous
        // insets.
        final Insets2[] defaultInsets = {columnInsets, rowInsets};
        // With both BranchFlags false, each child is matched by local name against the five known
        // elements and handled once. Unknown elements are ignored, and every child returns true,
        // so the visit covers all children.
        visitChildren(node, new ChildVisitor() {
            public boolean accept(Node child)
            {
                boolean reversed = BranchFlags.reversed;
                boolean toggled = BranchFlags.toggled;
                String localName = child.getLocalName();
                boolean matches = "DefaultColumnInsets".equals(localName);
                if (!reversed) {
                    if (matches) {
                        defaultInsets[0] = TableNodeSerializer.parseInsets(child);
                        if (!toggled) {
                            return true;
                        }
                    }
                    matches = "DefaultRowInsets".equals(localName);
                }
                if (!reversed) {
                    if (matches) {
                        defaultInsets[1] = TableNodeSerializer.parseInsets(child);
                        if (!toggled) {
                            return true;
                        }
                    }
                    matches = "Insets".equals(localName);
                }
                if (!reversed) {
                    if (matches) {
                        // The table's own insets are applied at once, while the two default insets
                        // are held back and applied after the visit.
                        tableNode.getTable().setInsets(TableNodeSerializer.parseInsets(child));
                        if (!toggled) {
                            return true;
                        }
                    }
                    matches = "Columns".equals(localName);
                }
                if (!reversed) {
                    if (matches) {
                        readColumns((TableGroupCore.ColumnContainerCore) tableNode.getTable(), child, context);
                        if (!toggled) {
                            return true;
                        }
                    }
                    matches = "Rows".equals(localName);
                }
                if (reversed) {
                    return matches;
                }
                if (matches) {
                    readRows((TableGroupCore.RowContainerCore) tableNode.getTable(), child, context);
                }
                return true;
            }
        });
        // Defaults are restored in a fixed order after all children are read, and auto resizing
        // comes last, after the columns, rows and defaults are in place.
        tableNode.setDefaultColumnInsets(defaultInsets[0]);
        tableNode.setDefaultRowInsets(defaultInsets[1]);
        tableNode.setDefaultColumnWidth(columnWidth);
        tableNode.setDefaultMinimumColumnWidth(minimumColumnWidth);
        tableNode.setDefaultRowHeight(rowHeight);
        tableNode.setDefaultMinimumRowHeight(minimumRowHeight);
        tableNode.setAutoResizeTable(autoResize);

        // Graph2.switchCount and Graph2.switchActive change here only through BranchFlags; with
        // both flags false neither of them changes.
        if (!reversed) {
            if (toggled != 0) {
                Graph2.switchCount = Graph2.switchCount + 1;
            }
        } else {
            Graph2.switchCount = toggled + 1;
        }

        if (reversed) {
            Graph2.switchActive = !Graph2.switchActive;
        }
    }

    /**
     * Each child element of the Columns element goes to a ColumnReader built for this serializer,
     * the container and the context.
     */
    private void readColumns(TableGroupCore.ColumnContainerCore container, Node node, ReadContext context)
    {
        visitChildren(node, new ColumnReader(this, container, context));
    }

    /**
     * The id is registered first, then minimumWidth and width, each only if present. After that
     * the column element's own children are visited: Insets sets the column insets, and a nested
     * Columns element recurses through readColumns with this column as container.
     */
    protected void readColumn(final TableGroupCore.Column column, Node node, final ReadContext context)
    {
        boolean reversed = BranchFlags.reversed;
        NamedNodeMap attributes = node.getAttributes();
        Node item = attributes.getNamedItem("id");
        if (!reversed) {
            // HashMap.put means a repeated id in one Table replaces the earlier column, so labels
            // then resolve to the later one.
            if (item != null) {
                ((NodeRegistry) context.lookup(NodeRegistry.class)).putColumn(item.getNodeValue(), column);
            }
            item = attributes.getNamedItem("minimumWidth");
        }
        if (!reversed) {
            if (item != null) {
                // Minimum width is applied before width.
                column.setMinimumWidth(Double.parseDouble(item.getNodeValue()));
            }
            item = attributes.getNamedItem("width");
        }
        if (!reversed) {
            if (item != null) {
                column.setWidth(Double.parseDouble(item.getNodeValue()));
            }
            // The child visit below runs over the column element itself, not over an attribute.
            item = node;
        }
        visitChildren(item, new ChildVisitor() {
            public boolean accept(Node child)
            {
                boolean reversed = BranchFlags.reversed;
                String localName = child.getLocalName();
                boolean matches = "Insets".equals(localName);
                if (!reversed) {
                    if (matches) {
                        column.setInsets(TableNodeSerializer.parseInsets(child));
                        if (!BranchFlags.toggled) {
                            return true;
                        }
                    }
                    matches = "Columns".equals(localName);
                }
                if (reversed) {
                    return matches;
                }
                if (matches) {
                    // The column is cast to a container so that its children attach to it rather
                    // than to the table.
                    readColumns((TableGroupCore.ColumnContainerCore) column, child, context);
                }
                return true;
            }
        });
    }

    /**
     * Each child element of the Rows element goes to a RowReader built for this serializer, the
     * container and the context.
     */
    private void readRows(TableGroupCore.RowContainerCore container, Node node, ReadContext context)
    {
        visitChildren(node, new RowReader(this, container, context));
    }

    /**
     * Same steps as readColumn for rows: the id is registered in the NodeRegistry, then
     * minimumHeight and height are applied if present. Among the children, Insets sets the row
     * insets and a nested Rows element recurses through readRows.
     */
    protected void readRow(final TableGroupCore.Row row, Node node, final ReadContext context)
    {
        boolean reversed = BranchFlags.reversed;
        NamedNodeMap attributes = node.getAttributes();
        Node item = attributes.getNamedItem("id");
        if (!reversed) {
            // A repeated row id replaces the earlier row in the registry.
            if (item != null) {
                ((NodeRegistry) context.lookup(NodeRegistry.class)).putRow(item.getNodeValue(), row);
            }
            item = attributes.getNamedItem("minimumHeight");
        }
        if (!reversed) {
            if (item != null) {
                row.setMinimumHeight(Double.parseDouble(item.getNodeValue()));
            }
            item = attributes.getNamedItem("height");
        }
        if (!reversed) {
            if (item != null) {
                row.setHeight(Double.parseDouble(item.getNodeValue()));
            }
            // The child visit below runs over the row element itself.
            item = node;
        }
        visitChildren(item, new ChildVisitor() {
            public boolean accept(Node child)
            {
                boolean reversed = BranchFlags.reversed;
                String localName = child.getLocalName();
                boolean matches = "Insets".equals(localName);
                if (!reversed) {
                    if (matches) {
                        row.setInsets(TableNodeSerializer.parseInsets(child));
                        if (!BranchFlags.toggled) {
                            return true;
                        }
                    }
                    matches = "Rows".equals(localName);
                }
                if (reversed) {
                    return matches;
                }
                if (matches) {
                    readRows((TableGroupCore.RowContainerCore) row, child, context);
                }
                return true;
            }
        });
    }

    /**
     * Each absent attribute leaves its side at 0. For example, an element with top 2 and right 5
     * only yields insets (2, 0, 0, 5), passed in the order top, left, bottom, right.
     */
    private static Insets2 parseInsets(Node node)
    {
        boolean reversed = BranchFlags.reversed;
        NamedNodeMap attributes = node.getAttributes();
        Node item = attributes.getNamedItem("top");
        double top = 0.0D;
        if (!reversed) {
            if (item != null) {
                top = Double.parseDouble(item.getNodeValue());
            }
            item = attributes.getNamedItem("left");
        }
        double left = 0.0D;
        if (!reversed) {
            if (item != null) {
                left = Double.parseDouble(item.getNodeValue());
            }
            item = attributes.getNamedItem("bottom");
        }
        double bottom = 0.0D;
        if (!reversed) {
            if (item != null) {
                bottom = Double.parseDouble(item.getNodeValue());
            }
            item = attributes.getNamedItem("right");
        }
        double right = 0.0D;
        if (!reversed) {
            if (item != null) {
                right = Double.parseDouble(item.getNodeValue());
            }
        } else {
            right = Double.parseDouble(item.getNodeValue());
        }
        return new Insets2(top, left, bottom, right);
    }

    /**
     * Reads a node label; labels that use the column or row label model are read here,
     * all others by the base class.
     */
    protected void readNodeLabel(AbstractNodeRealizer realizer, Node node, ReadContext context) throws ReadException {
        if (CustomLabelReader.isCustomLabelModel(node)) {
            // The reader keeps the table node so that the new label is created by the table
            // itself.
            CustomLabelReader reader = new CustomLabelReader((TableGroupCore) realizer);
            NodeLabel2 label = reader.createLabel(context, node);
            reader.parseLabel(context, node, label);
            // The label is added only after parseLabel returns, so a label whose model fails to
            // parse is never attached.
            realizer.addLabel(label);
            // With toggled false, a custom column or row label is not passed on to the base class,
            // so it is read only once.
            if (!BranchFlags.toggled) {
                return;
            }
        }
        super.readNodeLabel(realizer, node, context);
    }

    /**
     * Passes the child elements in the GraphML namespace to the visitor until it returns false.
     */
    private static void visitChildren(Node node, ChildVisitor visitor) {
        // With both BranchFlags false, the loop walks every child node by index and skips text,
        // comments and elements of other namespaces. It ends when the list is exhausted or the
        // visitor returns false. A null child list visits nothing.
        boolean reversed = BranchFlags.reversed;
        boolean toggled = BranchFlags.toggled;
        NodeList childNodes = node.getChildNodes();
        if (childNodes != null) {
            int index = 0;
            int length = childNodes.getLength();
            boolean stop;
            do {
                if (index >= length) {
                    return;
                }
                Node child = childNodes.item(index);
                stop = true;
                if (!reversed) {
                    if (child.getNodeType() == Node.ELEMENT_NODE
                            && "http://www.yworks.com/xml/graphml".equals(child.getNamespaceURI())) {
                        if (!visitor.accept(child)) {
                            return;
                        }
                    }
                    // The index advances after every child, matched or not.
                    index++;
                    stop = toggled;
                }
            } while (!stop);
        }
    }

    /**
     * Receives child elements; returning false ends the visit.
     */
    interface ChildVisitor
    {
        /**
         * Return true to go on to the next child, or false to stop the visit.
         */
        boolean accept(Node node);
    }

    /**
     * Reads labels whose model is a column or row label model: the label comes from the table, and
     * parseModel replaces the generic model parsing.
     */
    private static final class CustomLabelReader extends NodeLabelParser {
        /**
         * The table node used to create labels.
         */
        private final TableGroupCore table;

        CustomLabelReader(TableGroupCore table) {
            this.table = table;
        }

        /**
         * Collects the first column or row model element under LabelModel and the first matching
         * parameter element under ModelParameter. It then reads offset from the model element and
         * id, inside and a position from the parameter element, and sets the model and a parameter
         * on the label. A column model needs verticalPosition and a row model needs
         * horizontalPosition. Any missing piece throws IllegalArgumentException naming the
         * element.
         */
        protected void parseModel(final ReadContext context, Node node, final NodeLabel2 label) {
            boolean reversed = BranchFlags.reversed;
            int toggled = BranchFlags.toggled ? 1 : 0;
            // The starting names are placeholders that cannot pass the prefix test below, so
            // finding nothing ends in the not-applicable exception.
            final String[] names = {"ModelName", "ParameterName"};
            // Arrays let the anonymous visitors hand their results back to this method.
            final Node[] nodes = {null, null};
            Node item = node;
            notApplicable:
            {
                if (!reversed) {
                    // collects the label model element and the model parameter element
                    TableNodeSerializer.visitChildren(item, new ChildVisitor() {
                        public boolean accept(Node child) {
                            boolean reversed = BranchFlags.reversed;
                            String localName = child.getLocalName();
                            boolean matches = "LabelModel".equals(localName);
                            if (!reversed) {
                                if (matches) {
                                    TableNodeSerializer.visitChildren(child, new ChildVisitor() {
                                        public boolean accept(Node modelNode) {
                                            boolean reversed = BranchFlags.reversed;
                                            String modelName = modelNode.getLocalName();
                                            boolean found = "ColumnNodeLabelModel".equals(modelName);
                                            if (!reversed) {
                                                // Other model elements are skipped, and the visit
                                                // continues.
                                                if (!found && !"RowNodeLabelModel".equals(modelName)) {
                                                    return true;
                                                }
                                                names[0] = modelName;
                                                nodes[0] = modelNode;
                                                // Returning false ends the inner visit, so only the
                                                // first column or row model element is kept.
                                                found = false;
                                            }
                                            return found;
                                        }
                                    });
                                    if (!BranchFlags.toggled) {
                                        return true;
                                    }
                                }
                                matches = "ModelParameter".equals(localName);
                            }
                            if (reversed) {
                                return matches;
                            }
                            if (matches) {
                                TableNodeSerializer.visitChildren(child, new ChildVisitor() {
                                    public boolean accept(Node parameterNode) {
                                        boolean reversed = BranchFlags.reversed;
                                        String parameterName = parameterNode.getLocalName();
                                        boolean found = "ColumnNodeLabelModelParameter".equals(parameterName);
                                        if (!reversed) {
                                            if (!found && !"RowNodeLabelModelParameter".equals(parameterName)) {
                                                return true;
                                            }
                                            names[1] = parameterName;
                                            nodes[1] = parameterNode;
                                            // Only the first matching parameter element is kept.
                                            found = false;
                                        }
                                        return found;
                                    }
                                });
                            }
                            return true;
                        }
                    });
                    // A parameter must belong to the model found. ColumnNodeLabelModelParameter
                    // starts with ColumnNodeLabelModel and passes, while a row parameter under a
                    // column model fails and reaches the not-applicable exception.
                    if (!names[1].startsWith(names[0])) {
                        break notApplicable;
                    }
                    // The offset attribute is read from the model element, not from the parameter
                    // element.
                    item = nodes[0].getAttributes().getNamedItem("offset");
                }
                missingOffset:
                {
                    if (!reversed) {
                        if (item == null) {
                            break missingOffset;
                        }
                    }
                    double offset = Double.parseDouble(item.getNodeValue());
                    if (toggled == 0) {
                        NamedNodeMap attributes = nodes[1].getAttributes();
                        Node attribute = attributes.getNamedItem("id");
                        missingId:
                        {
                            if (!reversed) {
                                if (attribute == null) {
                                    break missingId;
                                }
                            }
                            // The id is looked up in the NodeRegistry below; an id never
                            // registered by readColumn or readRow gives null from the map.
                            String id = attribute.getNodeValue();
                            if (!reversed) {
                                if (toggled != 0) {
                                    break missingId;
                                }
                                attribute = attributes.getNamedItem("inside");
                            }
                            missingInside:
                            {
                                if (!reversed) {
                                    if (attribute == null) {
                                        break missingInside;
                                    }
                                }
                                // Any value other than true, ignoring case, reads as false.
                                boolean inside = Boolean.valueOf(attribute.getNodeValue()).booleanValue();
                                int columnModel = toggled;
                                if (!reversed) {
                                    if (columnModel != 0) {
                                        break missingInside;
                                    }
                                    // Column or row is chosen by the model element's name, which
                                    // the prefix test has already tied to the parameter element.
                                    columnModel = names[0].startsWith("Column") ? 1 : 0;
                                }
                                int state;
                                checked:
                                {
                                    counted:
                                    {
                                        rowModel:
                                        {
                                            if (columnModel != 0) {
                                                Node verticalItem = attributes.getNamedItem("verticalPosition");
                                                missingVertical:
                                                {
                                                    if (!reversed) {
                                                        if (verticalItem == null) {
                                                            break missingVertical;
                                                        }
                                                    }
                                                    double verticalPosition = Double.parseDouble(verticalItem.getNodeValue());
                                                    if (!reversed) {
                                                        if (toggled != 0) {
                                                            break missingVertical;
                                                        }
                                                        // The new model carries the offset, and the
                                                        // parameter combines the registered column, inside
                                                        // and the vertical position.
                                                        label.setModel(new TableGroupCore.ColumnLabelModel(offset));
                                                    }
                                                    label.setModelParameter(TableGroupCore.ColumnLabelModel.createParameter(
                                                            ((NodeRegistry) context.lookup(NodeRegistry.class)).getColumn(id), inside,
                                                            verticalPosition));
                                                    state = toggled;
                                                    if (!reversed) {
                                                        if (state != 0) {
                                                            break rowModel;
                                                        }
                                                        break counted;
                                                    }
                                                    break checked;
                                                }
                                                // For example, a ColumnNodeLabelModelParameter
                                                // without verticalPosition gives the message Missing
                                                // "verticalPosition" attribute for node
                                                // ColumnNodeLabelModelParameter.
                                                throw new IllegalArgumentException(new StringBuffer()
                                                        .append("Missing \"verticalPosition\" attribute for node ")
                                                        .append(names[1]).append(".").toString());
                                            }
                                        }
                                        Node horizontalItem = attributes.getNamedItem("horizontalPosition");
                                        missingHorizontal:
                                        {
                                            if (!reversed) {
                                                if (horizontalItem == null) {
                                                    break missingHorizontal;
                                                }
                                            }
                                            double horizontalPosition = Double.parseDouble(horizontalItem.getNodeValue());
                                            if (!reversed) {
                                                if (toggled != 0) {
                                                    break missingHorizontal;
                                                }
                                                // The row case mirrors the column case, using the
                                                // registered row and the horizontal position.
                                                label.setModel(new TableGroupCore.RowLabelModel(offset));
                                            }
                                            label.setModelParameter(TableGroupCore.RowLabelModel.createParameter(
                                                    ((NodeRegistry) context.lookup(NodeRegistry.class)).getRow(id), inside,
                                                    horizontalPosition));
                                            state = toggled;
                                            if (!reversed) {
                                                if (state != 0) {
                                                    break notApplicable;
                                                }
                                                break counted;
                                            }
                                            break checked;
                                        }
                                        throw new IllegalArgumentException(new StringBuffer()
                                                .append("Missing \"horizontalPosition\" attribute for node ")
                                                .append(names[1]).append(".").toString());
                                    }
                                    // On the successful path, state takes the value of
                                    // Graph2.switchCount.
                                    state = Graph2.switchCount;
                                }
                                updateFlags:
                                {
                                    // A non-zero Graph2.switchCount with toggled false sets
                                    // BranchFlags.toggled to true, while a zero count leaves it as
                                    // it is. The flag is read by every method in this class.
                                    if (!reversed) {
                                        if (state == 0) {
                                            break updateFlags;
                                        }
                                        state = toggled;
                                    }
                                    if (!reversed) {
                                        state = state != 0 ? 0 : 1;
                                    }
                                    BranchFlags.toggled = state != 0;
                                }
                                // When Graph2.switchActive is set, BranchFlags.reversed becomes
                                // the opposite of the value read at the start of this call.
                                if (Graph2.switchActive) {
                                    BranchFlags.reversed = !reversed;
                                }
                                return;
                            }
                            throw new IllegalArgumentException(new StringBuffer()
                                    .append("Missing \"inside\" attribute for node ").append(names[1]).append(".")
                                    .toString());
                        }
                        throw new IllegalArgumentException(new StringBuffer()
                                .append("Missing \"id\" attribute for node ").append(names[1]).append(".").toString());
                    }
                }
                // Only this message names the model element; the messages for the other attributes
                // name the parameter element.
                throw new IllegalArgumentException(new StringBuffer().append("Missing \"offset\" attribute for node ")
                        .append(names[0]).append(".").toString());
            }
            throw new IllegalArgumentException("Model parameter not applicable for label model.");
        }

        /**
         * The label is created by the table node passed to the constructor; context and node are
         * not used.
         */
        protected NodeLabel2 createLabel(final ReadContext context, Node node) {
            return table.createLabel();
        }

        /**
         * Tells whether the label element uses a custom model that is a column or row label model.
         */
        static boolean isCustomLabelModel(Node node)
        {
            // Returns true only when the modelName attribute is custom and the LabelModel child
            // contains a ColumnNodeLabelModel or RowNodeLabelModel element. Labels with any other
            // custom model, or without a LabelModel child, are left to the base class.
            Node modelName = node.getAttributes().getNamedItem("modelName");
            if (modelName != null) {
                boolean custom = "custom".equals(modelName.getNodeValue());
                if (BranchFlags.reversed) {
                    return custom;
                }
                if (custom) {
                    Node labelModel = NodeLookup.findChild(node, "LabelModel", "http://www.yworks.com/xml/graphml");
                    if (labelModel != null) {
                        final boolean[] result = {false};
                        TableNodeSerializer.visitChildren(labelModel, new ChildVisitor() {
                            public boolean accept(Node child) {
                                boolean reversed = BranchFlags.reversed;
                                String localName = child.getLocalName();
                                boolean matches = "ColumnNodeLabelModel".equals(localName);
                                if (!reversed) {
                                    if (!matches && !"RowNodeLabelModel".equals(localName)) {
                                        return true;
                                    }
                                    result[0] = true;
                                    // Returning false stops the visit at the first column or row
                                    // model element found.
                                    matches = false;
                                }
                                return matches;
                            }
                        });
                        return result[0];
                    }
                }
            }
            return false;
        }
    }

    /**
     * Writes a label in the element layout that CustomLabelReader reads back, as either a column
     * or a row label.
     */
    private static final class NodeLabelWriter extends NodeLabelSerializer {
        /**
         * True selects the column element names and the ColumnLabelModel casts, and false selects
         * the row ones.
         */
        private final boolean columnLabel;

        NodeLabelWriter(boolean columnLabel)
        {
            this.columnLabel = columnLabel;
        }

        /**
         * Wraps the inherited attribute writing in a NodeLabel element.
         */
        void write(NodeLabel2 label, GraphMLWriter writer, WriteContext context) throws WriteException {
            writer.writeStartElement("NodeLabel", "http://www.yworks.com/xml/graphml");
            writeAttributes(label, writer, context);
            writer.writeEndElement();
        }

        /**
         * With both BranchFlags false, writes LabelModel with one column or row model element
         * carrying the offset. It then writes ModelParameter with the matching parameter element
         * carrying id, inside and a position. The parameter element names start with the model
         * element names, which the prefix test in parseModel relies on.
         */
        protected void writeModel(NodeLabel2 label, GraphMLWriter writer, WriteContext context)
        {
            boolean reversed = BranchFlags.reversed;
            boolean toggled = BranchFlags.toggled;
            writer.writeStartElement("LabelModel", "http://www.yworks.com/xml/graphml");
            if (!reversed) {
                if (columnLabel) {
                    writer.writeStartElement("ColumnNodeLabelModel", "http://www.yworks.com/xml/graphml");
                    // The cast matches the columnLabel choice made in writeNodeLabel, where the
                    // model was tested as a ColumnLabelModel.
                    writer.writeAttribute("offset", ((TableGroupCore.ColumnLabelModel) label.getLabelModel()).getOffset());
                    writer.writeEndElement();
                    if (toggled) {
                        writer.writeStartElement("RowNodeLabelModel", "http://www.yworks.com/xml/graphml");
                        writer.writeAttribute("offset", ((TableGroupCore.RowLabelModel) label.getLabelModel()).getOffset());
                        writer.writeEndElement();
                    }
                    writer.writeEndElement();
                } else {
                    writer.writeStartElement("RowNodeLabelModel", "http://www.yworks.com/xml/graphml");
                    writer.writeAttribute("offset", ((TableGroupCore.RowLabelModel) label.getLabelModel()).getOffset());
                    writer.writeEndElement();
                    writer.writeEndElement();
                }
            } else {
                writer.writeAttribute("offset", ((TableGroupCore.RowLabelModel) label.getLabelModel()).getOffset());
                writer.writeEndElement();
                writer.writeEndElement();
            }

            // The same NodeIds used for Column and Row elements, so the id written here names the
            // column or row in the Table element.
            NodeIds ids = (NodeIds) context.lookup(NodeIds.class);
            Object parameter = label.getModelParameter();
            writer.writeStartElement("ModelParameter", "http://www.yworks.com/xml/graphml");
            if (!reversed) {
                if (columnLabel) {
                    writer.writeStartElement("ColumnNodeLabelModelParameter", "http://www.yworks.com/xml/graphml");
                    // If this label asks first, the id is assigned here and reused later when
                    // writeColumn writes the column.
                    writer.writeAttribute("id", ids.columnId(TableGroupCore.ColumnLabelModel.getColumn(label)));
                    writer.writeAttribute("inside", TableGroupCore.ColumnLabelModel.isInside(parameter));
                    writer.writeAttribute("verticalPosition", TableGroupCore.ColumnLabelModel.getVerticalPosition(parameter));
                    writer.writeEndElement();
                    // In the column case with toggled false, this closes ModelParameter and
                    // returns, so the row part below is not written.
                    if (!toggled) {
                        writer.writeEndElement();
                        return;
                    }
                }
                writer.writeStartElement("RowNodeLabelModelParameter", "http://www.yworks.com/xml/graphml");
                writer.writeAttribute("id", ids.rowId(TableGroupCore.RowLabelModel.getRow(label)));
                writer.writeAttribute("inside", TableGroupCore.RowLabelModel.isInside(parameter));
                writer.writeAttribute("horizontalPosition", TableGroupCore.RowLabelModel.getHorizontalPosition(parameter));
            }
            // In the row case these close the row parameter element and then ModelParameter.
            writer.writeEndElement();
            writer.writeEndElement();
        }
    }

    /**
     * Maps the ids found in the document to the columns and rows read. Columns and rows use
     * separate maps, so the same id string may name one of each.
     */
    private static final class NodeRegistry
    {
        final Map columns;
        final Map rows;

        NodeRegistry()
        {
            columns = new HashMap();
            rows = new HashMap();
        }

        void putColumn(String id, TableGroupCore.Column column)
        {
            columns.put(id, column);
        }

        TableGroupCore.Column getColumn(String id)
        {
            return (TableGroupCore.Column) columns.get(id);
        }

        void putRow(String id, TableGroupCore.Row row)
        {
            rows.put(id, row);
        }

        TableGroupCore.Row getRow(String id)
        {
            return (TableGroupCore.Row) rows.get(id);
        }
    }

    /**
     * Hands out ids on first request and repeats them afterwards. The number is the map size
     * before insertion, so the first column gets column_0 and the second column_1. A repeated
     * request for the first column still returns column_0.
     */
    private static final class NodeIds {
        final Map columnIds;
        final Map rowIds;

        NodeIds()
        {
            columnIds = new HashMap();
            rowIds = new HashMap();
        }

        String columnId(TableGroupCore.Column column)
        {
            String id = (String) columnIds.get(column);
            if (!BranchFlags.reversed) {
                if (id == null) {
                    // Since entries are never removed here, the size grows by one per new column
                    // and ids within one NodeIds never repeat.
                    id = new StringBuffer().append("column_").append(Integer.toString(columnIds.size())).toString();
                    columnIds.put(column, id);
                }
            }
            return id;
        }

        String rowId(TableGroupCore.Row row)
        {
            String id = (String) rowIds.get(row);
            if (!BranchFlags.reversed) {
                if (id == null) {
                    // Row ids are counted separately from column ids, so the first row is row_0
                    // even after many columns.
                    id = new StringBuffer().append("row_").append(Integer.toString(rowIds.size())).toString();
                    rowIds.put(row, id);
                }
            }
            return id;
        }
    }

}
