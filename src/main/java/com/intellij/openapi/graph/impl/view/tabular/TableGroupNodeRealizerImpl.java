package com.intellij.openapi.graph.impl.view.tabular;

import api.e;
import a.d.t;
import a.j.b.f;
import app.navigation.ed;
import app.navigation.lf;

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

/**
 * Public adapter for a table group node realizer; the nested classes wrap the table, its rows and
 * columns, their containers and the label models.
 */
public class TableGroupNodeRealizerImpl extends GenericGroupNodeRealizerImpl implements TableGroupNodeRealizer {
  private final f _delegee;

  public TableGroupNodeRealizerImpl(final f delegee) {
    super(delegee);
    _delegee = delegee;
  }

  public boolean isAutoResizeTable() {
    return _delegee.U();
  }

  public void setAutoResizeTable(boolean value) {
    _delegee.g(value);
  }

  public void updateTableBounds() {
    _delegee.V();
  }

  /**
   * The copy is built by the delegate from the unwrapped source realizer and then wrapped as a
   * public realizer.
   */
  @Override
  public NodeRealizer createCopy(NodeRealizer realizer) {
    return (NodeRealizer) GraphBase.wrap(_delegee.a((ed) GraphBase.unwrap(realizer, ed.class)), NodeRealizer.class);
  }

  public Table getTable() {
    return (Table) GraphBase.wrap(_delegee.Z(), Table.class);
  }

  public double getDefaultColumnWidth() {
    return _delegee.ab();
  }

  public void setDefaultColumnWidth(double value) {
    _delegee.j(value);
  }

  public double getDefaultMinimumColumnWidth() {
    return _delegee.bb();
  }

  public void setDefaultMinimumColumnWidth(double value) {
    _delegee.k(value);
  }

  public YInsets getDefaultColumnInsets() {
    return (YInsets) GraphBase.wrap(_delegee.cb(), YInsets.class);
  }

  /**
   * Column insets and row insets use differently named delegate setters, so they are stored
   * separately.
   */
  public void setDefaultColumnInsets(YInsets insets) {
    _delegee.a((t) GraphBase.unwrap(insets, t.class));
  }

  public double getDefaultRowHeight() {
    return _delegee.db();
  }

  public void setDefaultRowHeight(double value) {
    _delegee.l(value);
  }

  public double getDefaultMinimumRowHeight() {
    return _delegee.eb();
  }

  public void setDefaultMinimumRowHeight(double value) {
    _delegee.m(value);
  }

  public YInsets getDefaultRowInsets() {
    return (YInsets) GraphBase.wrap(_delegee.fb(), YInsets.class);
  }

  public void setDefaultRowInsets(YInsets insets) {
    _delegee.d((t) GraphBase.unwrap(insets, t.class));
  }

  /**
   * The column is unwrapped to the nested column type; a row or another Column implementation
   * cannot be substituted.
   */
  public void configureColumnLabel(NodeLabel label, Column column, boolean isAutomatic, double insetsTop) {
    _delegee.a((lf) GraphBase.unwrap(label, lf.class), (f.n_) GraphBase.unwrap(column, f.n_.class), isAutomatic, insetsTop);
  }

  public void configureRowLabel(NodeLabel label, Row row, boolean isAutomatic, double insetsLeft) {
    _delegee.a((lf) GraphBase.unwrap(label, lf.class), (f.p_) GraphBase.unwrap(row, f.p_.class), isAutomatic, insetsLeft);
  }

  /**
   * read and write both call a delegate method named "a"; only the stream type decides which one
   * runs.
   */
  @Override
  public void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    _delegee.a(stream);
  }

  @Override
  public void write(ObjectOutputStream stream) throws IOException {
    _delegee.a(stream);
  }

  /**
   * Sizing and framing are overridden so that they go to this delegate rather than the inherited
   * group realizer path.
   */
  @Override
  public void setSize(double width, double height) {
    _delegee.b(width, height);
  }

  @Override
  public void setFrame(double x, double y, double width, double height) {
    _delegee.a(x, y, width, height);
  }

  @Override
  public void setFrame(Rectangle2D r) {
    _delegee.a(r);
  }

  /**
   * Wraps the internal column container; indices and returned lists come straight from the
   * delegate.
   */
  public static class ColumnContainerImpl extends GraphBase implements ColumnContainer {
    private final f.o_ _delegee;

    public ColumnContainerImpl(final f.o_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Column addColumn() {
      return (Column) GraphBase.wrap(_delegee.j(), Column.class);
    }

    public Column addColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.b(index), Column.class);
    }

    public Column getColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.c(index), Column.class);
    }

    public int columnCount() {
      return _delegee.k();
    }

    /**
     * The list is returned unwrapped, so its elements are internal column objects, not Column
     * wrappers.
     */
    public List getColumns() {
      return _delegee.l();
    }
  }

  /**
   * Wraps the internal row container; indices and returned lists come straight from the delegate.
   */
  public static class RowContainerImpl extends GraphBase implements RowContainer {
    private final f.q_ _delegee;

    public RowContainerImpl(final f.q_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Row addRow() {
      return (Row) GraphBase.wrap(_delegee.m(), Row.class);
    }

    public Row addRow(int index) {
      return (Row) GraphBase.wrap(_delegee.d(index), Row.class);
    }

    public Row getRow(int index) {
      return (Row) GraphBase.wrap(_delegee.e(index), Row.class);
    }

    public int rowCount() {
      return _delegee.n();
    }

    /**
     * The list is returned unwrapped, so its elements are internal row objects, not Row wrappers.
     */
    public List getRows() {
      return _delegee.o();
    }
  }

  /**
   * A column is itself a column container, so columns can be nested by adding child columns.
   */
  public static class ColumnImpl extends GraphBase implements Column {
    private final f.n_ _delegee;

    public ColumnImpl(final f.n_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Column addColumn() {
      return (Column) GraphBase.wrap(_delegee.j(), Column.class);
    }

    public Column addColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.b(index), Column.class);
    }

    public Column getColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.c(index), Column.class);
    }

    public int columnCount() {
      return _delegee.k();
    }

    public List getColumns() {
      return _delegee.l();
    }

    public ColumnContainer getParent() {
      return (ColumnContainer) GraphBase.wrap(_delegee.a(), ColumnContainer.class);
    }

    /**
     * The parent is unwrapped to the internal container type, so it must be a wrapper produced by
     * this layer.
     */
    public void setParent(ColumnContainer parent) {
      _delegee.a((f.o_) GraphBase.unwrap(parent, f.o_.class));
    }

    public int getIndex() {
      return _delegee.b();
    }

    /**
     * setIndex, setSelected and setMinimumWidth all call a delegate method named "a" and are told
     * apart only by int, boolean and double argument types.
     */
    public void setIndex(int value) {
      _delegee.a(value);
    }

    public void remove() {
      _delegee.c();
    }

    public NodeList getNodes() {
      return (NodeList) GraphBase.wrap(_delegee.d(), NodeList.class);
    }

    public boolean isSelected() {
      return _delegee.e();
    }

    public void setSelected(boolean b) {
      _delegee.a(b);
    }

    /**
     * The minimum width is a double, so this resolves to a different overload than setIndex.
     */
    public void setMinimumWidth(double width) {
      _delegee.a(width);
    }

    public double getMinimumWidth() {
      return _delegee.f();
    }

    public void setWidth(double width) {
      _delegee.b(width);
    }

    public double getWidth() {
      return _delegee.g();
    }

    public Rectangle2D calculateBounds() {
      return _delegee.h();
    }

    public void setInsets(YInsets insets) {
      _delegee.a((t) GraphBase.unwrap(insets, t.class));
    }

    public YInsets getInsets() {
      return (YInsets) GraphBase.wrap(_delegee.i(), YInsets.class);
    }
  }

  /**
   * A row is itself a row container, so rows can be nested by adding child rows.
   */
  public static class RowImpl extends GraphBase implements Row {
    private final f.p_ _delegee;

    public RowImpl(final f.p_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Row addRow() {
      return (Row) GraphBase.wrap(_delegee.m(), Row.class);
    }

    public Row addRow(int index) {
      return (Row) GraphBase.wrap(_delegee.d(index), Row.class);
    }

    public Row getRow(int index) {
      return (Row) GraphBase.wrap(_delegee.e(index), Row.class);
    }

    public int rowCount() {
      return _delegee.n();
    }

    public List getRows() {
      return _delegee.o();
    }

    public RowContainer getParent() {
      return (RowContainer) GraphBase.wrap(_delegee.a(), RowContainer.class);
    }

    public void setParent(RowContainer parent) {
      _delegee.a((f.q_) GraphBase.unwrap(parent, f.q_.class));
    }

    public int getIndex() {
      return _delegee.b();
    }

    /**
     * setIndex, setSelected and setMinimumHeight all call a delegate method named "a" and are told
     * apart only by int, boolean and double argument types.
     */
    public void setIndex(int value) {
      _delegee.a(value);
    }

    public void remove() {
      _delegee.c();
    }

    public NodeList getNodes() {
      return (NodeList) GraphBase.wrap(_delegee.d(), NodeList.class);
    }

    public boolean isSelected() {
      return _delegee.e();
    }

    public void setSelected(boolean b) {
      _delegee.a(b);
    }

    public void setMinimumHeight(double height) {
      _delegee.a(height);
    }

    public double getMinimumHeight() {
      return _delegee.f();
    }

    public void setHeight(double height) {
      _delegee.b(height);
    }

    public double getHeight() {
      return _delegee.g();
    }

    public Rectangle2D calculateBounds() {
      return _delegee.h();
    }

    public void setInsets(YInsets insets) {
      _delegee.a((t) GraphBase.unwrap(insets, t.class));
    }

    public YInsets getInsets() {
      return (YInsets) GraphBase.wrap(_delegee.i(), YInsets.class);
    }
  }

  /**
   * The table is the top-level container for both rows and columns; it maps nodes and coordinates
   * to the row or column that holds them.
   */
  public static class TableImpl extends GraphBase implements Table {
    private final f.r_ _delegee;

    public TableImpl(final f.r_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Row addRow() {
      return (Row) GraphBase.wrap(_delegee.m(), Row.class);
    }

    public Row addRow(int index) {
      return (Row) GraphBase.wrap(_delegee.d(index), Row.class);
    }

    public Row getRow(int index) {
      return (Row) GraphBase.wrap(_delegee.e(index), Row.class);
    }

    public int rowCount() {
      return _delegee.n();
    }

    public List getRows() {
      return _delegee.o();
    }

    public Column addColumn() {
      return (Column) GraphBase.wrap(_delegee.j(), Column.class);
    }

    public Column addColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.b(index), Column.class);
    }

    public Column getColumn(int index) {
      return (Column) GraphBase.wrap(_delegee.c(index), Column.class);
    }

    public int columnCount() {
      return _delegee.k();
    }

    public List getColumns() {
      return _delegee.l();
    }

    public TableGroupNodeRealizer getRealizer() {
      return (TableGroupNodeRealizer) GraphBase.wrap(_delegee.a(), TableGroupNodeRealizer.class);
    }

    /**
     * rowAt and columnAt take the same coordinates but call different delegate methods.
     */
    public Row rowAt(double x, double y) {
      return (Row) GraphBase.wrap(_delegee.a(x, y), Row.class);
    }

    public Row getRow(Node nodeId) {
      return (Row) GraphBase.wrap(_delegee.a((e) GraphBase.unwrap(nodeId, e.class)), Row.class);
    }

    /**
     * moveToRow and moveToColumn share a delegate method name and are told apart only by the
     * unwrapped row or column type.
     */
    public void moveToRow(Node nodeId, Row row) {
      _delegee.a((e) GraphBase.unwrap(nodeId, e.class), (f.p_) GraphBase.unwrap(row, f.p_.class));
    }

    /**
     * The collection is returned unwrapped, so its elements are internal row objects.
     */
    public Collection selectedRows() {
      return _delegee.b();
    }

    public Column columnAt(double x, double y) {
      return (Column) GraphBase.wrap(_delegee.b(x, y), Column.class);
    }

    public Column getColumn(Node nodeId) {
      return (Column) GraphBase.wrap(_delegee.b((e) GraphBase.unwrap(nodeId, e.class)), Column.class);
    }

    public void moveToColumn(Node nodeId, Column column) {
      _delegee.a((e) GraphBase.unwrap(nodeId, e.class), (f.n_) GraphBase.unwrap(column, f.n_.class));
    }

    /**
     * The collection is returned unwrapped, so its elements are internal column objects.
     */
    public Collection selectedColumns() {
      return _delegee.c();
    }

    public void setInsets(YInsets insets) {
      _delegee.a((t) GraphBase.unwrap(insets, t.class));
    }

    public YInsets getInsets() {
      return (YInsets) GraphBase.wrap(_delegee.d(), YInsets.class);
    }
  }

  public static class RowNodeLabelModelImpl extends GraphBase implements RowNodeLabelModel {
    private final f.f_ _delegee;

    public RowNodeLabelModelImpl(final f.f_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    /**
     * The default parameter is wrapped as Object, so callers receive a wrapper whenever one is
     * registered for its type.
     */
    public Object getDefaultParameter() {
      return GraphBase.wrap(_delegee.a(), Object.class);
    }
  }

  public static class ColumnNodeLabelModelImpl extends GraphBase implements ColumnNodeLabelModel {
    private final f.e_ _delegee;

    public ColumnNodeLabelModelImpl(final f.e_ delegee) {
      super(delegee);
      _delegee = delegee;
    }

    public Object getDefaultParameter() {
      return GraphBase.wrap(_delegee.a(), Object.class);
    }
  }

}
