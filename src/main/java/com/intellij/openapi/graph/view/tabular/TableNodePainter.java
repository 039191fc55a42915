package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.view.GenericNodeRealizer;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.Graphics2D;

/**
 * Paints table nodes part by part (inner: app.navigation.table.TableNodePainter).
 */
public interface TableNodePainter {
  /**
   * Takes a PainterType to select which sub-painter.
   */
  GenericNodeRealizer.Painter getSubPainter(PainterType painterType);

  /**
   * Replaces the sub-painter for that type, and nothing here keeps the old one.
   */
  void setSubPainter(PainterType painterType, GenericNodeRealizer.Painter painter);

  void paint(NodeRealizer nr, Graphics2D graphics);

  void paintSloppy(NodeRealizer nr, Graphics2D graphics);

  /**
   * The part of a table a sub-painter paints.
   */
  interface PainterType {
  }
}
