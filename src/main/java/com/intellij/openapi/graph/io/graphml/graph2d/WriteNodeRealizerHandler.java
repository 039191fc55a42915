package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.output.OutputHandler;

/**
 * Writes the node realizers of a graph view.
 */
public interface WriteNodeRealizerHandler extends OutputHandler {
}
