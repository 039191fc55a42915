/*
 * Makes the graphs of nested views. It holds default realizers for group and folder nodes and a
 * switch for proxy node realizers.
 */
package com.intellij.openapi.graph.view.hierarchy;

import com.intellij.openapi.graph.view.DefaultGraph2DFactory;
import com.intellij.openapi.graph.view.NodeRealizer;

/**
 * Creates graphs, nodes and group and folder realizers of a hierarchy (inner: app.navigation.hierarchy.HierarchyGraphFactory).
 */
public interface DefaultHierarchyGraphFactory extends DefaultGraph2DFactory {
  /**
   * The argument is an untyped Object.
   */
  NodeRealizer createNodeRealizer(Object o);

  void setDefaultGroupNodeRealizer(NodeRealizer nodeRealizer);

  void setDefaultFolderNodeRealizer(NodeRealizer nodeRealizer);

  NodeRealizer getDefaultGroupNodeRealizer();

  NodeRealizer getDefaultFolderNodeRealizer();

  void setProxyNodeRealizerEnabled(boolean b);

  boolean isProxyNodeRealizerEnabled();
}
