package com.intellij.openapi.graph.impl.view.tabular;

import api.bb;
import api.e;
import app.navigation.g;
import app.navigation.h;
import a.j.b.f;
import a.j.b.m;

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
 * Adapter forwarding TableSupport operations to the wrapped m instance. Every graph element
 * argument is unwrapped to its internal type first.
 */
public class TableSupportImpl extends GraphBase implements TableSupport {
  private final m tableSupport;

  public TableSupportImpl(final m tableSupport_) {
    super(tableSupport_);
    tableSupport = tableSupport_;
  }
  
  /**
   * Moves the given nodes and bends by dx and dy. For example, dx=10 and dy=0 shifts them ten
   * units to the right.
   */
  public void moveContents(final Graph2D graph, final NodeList nodes, final BendList bends, final double dx, final double dy) {
    tableSupport.a((g)GraphBase.unwrap(graph, g.class), (bb)GraphBase.unwrap(nodes, bb.class), (h)GraphBase.unwrap(bends, h.class), dx, dy);
  }

  /**
   * Found bends are added to the caller's collection rather than returned, so existing entries are
   * kept.
   */
  public void collectContents(final Node node, final Rectangle2D r, final Collection collectBends) {
    tableSupport.a((e)GraphBase.unwrap(node, e.class), r, collectBends);
  }
  
  
  public void collectBends(final Graph2D graph, final Rectangle2D r, final Collection collectBends) {
    tableSupport.a((g)GraphBase.unwrap(graph, g.class), r, collectBends);
  }

  /**
   * There are two setParent overloads, one for columns and one for rows. Each takes only its
   * matching container type.
   */
  public void setParent(final TableGroupNodeRealizer.Column column, final TableGroupNodeRealizer.ColumnContainer newParent) {
    tableSupport.a((f.n_)GraphBase.unwrap(column, f.n_.class), (f.o_)GraphBase.unwrap(newParent, f.o_.class));
  }

  public void setParent(final TableGroupNodeRealizer.Row row, final TableGroupNodeRealizer.RowContainer newParent) {
    tableSupport.a((f.p_)GraphBase.unwrap(row, f.p_.class), (f.q_)GraphBase.unwrap(newParent, f.q_.class));
  }

  public void setIndex(final TableGroupNodeRealizer.Column column, final int pos) {
    tableSupport.a((f.n_)GraphBase.unwrap(column, f.n_.class), pos);
  }

  public void setIndex(final TableGroupNodeRealizer.Row row, final int pos) {
    tableSupport.a((f.p_)GraphBase.unwrap(row, f.p_.class), pos);
  }

  /**
   * Returns the wrapped form of the column created by the delegate at the given position.
   */
  public TableGroupNodeRealizer.Column addColumn(final TableGroupNodeRealizer.ColumnContainer parent, final int position) {
    return (TableGroupNodeRealizer.Column)GraphBase.wrap(tableSupport.a((f.o_)GraphBase.unwrap(parent, f.o_.class), position), TableGroupNodeRealizer.Column.class);
  }

  public TableGroupNodeRealizer.Row addRow(final TableGroupNodeRealizer.RowContainer parent, final int position) {
    return (TableGroupNodeRealizer.Row)GraphBase.wrap(tableSupport.a((f.q_)GraphBase.unwrap(parent, f.q_.class), position), TableGroupNodeRealizer.Row.class);
  }

  /**
   * Returns the delegate's boolean result. The grow flag is passed through unchanged.
   */
  public boolean setHeight(final TableGroupNodeRealizer.Row row, final double height, final boolean grow) {
    return tableSupport.a((f.p_)GraphBase.unwrap(row, f.p_.class), height, grow);
  }

  public boolean setWidth(final TableGroupNodeRealizer.Column column, final double width, final boolean grow) {
    return tableSupport.a((f.n_)GraphBase.unwrap(column, f.n_.class), width, grow);
  }

  public boolean isMoveSingleBends() {
    return tableSupport.a();
  }

  /**
   * Only forwards the flag. Its effect on moving content is decided by the delegate.
   */
  public void setMoveSingleBends(final boolean moveSingleBends) {
    tableSupport.a(moveSingleBends);
  }
}
