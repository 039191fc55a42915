/*
 * Supplies the element name, yWorks GraphML namespace and realizer class that let the inherited
 * edge realizer serialization handle BezierEdgeRealizer instances; this class adds no reading or
 * writing logic of its own.
 */
package app.graphml.resource;

import app.navigation.BezierEdgeRealizer;

/**
 * Serializer for {@link BezierEdgeRealizer}.
 */
public class BezierEdgeSerializer extends AbstractEdgeRealizerSerializer
  {
    
    public String getName()
      {
        return "BezierEdge";
      }
    
    /**
     * Returns the yWorks GraphML namespace.
     */ 
    public String getNamespaceURI()
      {
        return "http://www.yworks.com/xml/graphml";
      }
    
    public Class getRealizerClass()
      {
        return BezierEdgeRealizer.class;
      }
  }
