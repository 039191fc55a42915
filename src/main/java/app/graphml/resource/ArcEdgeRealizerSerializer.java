/*
 * Writes and reads arc edges. The base class handles the path, style, arrows and labels, and an
 * Arc element adds the arc type, height and ratio.
 */
package app.graphml.resource;

import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.ArcEdgeRealizer;
import app.navigation.EdgeRealizer2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes arc edge realizers as ArcEdge elements, with their Arc (type, height, ratio).
 */
public class ArcEdgeRealizerSerializer extends AbstractEdgeRealizerSerializer {
  public String getName() {
    return "ArcEdge";
  }

  public String getNamespaceURI() {
    return Y_NS;
  }

  public Class getRealizerClass() {
    return ArcEdgeRealizer.class;
  }

  public void write(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    // The base content comes first, so Arc follows the labels in the output.
    super.write(realizer, writer, context);
    // The cast holds because the inherited canWrite accepts only realizers whose class is exactly
    // ArcEdgeRealizer.
    ArcEdgeRealizer arc = (ArcEdgeRealizer) realizer;
    writer.writeStartElement("Arc", Y_NS);
    writer.writeAttribute("type", (long) arc.getArcType()).writeAttribute("height", arc.getArcHeight()).writeAttribute("ratio", arc.getArcRatio());
    writer.writeEndElement();
  }

  public void parse(EdgeRealizer2 realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    // Without an Arc child, the arc settings keep the values the realizer had. With one, type,
    // height and ratio must all be present and numeric.
    Element arcElement = (Element) NodeLookup.findChild(element, "Arc", Y_NS);
    if (arcElement != null) {
      ArcEdgeRealizer arc = (ArcEdgeRealizer) realizer;
      arc.setArcType(Byte.parseByte(arcElement.getAttribute("type")));
      arc.setArcHeight(Float.parseFloat(arcElement.getAttribute("height")));
      arc.setArcRatio(Float.parseFloat(arcElement.getAttribute("ratio")));
    }
  }
}
