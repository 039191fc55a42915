package com.intellij.openapi.graph.view;

/**
 * Edits the value of a node in place (inner: app.navigation.NodeCellEditorDelegate).
 */
public interface NodeCellEditor {
}
