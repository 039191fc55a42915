/*
 * Adds a straightness attribute to the edge realizer element of the base class, written from the
 * quad curve realizer and read back into it after the base parse.
 */
package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.navigation.EdgeRealizer2;
import app.navigation.QuadCurveEdgeRealizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes quad curve edge realizers as QuadCurveEdge elements with their straightness.
 */
public class QuadCurveEdgeRealizerSerializer extends AbstractEdgeRealizerSerializer {
  public String getName() {
    return "QuadCurveEdge";
  }

  public String getNamespaceURI() {
    return Y_NS;
  }

  public Class getRealizerClass() {
    return QuadCurveEdgeRealizer.class;
  }

  public void writeAttributes(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) {
    super.writeAttributes(realizer, writer, context);
    // Written as an attribute of the element itself, so it must be written here, before any child
    // content.
    writer.writeAttribute("straightness", ((QuadCurveEdgeRealizer) realizer).getQuadCurveStraightness());
  }

  public void parse(EdgeRealizer2 realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    String straightness = ((Element) element).getAttribute("straightness");
    // An absent attribute comes back as an empty string and leaves the straightness unchanged; a
    // non-numeric value makes Float.parseFloat throw out of parse.
    if (straightness.length() > 0) {
      ((QuadCurveEdgeRealizer) realizer).setQuadCurveStraightness(Float.parseFloat(straightness));
    }
  }
}
