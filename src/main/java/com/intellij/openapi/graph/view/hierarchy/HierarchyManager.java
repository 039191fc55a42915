package com.intellij.openapi.graph.view.hierarchy;

/**
 * The nesting of nodes in groups and folders of a graph (inner: app.navigation.hierarchy.NodeHierarchy).
 */
public interface HierarchyManager {
}
