package app.graphml.resource;

import app.diagram.view.ProxyNodeRealizer;

/**
 * Serializes the proxy realizers of group and folder nodes as ProxyAutoBoundsNode elements.
 */
public class ProxyAutoBoundsSerializer extends ProxyNodeRealizerSerializer {
  /**
   * Uses the ProxyShapeNode format, under its own element name, for ProxyNodeRealizer.
   */
  public String getName() {
    return "ProxyAutoBoundsNode";
  }

  public Class getRealizerClass() {
    return ProxyNodeRealizer.class;
  }
}
