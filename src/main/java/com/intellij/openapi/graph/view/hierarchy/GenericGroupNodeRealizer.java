/*
 * A group node realizer that adds group state to a generic node realizer. The group state covers
 * open or closed, the size for the closed state, a dirty-bounds flag, insets and an auto bounds
 * feature.
 */
package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.view.GenericNodeRealizer;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A configurable group node realizer (inner: app.diagram.view.GroupNodeRealizerDelegate).
 */
public interface GenericGroupNodeRealizer extends GenericNodeRealizer, GroupFeature {
  void calcUnionRect(Rectangle2D rect);

  boolean isAutoResize();

  void setAutoResize(boolean b);

  boolean isGroupClosed();

  boolean isBoundsDirty();

  void setBoundsDirty(boolean b);

  /**
   * Width and height for the closed state have their own setters, separate from the realizer's
   * size.
   */
  double getClosedWidth();

  void setClosedWidth(double width);

  double getClosedHeight();

  void setClosedHeight(double height);

  NodeRealizer createCopy(NodeRealizer nodeRealizer);

  void setGroupClosed(boolean b);

  Rectangle2D.Double getBoundingBox();

  YInsets getBorderInsets();

  YInsets getMinimalInsets();

  AutoBoundsFeature getAutoBoundsFeature();

  /**
   * Insets can be set from AWT Insets or from YInsets, but the getters return YInsets only.
   */
  void setMinimalInsets(Insets minimalInsets);

  void setMinimalInsets(YInsets YInsets);

  void setBorderInsets(Insets borderInsets);

  void setBorderInsets(YInsets YInsets);

  void read(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException;

  void write(ObjectOutputStream objectOutputStream) throws IOException;

  /**
   * The auto bounds handler of a group node realizer configuration.
   */
  interface GenericAutoBoundsFeature {
    /**
     * The same three calls as in the default auto bounds feature, each taking the realizer to work
     * on.
     */
    Rectangle2D calcMinimumInsetBounds(NodeRealizer nodeRealizer);

    YInsets getAutoBoundsInsets(NodeRealizer nodeRealizer);

    void recalculateBounds(NodeRealizer nodeRealizer);
  }
}
