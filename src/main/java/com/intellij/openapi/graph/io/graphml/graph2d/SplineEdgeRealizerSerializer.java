package com.intellij.openapi.graph.io.graphml.graph2d;

/**
 * Serializes spline edge realizers.
 */
public interface SplineEdgeRealizerSerializer extends EdgeRealizerSerializer {
}
