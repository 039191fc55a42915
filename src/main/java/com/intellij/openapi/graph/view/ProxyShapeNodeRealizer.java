package com.intellij.openapi.graph.view;

/**
 * A node realizer that stands for a list of other realizers and shows one of them
 * (inner: app.navigation.ShapeNodeRealizerDelegate).
 */
public interface ProxyShapeNodeRealizer extends NodeRealizer {
}
