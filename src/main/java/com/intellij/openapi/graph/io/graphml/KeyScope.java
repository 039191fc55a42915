package com.intellij.openapi.graph.io.graphml;

/**
 * The scope of a GraphML key: graphml, graph, node or edge.
 */
public interface KeyScope {
}
