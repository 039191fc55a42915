package com.intellij.openapi.graph.view;

/**
 * An interactive editor that takes the mouse over a node (inner: app.navigation.Interaction).
 */
public interface MouseInputEditor {
}
