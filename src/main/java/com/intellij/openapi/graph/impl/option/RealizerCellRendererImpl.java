/*
 * Adapts renderer and icon objects from app.binding to the graph option interfaces by holding each
 * delegate and forwarding every call to it. The outer class handles list and table cell rendering
 * and item size, and the two nested classes handle icon size and painting. Only the two rendering
 * methods send an argument through GraphBase.unwrap first.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.RealizerCellRenderer2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.RealizerCellRenderer;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JList;
import javax.swing.JTable;

public class RealizerCellRendererImpl extends GraphBase implements RealizerCellRenderer {
  /**
   * Kept with its specific type as well as handed to the GraphBase constructor, so calls reach the
   * renderer's own methods without a cast.
   */
  private final RealizerCellRenderer2 delegate;

  public RealizerCellRendererImpl(final RealizerCellRenderer2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Item width and height map onto the delegate's plain width and height accessors, and no copy is
   * kept here, so a get returns whatever the delegate currently stores.
   */
  public int getItemWidth() {
    return delegate.getWidth();
  }

  public void setItemWidth(int i) {
    delegate.setWidth(i);
  }

  public int getItemHeight() {
    return delegate.getHeight();
  }

  public void setItemHeight(int i) {
    delegate.setHeight(i);
  }

  /**
   * The cell value goes through GraphBase.unwrap before rendering, the other arguments pass
   * unchanged, and the component returned is the delegate's own.
   */
  public Component getListCellRendererComponent(JList jList, Object obj, int i, boolean flag, boolean flag1) {
    return delegate.getListCellRendererComponent(jList, GraphBase.unwrap(obj,Object.class), i, flag, flag1);
  }

  public Component getTableCellRendererComponent(JTable jTable, Object obj, boolean flag, boolean flag1, int i, int i1) {
    return delegate.getTableCellRendererComponent(jTable, GraphBase.unwrap(obj,Object.class), flag, flag1, i, i1);
  }

  /**
   * Node icon size and painting come straight from the delegate at each call, with arguments
   * handed over unwrapped.
   */
  public static class NodeRealizerIconImpl extends GraphBase implements NodeRealizerIcon {
    private final RealizerCellRenderer2.NodeIcon delegate;

    public NodeRealizerIconImpl(final RealizerCellRenderer2.NodeIcon delegate) {
      super(delegate);
      this.delegate = delegate;
    }

    public int getIconHeight() {
      return delegate.getIconHeight();
    }

    public int getIconWidth() {
      return delegate.getIconWidth();
    }

    public void paintIcon(Component component, Graphics graphics, int i, int i1) {
      delegate.paintIcon(component, graphics, i, i1);
    }

  }
  /**
   * Same forwarding as the node icon wrapper, for an edge icon delegate.
   */
  public static class EdgeRealizerIconImpl extends GraphBase implements EdgeRealizerIcon {
    private final RealizerCellRenderer2.EdgeIcon delegate;

    public EdgeRealizerIconImpl(final RealizerCellRenderer2.EdgeIcon delegate) {
      super(delegate);
      this.delegate = delegate;
    }

    public int getIconHeight() {
      return delegate.getIconHeight();
    }

    public int getIconWidth() {
      return delegate.getIconWidth();
    }

    public void paintIcon(Component component, Graphics graphics, int i, int i1) {
      delegate.paintIcon(component, graphics, i, i1);
    }

  }
}
