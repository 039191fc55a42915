package com.intellij.openapi.graph.view;

/**
 * The label of a node (inner: app.navigation.NodeLabel2).
 */
public interface NodeLabel {
}
