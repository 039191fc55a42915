package com.intellij.openapi.graph.io.graphml.graph2d;

/**
 * Serializes proxy node realizers that keep their bounds around their content.
 */
public interface ProxyAutoBoundsNodeRealizerSerializer extends ProxyShapeNodeRealizerSerializer {
}
