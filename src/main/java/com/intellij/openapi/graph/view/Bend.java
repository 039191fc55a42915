package com.intellij.openapi.graph.view;

/**
 * A bend of an edge (inner: app.navigation.Bend).
 */
public interface Bend {
}
