package com.intellij.openapi.graph.view;

/**
 * The stroke of a line (inner: app.navigation.LineStyle).
 */
public interface LineType {
}
