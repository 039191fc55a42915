package com.intellij.openapi.graph.view;

/**
 * An end point of an edge, as an offset from the center of its node (inner: app.navigation.PortDelegate).
 */
public interface Port {
}
