package app.graphml.resource;

import app.navigation.DefaultNodeRealizer;

/**
 * Serializes the view's plain node realizer as a ShapeNode element.
 */
public class ShapeNodeRealizerSerializer extends NodeSerializer {
  /**
   * The element name written for DefaultNodeRealizer instances.
   */
  public String getName() {
    return "ShapeNode";
  }

  public Class getRealizerClass() {
    return DefaultNodeRealizer.class;
  }
}
