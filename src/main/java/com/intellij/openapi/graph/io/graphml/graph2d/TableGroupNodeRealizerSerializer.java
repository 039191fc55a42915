package com.intellij.openapi.graph.io.graphml.graph2d;

import com.intellij.openapi.graph.io.graphml.input.GraphMLParseContext;
import com.intellij.openapi.graph.view.tabular.TableGroupNodeRealizer;

import org.w3c.dom.Node;

/**
 * Serializes table node realizers with their columns and rows.
 */
public interface TableGroupNodeRealizerSerializer extends NodeRealizerSerializer {
  /**
   * Reads columns and rows into the given realizer, and unlike parse it declares no checked
   * exception.
   */
  void parseTable(TableGroupNodeRealizer realizer, Node element, GraphMLParseContext context);
}
