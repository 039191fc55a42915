package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.geom.YInsets;

/**
 * A node that can be an open or a closed group (inner: app.navigation.hierarchy.GroupFeature).
 */
public interface GroupFeature {
  boolean isGroupClosed();

  /**
   * The parameter keeps the name it was given.
   */
  void setGroupClosed(boolean closedNodeSizePreset);

  void setMinimalInsets(YInsets YInsets);

  YInsets getMinimalInsets();

  void setBorderInsets(YInsets YInsets);

  YInsets getBorderInsets();
}
