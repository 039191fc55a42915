package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.view.ProxyShapeNodeRealizer;

import org.w3c.dom.Node;

/**
 * Serializes proxy node realizers, which show one of the realizers they hold.
 */
public interface ProxyShapeNodeRealizerSerializer extends NodeRealizerSerializer {
  /**
   * Reads the realizers held by the proxy into the given proxy realizer, and may throw any
   * Throwable.
   */
  void parseRealizers(ProxyShapeNodeRealizer realizer, Node element, GraphMLParseContext context) throws Throwable;
}
