/*
 * Forwards table editing operations to an internal TableSupport held in a final field. Graph, node
 * list and bend list arguments become GraphView, NodeList2 and BendListCore, and rows, columns and
 * their containers become the TableGroupCore types. Newly added rows and columns come back from
 * the internal object and are wrapped into the public TableGroupNodeRealizer Row and Column types.
 * The move single bends flag is read and written on the wrapped object, with no copy kept here.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import api.NodeList2;
import api.Node2;
import app.navigation.BendListCore;
import app.navigation.GraphView;
import app.navigation.table.TableGroupCore;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.BendList;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.tabular.TableGroupNodeRealizer;
import com.intellij.openapi.graph.view.tabular.TableSupport;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * Adapter forwarding TableSupport operations to the wrapped TableSupport instance. Every graph
 * element argument is unwrapped to its internal type first.
 */
public class TableSupportImpl extends GraphBase implements TableSupport {
  /**
   * Shared with GraphBase through the constructor and never reassigned.
   */
  private final app.navigation.table.TableSupport tableSupport;

  public TableSupportImpl(final app.navigation.table.TableSupport tableSupport_) {
    super(tableSupport_);
    tableSupport = tableSupport_;
  }
  
  /**
   * The graph, nodes and bends are each unwrapped and cast separately, so all three must resolve
   * to their internal types; dx and dy pass through unchanged.
   */
  public void moveContents(final Graph2D graph, final NodeList nodes, final BendList bends, final double dx, final double dy) {
    tableSupport.moveContents((GraphView)GraphBase.unwrap(graph, GraphView.class), (NodeList2)GraphBase.unwrap(nodes, NodeList2.class), (BendListCore)GraphBase.unwrap(bends, BendListCore.class), dx, dy);
  }

  /**
   * Only the node is unwrapped; the Rectangle2D and the Collection are handed over as the same
   * objects, so anything the internal method adds to collectBends appears in the caller's
   * collection.
   */
  public void collectContents(final Node node, final Rectangle2D r, final Collection collectBends) {
    tableSupport.collectContents((Node2)GraphBase.unwrap(node, Node2.class), r, collectBends);
  }
  
  
  /**
   * Same sharing at graph level: the graph becomes a GraphView while r and collectBends remain the
   * caller's own objects.
   */
  public void collectBends(final Graph2D graph, final Rectangle2D r, final Collection collectBends) {
    tableSupport.collectBends((GraphView)GraphBase.unwrap(graph, GraphView.class), r, collectBends);
  }

  /**
   * The setParent and setIndex overloads are chosen at compile time by the public Column or Row
   * type, and each unwraps to the matching TableGroupCore type, so a Column never reaches the row
   * overload.
   */
  public void setParent(final TableGroupNodeRealizer.Column column, final TableGroupNodeRealizer.ColumnContainer newParent) {
    tableSupport.setParent((TableGroupCore.Column)GraphBase.unwrap(column, TableGroupCore.Column.class), (TableGroupCore.ColumnContainerCore)GraphBase.unwrap(newParent, TableGroupCore.ColumnContainerCore.class));
  }

  public void setParent(final TableGroupNodeRealizer.Row row, final TableGroupNodeRealizer.RowContainer newParent) {
    tableSupport.setParent((TableGroupCore.Row)GraphBase.unwrap(row, TableGroupCore.Row.class), (TableGroupCore.RowContainerCore)GraphBase.unwrap(newParent, TableGroupCore.RowContainerCore.class));
  }

  /**
   * pos is forwarded without a bounds check here; for example setIndex(column, 0) passes 0
   * unchanged to the internal setIndex.
   */
  public void setIndex(final TableGroupNodeRealizer.Column column, final int pos) {
    tableSupport.setIndex((TableGroupCore.Column)GraphBase.unwrap(column, TableGroupCore.Column.class), pos);
  }

  public void setIndex(final TableGroupNodeRealizer.Row row, final int pos) {
    tableSupport.setIndex((TableGroupCore.Row)GraphBase.unwrap(row, TableGroupCore.Row.class), pos);
  }

  /**
   * The internal object creates the column under the unwrapped container, and the result is
   * wrapped on return, so the caller receives a public Column rather than TableGroupCore.Column;
   * addRow works the same way for rows.
   */
  public TableGroupNodeRealizer.Column addColumn(final TableGroupNodeRealizer.ColumnContainer parent, final int position) {
    return (TableGroupNodeRealizer.Column)GraphBase.wrap(tableSupport.addColumn((TableGroupCore.ColumnContainerCore)GraphBase.unwrap(parent, TableGroupCore.ColumnContainerCore.class), position), TableGroupNodeRealizer.Column.class);
  }

  public TableGroupNodeRealizer.Row addRow(final TableGroupNodeRealizer.RowContainer parent, final int position) {
    return (TableGroupNodeRealizer.Row)GraphBase.wrap(tableSupport.addRow((TableGroupCore.RowContainerCore)GraphBase.unwrap(parent, TableGroupCore.RowContainerCore.class), position), TableGroupNodeRealizer.Row.class);
  }

  /**
   * The boolean result and the grow flag pass through unchanged, so what true or false means is
   * decided by the internal setHeight and setWidth.
   */
  public boolean setHeight(final TableGroupNodeRealizer.Row row, final double height, final boolean grow) {
    return tableSupport.setHeight((TableGroupCore.Row)GraphBase.unwrap(row, TableGroupCore.Row.class), height, grow);
  }

  public boolean setWidth(final TableGroupNodeRealizer.Column column, final double width, final boolean grow) {
    return tableSupport.setWidth((TableGroupCore.Column)GraphBase.unwrap(column, TableGroupCore.Column.class), width, grow);
  }

  public boolean isMoveSingleBends() {
    return tableSupport.isMoveSingleBends();
  }

  public void setMoveSingleBends(final boolean moveSingleBends) {
    tableSupport.setMoveSingleBends(moveSingleBends);
  }
}
