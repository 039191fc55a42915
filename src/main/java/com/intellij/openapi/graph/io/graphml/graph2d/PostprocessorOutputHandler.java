package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.output.OutputHandler;

/**
 * Writes the postprocessors to run on a graph after it is read.
 */
public interface PostprocessorOutputHandler extends OutputHandler {
}
