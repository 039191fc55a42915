package com.intellij.openapi.graph.view;

/**
 * A list of bends (inner: app.navigation.BendListCore).
 */
public interface BendList {
}
