package com.intellij.openapi.graph.view.hierarchy;

/**
 * Attaches inter-edges to the center of their folder (inner: app.navigation.hierarchy.DefaultInterEdgeConfigurator).
 */
public interface DefaultInterEdgeConfigurator extends InterEdgeConfigurator {

}
