package com.intellij.openapi.graph.io.graphml.input;

/**
 * Creates the nodes and edges of a graph being read.
 */
public interface GraphElementFactory {
}
