package com.intellij.openapi.graph.io.graphml.graph2d;

/**
 * Serializes plain (shape) node realizers.
 */
public interface ShapeNodeRealizerSerializer extends NodeRealizerSerializer {
}
