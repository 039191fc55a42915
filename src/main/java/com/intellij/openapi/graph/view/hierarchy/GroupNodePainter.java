/*
 * Paints group nodes. The realizer is passed to each paint, hit and editor call, so one painter
 * can serve many nodes, while the icons and display switches apply to the whole painter.
 */
package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MouseInputEditor;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.Graphics2D;
import javax.swing.Icon;

/**
 * Paints group nodes with their open or closed icon (inner: app.diagram.view.NodePainter).
 */
public interface GroupNodePainter {
  void paint(NodeRealizer nodeRealizer, Graphics2D graphics2D);

  void paintSloppy(NodeRealizer nodeRealizer, Graphics2D graphics2D);

  Icon getClosedGroupIcon();

  void setClosedGroupIcon(Icon normalIcon);

  Icon getOpenGroupIcon();

  void setOpenGroupIcon(Icon selectedIcon);

  void setGroupDepthFillColorEnabled(boolean b);

  boolean isGroupDepthFillColorEnabled();

  boolean isInnerGraphDisplayEnabled();

  void setInnerGraphDisplayEnabled(boolean b);

  /**
   * Takes the hit point and the HitInfo already found there, and returns the editor that should
   * receive mouse input.
   */
  MouseInputEditor findMouseInputEditor(NodeRealizer nodeRealizer, Graph2DView graph2DView, double x, double y, HitInfo hitInfo);

  void initialize(NodeRealizer nodeRealizer);

  boolean contains(NodeRealizer nodeRealizer, double x, double y);
}
