package com.intellij.openapi.graph.io.graphml.output;

/**
 * The state of one GraphML write.
 */
public interface GraphMLWriteContext {
}
