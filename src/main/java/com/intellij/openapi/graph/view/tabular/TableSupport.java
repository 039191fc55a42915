/*
 * Declares operations that change a table together with what lies in it. They shift listed nodes
 * and bends by an offset, gather nodes and bends by rectangle, re-parent, reorder and add columns
 * and rows, and set their sizes; a switch controls whether single bends are moved.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeList;
import com.intellij.openapi.graph.view.BendList;
import com.intellij.openapi.graph.view.Graph2D;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * Changes tables together with their content (inner: app.navigation.table.TableSupport).
 */
public interface TableSupport {
  void moveContents(Graph2D graph, NodeList nodes, BendList bends, double dx, double dy);

  /**
   * Both collect methods take the Collection to fill instead of returning one; collectContents
   * starts from a node and collectBends from the whole graph.
   */
  void collectContents(Node node, Rectangle2D r, Collection collectBends);

  void collectBends(Graph2D graph, Rectangle2D r, Collection collectBends);

  void setParent(TableGroupNodeRealizer.Column column, TableGroupNodeRealizer.ColumnContainer newParent);

  void setParent(TableGroupNodeRealizer.Row row, TableGroupNodeRealizer.RowContainer newParent);

  void setIndex(TableGroupNodeRealizer.Column column, int pos);

  void setIndex(TableGroupNodeRealizer.Row row, int pos);

  TableGroupNodeRealizer.Column addColumn(TableGroupNodeRealizer.ColumnContainer parent, int position);

  TableGroupNodeRealizer.Row addRow(TableGroupNodeRealizer.RowContainer parent, int position);

  boolean setHeight(TableGroupNodeRealizer.Row row, double height, boolean grow);

  boolean setWidth(TableGroupNodeRealizer.Column column, double width, boolean grow);

  boolean isMoveSingleBends();

  void setMoveSingleBends(boolean moveSingleBends);
}
