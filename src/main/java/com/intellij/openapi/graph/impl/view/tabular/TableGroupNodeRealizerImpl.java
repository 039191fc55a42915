/*
 * Exposes a delegate table group core through the public TableGroupNodeRealizer interface, and
 * provides public wrappers for the table model it manages: the table, its column and row
 * containers, single columns and rows, and the row and column label models. Each wrapper holds one
 * delegate and forwards every call to it. Public node, label and inset types are unwrapped on the
 * way in, and results are wrapped on the way out. Lists and collections from the delegate are
 * handed back as they are. The realizer also routes serialization and resizing straight to the
 * delegate.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import api.Node2;
import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.NodeLabel2;
import app.navigation.table.TableGroupCore;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.hierarchy.GenericGroupNodeRealizerImpl;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.tabular.TableGroupNodeRealizer;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;

public class TableGroupNodeRealizerImpl extends GenericGroupNodeRealizerImpl implements TableGroupNodeRealizer {
  /**
   * This is the same object given to the GenericGroupNodeRealizerImpl constructor, kept with its
   * TableGroupCore type so table-specific calls need no cast.
   */
  private final TableGroupCore _delegee;

  public TableGroupNodeRealizerImpl(final TableGroupCore delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public boolean isAutoResizeTable() {
    return _delegee.isAutoResizeTable();
  }

  public void setAutoResizeTable(boolean value) {
    _delegee.setAutoResizeTable(value);
  }

  public void updateTableBounds() {
    _delegee.updateTableBounds();
  }

  @Override
  public NodeRealizer createCopy(NodeRealizer realizer) {
    // Unwraps the template realizer to AbstractNodeRealizer, lets the delegate make the copy, and
    // wraps the copy as a public NodeRealizer.
    return (NodeRealizer) GraphBase.wrap(_delegee.createCopy((AbstractNodeRealizer) GraphBase.unwrap(realizer, AbstractNodeRealizer.class)), NodeRealizer.class);
  }

  public Table getTable() {
    // The delegate's table is wrapped as the public Table type, so callers never handle
    // TableGroupCore.Table directly.
    return (Table) GraphBase.wrap(_delegee.getTable(), Table.class);
  }

  public double getDefaultColumnWidth() {
    return _delegee.getDefaultColumnWidth();
  }

  public void setDefaultColumnWidth(double value) {
    // Column and row default sizes are plain doubles and pass through in both directions without
    // conversion.
    _delegee.setDefaultColumnWidth(value);
  }

  public double getDefaultMinimumColumnWidth() {
    return _delegee.getDefaultMinimumColumnWidth();
  }

  public void setDefaultMinimumColumnWidth(double value) {
    _delegee.setDefaultMinimumColumnWidth(value);
  }

  public YInsets getDefaultColumnInsets() {
    // Column and row default insets are Insets2 on the delegate side; the getters wrap them and
    // the setters unwrap them.
    return (YInsets) GraphBase.wrap(_delegee.getDefaultColumnInsets(), YInsets.class);
  }

  public void setDefaultColumnInsets(YInsets insets) {
    _delegee.setDefaultColumnInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
  }

  public double getDefaultRowHeight() {
    return _delegee.getDefaultRowHeight();
  }

  public void setDefaultRowHeight(double value) {
    _delegee.setDefaultRowHeight(value);
  }

  public double getDefaultMinimumRowHeight() {
    return _delegee.getDefaultMinimumRowHeight();
  }

  public void setDefaultMinimumRowHeight(double value) {
    _delegee.setDefaultMinimumRowHeight(value);
  }

  public YInsets getDefaultRowInsets() {
    return (YInsets) GraphBase.wrap(_delegee.getDefaultRowInsets(), YInsets.class);
  }

  public void setDefaultRowInsets(YInsets insets) {
    _delegee.setDefaultRowInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
  }

  public void configureColumnLabel(NodeLabel label, Column column, boolean isAutomatic, double insetsTop) {
    // Unwraps the label to NodeLabel2 and the column to TableGroupCore.Column; the automatic flag
    // and the top inset pass unchanged.
    _delegee.configureColumnLabel((NodeLabel2) GraphBase.unwrap(label, NodeLabel2.class), (TableGroupCore.Column) GraphBase.unwrap(column, TableGroupCore.Column.class), isAutomatic, insetsTop);
  }

  public void configureRowLabel(NodeLabel label, Row row, boolean isAutomatic, double insetsLeft) {
    // Unwraps the label to NodeLabel2 and the row to TableGroupCore.Row; the automatic flag and
    // the left inset pass unchanged.
    _delegee.configureRowLabel((NodeLabel2) GraphBase.unwrap(label, NodeLabel2.class), (TableGroupCore.Row) GraphBase.unwrap(row, TableGroupCore.Row.class), isAutomatic, insetsLeft);
  }

  /**
   * read and write call the delegate's readState and writeState.
   */
  @Override
  public void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    // The inherited read is not called, so the stream is consumed only by the delegate's
    // readState.
    _delegee.readState(stream);
  }

  @Override
  public void write(ObjectOutputStream stream) throws IOException {
    _delegee.writeState(stream);
  }

  @Override
  public void setSize(double width, double height) {
    // Overridden so that resizing goes to the delegate's setSize without running the inherited
    // version.
    _delegee.setSize(width, height);
  }

  @Override
  public void setFrame(double x, double y, double width, double height) {
    // Both setFrame overloads go straight to the delegate and do not call the superclass
    // implementations.
    _delegee.setFrame(x, y, width, height);
  }

  @Override
  public void setFrame(Rectangle2D r) {
    _delegee.setFrame(r);
  }

  /**
   * Public wrapper for a delegate column container; indices pass to the delegate unchanged, and
   * each returned column is wrapped as Column.
   */
  public static class ColumnContainerImpl extends GraphBase implements ColumnContainer {
    private final TableGroupCore.ColumnContainerCore _delegee;

    public ColumnContainerImpl(final TableGroupCore.ColumnContainerCore delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Column addColumn() {
      return (Column) GraphBase.wrap(_delegee.addColumn(), Column.class);
    }

    public Column addColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.addColumn(index), Column.class);
    }

    public Column getColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.getColumn(index), Column.class);
    }

    public int columnCount() {
      return _delegee.columnCount();
    }

    public List getColumns() {
      // Returns the delegate's list itself, without wrapping the list or its elements.
      return _delegee.getColumns();
    }
  }

  /**
   * Row counterpart of ColumnContainerImpl, forwarding to a TableGroupCore.RowContainerCore and
   * wrapping each returned row as Row.
   */
  public static class RowContainerImpl extends GraphBase implements RowContainer {
    private final TableGroupCore.RowContainerCore _delegee;

    public RowContainerImpl(final TableGroupCore.RowContainerCore delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Row addRow() {
      return (Row) GraphBase.wrap(_delegee.addRow(), Row.class);
    }

    public Row addRow(int index) {
      return (Row) GraphBase.wrap(_delegee.addRow(index), Row.class);
    }

    public Row getRow(int index) {
      return (Row) GraphBase.wrap(_delegee.getRow(index), Row.class);
    }

    public int rowCount() {
      return _delegee.rowCount();
    }

    public List getRows() {
      // The list comes straight from the delegate, unlike getRow, whose result is wrapped.
      return _delegee.getRows();
    }
  }

  /**
   * Public wrapper for one delegate column; besides child columns it exposes the parent container,
   * index, selection, width settings, insets and the nodes it holds.
   */
  public static class ColumnImpl extends GraphBase implements Column {
    private final TableGroupCore.Column _delegee;

    public ColumnImpl(final TableGroupCore.Column delegee) {
      super(delegee);
      _delegee = delegee;
    }

    /**
     * Child columns are added and fetched the same way as on ColumnContainerImpl, with each result
     * wrapped as Column.
     */
    public Column addColumn() {
      return (Column) GraphBase.wrap(_delegee.addColumn(), Column.class);
    }

    public Column addColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.addColumn(index), Column.class);
    }

    public Column getColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.getColumn(index), Column.class);
    }

    public int columnCount() {
      return _delegee.columnCount();
    }

    public List getColumns() {
      return _delegee.getColumns();
    }

    public ColumnContainer getParent() {
      // The parent is wrapped as the public ColumnContainer; setParent unwraps it back to
      // ColumnContainerCore.
      return (ColumnContainer) GraphBase.wrap(_delegee.getParent(), ColumnContainer.class);
    }

    public void setParent(ColumnContainer parent) {
      _delegee.setParent((TableGroupCore.ColumnContainerCore) GraphBase.unwrap(parent, TableGroupCore.ColumnContainerCore.class));
    }

    public int getIndex() {
      return _delegee.getIndex();
    }

    /**
     * setIndex, setSelected and setMinimumWidth each call the delegate method of the same name.
     */
    public void setIndex(int value) {
      _delegee.setIndex(value);
    }

    public void remove() {
      // Removal is done entirely by the delegate; this wrapper keeps no other reference that would
      // need updating.
      _delegee.remove();
    }

    public NodeList getNodes() {
      return (NodeList) GraphBase.wrap(_delegee.getNodes(), NodeList.class);
    }

    public boolean isSelected() {
      return _delegee.isSelected();
    }

    public void setSelected(boolean b) {
      _delegee.setSelected(b);
    }

    public void setMinimumWidth(double width) {
      _delegee.setMinimumWidth(width);
    }

    public double getMinimumWidth() {
      return _delegee.getMinimumWidth();
    }

    public void setWidth(double width) {
      // Width and minimum width are plain doubles forwarded without conversion.
      _delegee.setWidth(width);
    }

    public double getWidth() {
      return _delegee.getWidth();
    }

    public Rectangle2D calculateBounds() {
      // The bounds are the delegate's Rectangle2D, returned without wrapping because it is a
      // standard AWT type.
      return _delegee.calculateBounds();
    }

    public void setInsets(YInsets insets) {
      _delegee.setInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
    }

    public YInsets getInsets() {
      return (YInsets) GraphBase.wrap(_delegee.getInsets(), YInsets.class);
    }
  }

  /**
   * Row counterpart of ColumnImpl, with height in place of width; every call forwards to a
   * TableGroupCore.Row.
   */
  public static class RowImpl extends GraphBase implements Row {
    private final TableGroupCore.Row _delegee;

    public RowImpl(final TableGroupCore.Row delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Row addRow() {
      return (Row) GraphBase.wrap(_delegee.addRow(), Row.class);
    }

    public Row addRow(int index) {
      return (Row) GraphBase.wrap(_delegee.addRow(index), Row.class);
    }

    public Row getRow(int index) {
      return (Row) GraphBase.wrap(_delegee.getRow(index), Row.class);
    }

    public int rowCount() {
      return _delegee.rowCount();
    }

    public List getRows() {
      return _delegee.getRows();
    }

    public RowContainer getParent() {
      // The parent is wrapped as the public RowContainer; setParent unwraps it back to
      // RowContainerCore.
      return (RowContainer) GraphBase.wrap(_delegee.getParent(), RowContainer.class);
    }

    public void setParent(RowContainer parent) {
      _delegee.setParent((TableGroupCore.RowContainerCore) GraphBase.unwrap(parent, TableGroupCore.RowContainerCore.class));
    }

    public int getIndex() {
      return _delegee.getIndex();
    }

    /**
     * setIndex, setSelected and setMinimumHeight each call the delegate method of the same name.
     */
    public void setIndex(int value) {
      _delegee.setIndex(value);
    }

    public void remove() {
      _delegee.remove();
    }

    public NodeList getNodes() {
      return (NodeList) GraphBase.wrap(_delegee.getNodes(), NodeList.class);
    }

    public boolean isSelected() {
      return _delegee.isSelected();
    }

    public void setSelected(boolean b) {
      _delegee.setSelected(b);
    }

    public void setMinimumHeight(double height) {
      _delegee.setMinimumHeight(height);
    }

    public double getMinimumHeight() {
      return _delegee.getMinimumHeight();
    }

    public void setHeight(double height) {
      // Height and minimum height are plain doubles forwarded without conversion.
      _delegee.setHeight(height);
    }

    public double getHeight() {
      return _delegee.getHeight();
    }

    public Rectangle2D calculateBounds() {
      return _delegee.calculateBounds();
    }

    public void setInsets(YInsets insets) {
      _delegee.setInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
    }

    public YInsets getInsets() {
      return (YInsets) GraphBase.wrap(_delegee.getInsets(), YInsets.class);
    }
  }

  /**
   * Public wrapper for the delegate table itself. It combines row and column access with lookups
   * by position and by node, moving nodes between rows or columns, and selection queries.
   */
  public static class TableImpl extends GraphBase implements Table {
    private final TableGroupCore.Table _delegee;

    public TableImpl(final TableGroupCore.Table delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Row addRow() {
      return (Row) GraphBase.wrap(_delegee.addRow(), Row.class);
    }

    public Row addRow(int index) {
      return (Row) GraphBase.wrap(_delegee.addRow(index), Row.class);
    }

    public Row getRow(int index) {
      return (Row) GraphBase.wrap(_delegee.getRow(index), Row.class);
    }

    public int rowCount() {
      return _delegee.rowCount();
    }

    public List getRows() {
      return _delegee.getRows();
    }

    public Column addColumn() {
      return (Column) GraphBase.wrap(_delegee.addColumn(), Column.class);
    }

    public Column addColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.addColumn(index), Column.class);
    }

    public Column getColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.getColumn(index), Column.class);
    }

    public int columnCount() {
      return _delegee.columnCount();
    }

    public List getColumns() {
      return _delegee.getColumns();
    }

    public TableGroupNodeRealizer getRealizer() {
      // The delegate's realizer is wrapped as the public TableGroupNodeRealizer.
      return (TableGroupNodeRealizer) GraphBase.wrap(_delegee.getRealizer(), TableGroupNodeRealizer.class);
    }

    /**
     * Passes the point's coordinates unchanged to the delegate and wraps the row it reports as
     * Row.
     */
    public Row rowAt(double x, double y) {
      return (Row) GraphBase.wrap(_delegee.rowAt(x, y), Row.class);
    }

    public Row getRow(Node nodeId) {
      // Unwraps the node to Node2 and wraps the row the delegate reports for it.
      return (Row) GraphBase.wrap(_delegee.getRow((Node2) GraphBase.unwrap(nodeId, Node2.class)), Row.class);
    }

    /**
     * moveToRow and moveToColumn each call the delegate method of the same name.
     */
    public void moveToRow(Node nodeId, Row row) {
      // The node is unwrapped to Node2 and the target row to TableGroupCore.Row before the call.
      _delegee.moveToRow((Node2) GraphBase.unwrap(nodeId, Node2.class), (TableGroupCore.Row) GraphBase.unwrap(row, TableGroupCore.Row.class));
    }

    public Collection selectedRows() {
      // The delegate's collection is returned as it is, without wrapping its elements.
      return _delegee.selectedRows();
    }

    public Column columnAt(double x, double y) {
      // Column lookup by point works like rowAt, with the result wrapped as Column.
      return (Column) GraphBase.wrap(_delegee.columnAt(x, y), Column.class);
    }

    public Column getColumn(Node nodeId) {
      return (Column) GraphBase.wrap(_delegee.getColumn((Node2) GraphBase.unwrap(nodeId, Node2.class)), Column.class);
    }

    public void moveToColumn(Node nodeId, Column column) {
      // The node is unwrapped to Node2 and the target column to TableGroupCore.Column before the
      // call.
      _delegee.moveToColumn((Node2) GraphBase.unwrap(nodeId, Node2.class), (TableGroupCore.Column) GraphBase.unwrap(column, TableGroupCore.Column.class));
    }

    public Collection selectedColumns() {
      return _delegee.selectedColumns();
    }

    public void setInsets(YInsets insets) {
      // Table insets use the same Insets2 conversion as the realizer's row and column defaults.
      _delegee.setInsets((Insets2) GraphBase.unwrap(insets, Insets2.class));
    }

    public YInsets getInsets() {
      return (YInsets) GraphBase.wrap(_delegee.getInsets(), YInsets.class);
    }
  }

  /**
   * Wraps a delegate row label model; only the default label parameter is exposed, and it is
   * wrapped with Object as the target type.
   */
  public static class RowNodeLabelModelImpl extends GraphBase implements RowNodeLabelModel {
    private final TableGroupCore.RowLabelModel _delegee;

    public RowNodeLabelModelImpl(final TableGroupCore.RowLabelModel delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Object getDefaultParameter() {
      return GraphBase.wrap(_delegee.getDefaultParameter(), Object.class);
    }
  }

  /**
   * Column counterpart of RowNodeLabelModelImpl, backed by a TableGroupCore.ColumnLabelModel.
   */
  public static class ColumnNodeLabelModelImpl extends GraphBase implements ColumnNodeLabelModel {
    private final TableGroupCore.ColumnLabelModel _delegee;

    public ColumnNodeLabelModelImpl(final TableGroupCore.ColumnLabelModel delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Object getDefaultParameter() {
      return GraphBase.wrap(_delegee.getDefaultParameter(), Object.class);
    }
  }

}
