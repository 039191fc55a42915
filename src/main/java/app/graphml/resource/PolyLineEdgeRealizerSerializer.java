/*
 * Adds to the edge realizer element of the base class a BendStyle child that records whether bends
 * are drawn smoothed, writing it after the base content and reading it back after the base parse.
 */
package app.graphml.resource;

import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.EdgeRealizer2;
import app.navigation.PolyLineEdgeRealizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes polyline edge realizers as PolyLineEdge elements, with their BendStyle.
 */
public class PolyLineEdgeRealizerSerializer extends AbstractEdgeRealizerSerializer {
  public String getName() {
    return "PolyLineEdge";
  }

  public String getNamespaceURI() {
    return Y_NS;
  }

  public Class getRealizerClass() {
    return PolyLineEdgeRealizer.class;
  }

  public void write(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    super.write(realizer, writer, context);
    writer.writeStartElement("BendStyle", Y_NS);
    // Written as a boolean attribute; Boolean.valueOf makes only "true", in any letter case, read
    // back as smoothed.
    writer.writeAttribute("smoothed", ((PolyLineEdgeRealizer) realizer).isSmoothBends());
    writer.writeEndElement();
  }

  public void parse(EdgeRealizer2 realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    Node bendStyle = NodeLookup.findChild(element, "BendStyle", Y_NS);
    // Without a BendStyle child the realizer keeps its current smoothing setting; a missing
    // smoothed attribute reads as false.
    if (bendStyle != null) {
      ((PolyLineEdgeRealizer) realizer).setSmoothBends(Boolean.valueOf(((Element) bendStyle).getAttribute("smoothed")).booleanValue());
    }
  }
}
