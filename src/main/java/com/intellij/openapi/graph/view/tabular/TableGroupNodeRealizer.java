/*
 * A group node realizer shown as a table. The Table holds the columns and rows, and because Column
 * and Row are themselves containers with parents, both can nest. Defaults for new columns and
 * rows, label configuration and serialization sit on the realizer.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.GenericGroupNodeRealizer;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;

/**
 * A group node laid out as a table of columns and rows (inner: app.navigation.table.TableGroupCore).
 */
public interface TableGroupNodeRealizer extends GenericGroupNodeRealizer {
  boolean isAutoResizeTable();

  void setAutoResizeTable(boolean value);

  /**
   * Public, so callers can request a table bounds update directly.
   */
  void updateTableBounds();

  NodeRealizer createCopy(NodeRealizer realizer);

  Table getTable();

  double getDefaultColumnWidth();

  void setDefaultColumnWidth(double value);

  double getDefaultMinimumColumnWidth();

  void setDefaultMinimumColumnWidth(double value);

  YInsets getDefaultColumnInsets();

  void setDefaultColumnInsets(YInsets insets);

  double getDefaultRowHeight();

  void setDefaultRowHeight(double value);

  double getDefaultMinimumRowHeight();

  void setDefaultMinimumRowHeight(double value);

  YInsets getDefaultRowInsets();

  void setDefaultRowInsets(YInsets insets);

  /**
   * Sets up a header label for one column, given whether it is automatic and its top inset. The
   * row form below takes the left inset instead.
   */
  void configureColumnLabel(NodeLabel label, Column column, boolean isAutomatic, double insetsTop);

  void configureRowLabel(NodeLabel label, Row row, boolean isAutomatic, double insetsLeft);

  void read(ObjectInputStream stream) throws IOException, ClassNotFoundException;

  void write(ObjectOutputStream stream) throws IOException;

  void setSize(double width, double height);

  void setFrame(double x, double y, double width, double height);

  void setFrame(Rectangle2D r);

  /**
   * Something that holds columns: the table or a column.
   */
  interface ColumnContainer {
    /**
     * Both forms return the new column, and the int form also takes its position.
     */
    Column addColumn();

    Column addColumn(int index);

    Column getColumn(int index);

    int columnCount();

    List getColumns();
  }

  /**
   * Something that holds rows: the table or a row.
   */
  interface RowContainer {
    Row addRow();

    Row addRow(int index);

    Row getRow(int index);

    int rowCount();

    List getRows();
  }

  /**
   * A column of a table.
   */
  interface Column extends ColumnContainer {
    /**
     * The parent is a ColumnContainer, such as the table or another column. On a column,
     * columnCount and getColumns list its nested columns.
     */
    ColumnContainer getParent();

    void setParent(ColumnContainer parent);

    int getIndex();

    void setIndex(int value);

    void remove();

    NodeList getNodes();

    boolean isSelected();

    void setSelected(boolean b);

    void setMinimumWidth(double width);

    double getMinimumWidth();

    void setWidth(double width);

    double getWidth();

    /**
     * Bounds are computed on request; there is no setter for them.
     */
    Rectangle2D calculateBounds();

    void setInsets(YInsets insets);

    YInsets getInsets();
  }

  /**
   * A row of a table.
   */
  interface Row extends RowContainer {
    /**
     * Mirrors Column for the vertical direction, with height in place of width.
     */
    RowContainer getParent();

    void setParent(RowContainer parent);

    int getIndex();

    void setIndex(int value);

    void remove();

    NodeList getNodes();

    boolean isSelected();

    void setSelected(boolean b);

    void setMinimumHeight(double height);

    double getMinimumHeight();

    void setHeight(double height);

    double getHeight();

    Rectangle2D calculateBounds();

    void setInsets(YInsets insets);

    YInsets getInsets();
  }

  /**
   * The columns and rows of a table node.
   */
  interface Table extends ColumnContainer, RowContainer {
    /**
     * Links back to the realizer that owns this table.
     */
    TableGroupNodeRealizer getRealizer();

    /**
     * Hit test by point. getRow(Node) looks up a node instead, and moveToRow reassigns it.
     */
    Row rowAt(double x, double y);

    Row getRow(Node nodeId);

    void moveToRow(Node nodeId, Row row);

    /**
     * Selected rows and columns come back as raw Collections.
     */
    Collection selectedRows();

    Column columnAt(double x, double y);

    Column getColumn(Node nodeId);

    void moveToColumn(Node nodeId, Column column);

    Collection selectedColumns();

    void setInsets(YInsets insets);

    YInsets getInsets();
  }

  /**
   * Places a label in the header of a column.
   */
  interface ColumnNodeLabelModel {
    /**
     * Each label model supplies its own default parameter as an untyped Object.
     */
    Object getDefaultParameter();
  }

  /**
   * Places a label in the header of a row.
   */
  interface RowNodeLabelModel {
    Object getDefaultParameter();
  }
}
