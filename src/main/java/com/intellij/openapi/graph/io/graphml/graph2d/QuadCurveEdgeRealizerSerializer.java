package com.intellij.openapi.graph.io.graphml.graph2d;

/**
 * Serializes quad curve edge realizers.
 */
public interface QuadCurveEdgeRealizerSerializer extends EdgeRealizerSerializer {
}
