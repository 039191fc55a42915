package com.intellij.openapi.graph.io.graphml.input;

/**
 * The state of one GraphML read.
 */
public interface GraphMLParseContext {
}
