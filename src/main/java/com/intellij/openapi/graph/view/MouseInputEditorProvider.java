package com.intellij.openapi.graph.view;

/**
 * Gives the mouse input editor of a point (inner: app.navigation.RealizedNode).
 */
public interface MouseInputEditorProvider {
}
