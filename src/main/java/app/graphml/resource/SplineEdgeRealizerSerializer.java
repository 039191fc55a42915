/*
 * Ties spline edge realizers to the SplineEdge element in the Y_NS namespace; everything else
 * comes from the inherited edge serializer.
 */
package app.graphml.resource;

import app.navigation.SplineEdgeRealizer;

/**
 * Serializes spline edge realizers as SplineEdge elements.
 */
public class SplineEdgeRealizerSerializer extends AbstractEdgeRealizerSerializer {
  public String getName() {
    return "SplineEdge";
  }

  public String getNamespaceURI() {
    return Y_NS;
  }

  public Class getRealizerClass() {
    return SplineEdgeRealizer.class;
  }
}
