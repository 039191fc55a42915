package com.intellij.openapi.graph.io.graphml;

/**
 * A GraphML port of a node.
 */
public interface Port {
}
