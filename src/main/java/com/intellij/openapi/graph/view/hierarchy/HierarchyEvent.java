package com.intellij.openapi.graph.view.hierarchy;

/**
 * A change of the node hierarchy (inner: app.navigation.view.HierarchyEventImpl).
 */
public interface HierarchyEvent {

}
