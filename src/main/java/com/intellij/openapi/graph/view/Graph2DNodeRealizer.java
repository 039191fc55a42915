package com.intellij.openapi.graph.view;

/**
 * A node realizer that shows a graph inside the node (inner: app.navigation.NodeRealizerCore).
 */
public interface Graph2DNodeRealizer extends NodeRealizer {
}
