/*
 * Writes the common state of an edge realizer as child elements and reads it back; subclasses name
 * the element, its namespace and realizer class, and may add elements around these methods.
 * Writing emits Path, LineStyle and Arrows in that order, then hands each label to the context's
 * serializers. Reading walks the children in any order, dispatches on local name and skips
 * elements outside the namespace. The ARROWS table links arrow names in the file to arrow
 * constants.
 */
package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadContextWrapper;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.geom.DoublePoint;
import app.navigation.Arrow2;
import app.navigation.BendCursor;
import app.navigation.EdgeLabel;
import app.navigation.EdgeRealizer2;
import app.navigation.LineStyle;
import graphml.ColorUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the edge realizer serializers: the element named getName() holds the realizer's Path
 * (end point offsets and bends), LineStyle, Arrows and one EdgeLabel per label.
 */
public abstract class AbstractEdgeRealizerSerializer implements EdgeSerializer {
  /**
   * Lookup key of the edge realizer whose labels are being read.
   */
  public static final Object LABEL_KEY = new Object();

  /**
   * Namespace of every child element this class writes; parse skips children in any other
   * namespace.
   */
  static final String Y_NS = "http://www.yworks.com/xml/graphml";

  /**
   * Arrows that can be read back by name; a name missing from this table reads as NONE.
   */
  private static final Arrow2[] ARROWS = {
      Arrow2.NONE, Arrow2.STANDARD, Arrow2.DELTA, Arrow2.WHITE_DELTA, Arrow2.DIAMOND, Arrow2.WHITE_DIAMOND, Arrow2.SHORT,
      Arrow2.PLAIN, Arrow2.CONCAVE, Arrow2.CONVEX, Arrow2.CIRCLE, Arrow2.TRANSPARENT_CIRCLE, Arrow2.DASH,
      Arrow2.SKEWED_DASH, Arrow2.T_SHAPE};

  public abstract String getName();

  public abstract String getNamespaceURI();

  /**
   * Returns the realizer class written and created by this serializer.
   */
  public abstract Class getRealizerClass();

  public String getNamespacePrefix() {
    return "y";
  }

  public boolean canRead(Node element, ReadContext context) {
    // A non-element node is rejected first; after that, both the local name and the namespace must
    // match.
    return element.getNodeType() == Node.ELEMENT_NODE && getName().equals(element.getLocalName())
        && getNamespaceURI().equals(element.getNamespaceURI());
  }

  /**
   * Returns whether the realizer is written whatever its class; false here.
   */
  public boolean shouldIgnore(EdgeRealizer2 realizer, WriteContext context) {
    return false;
  }

  public boolean canWrite(EdgeRealizer2 realizer, WriteContext context) {
    // The class must equal getRealizerClass exactly, so a subclass of it is not written here
    // unless shouldIgnore is overridden to return true.
    return shouldIgnore(realizer, context) || realizer.getClass() == getRealizerClass();
  }

  public EdgeRealizer2 createRealizer(Node element, ReadContext context) throws ReadException {
    // A serializer that returns no realizer class cannot create a realizer.
    if (getRealizerClass() == null) {
      throw new ReadException("No realizer for " + element.getLocalName());
    }
    try {
      // Needs a no-argument constructor that can be called; any reflective failure is wrapped in a
      // ReadException.
      return (EdgeRealizer2) getRealizerClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new ReadException("Cannot create realizer " + getRealizerClass().getName(), e);
    }
  }

  public void writeAttributes(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) {
  }

  public void write(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    writer.writeStartElement("Path", Y_NS);
    DoublePoint source = realizer.getSourcePoint();
    DoublePoint target = realizer.getTargetPoint();
    // The source and target end points go on the Path element as attributes, and each bend becomes
    // a Point child in cursor order.
    writer.writeAttribute("sx", source.x).writeAttribute("sy", source.y);
    writer.writeAttribute("tx", target.x).writeAttribute("ty", target.y);
    for (BendCursor bends = realizer.bends(); bends.ok(); bends.next()) {
      writer.writeStartElement("Point", Y_NS);
      writer.writeAttribute("x", bends.bend().getX()).writeAttribute("y", bends.bend().getY());
      writer.writeEndElement();
    }
    writer.writeEndElement();
    writer.writeStartElement("LineStyle", Y_NS);
    // The fill color is written as the line color, and parse reads it back into the fill color.
    Labeler.writeColor(writer, "color", realizer.getFillColor());
    LineStyle lineStyle = realizer.getLineStyle();
    // Without a line style the element gets no type or width, and parse then leaves the realizer's
    // style as it was.
    if (lineStyle != null) {
      writer.writeAttribute("type", (long) lineStyle.getLineType()).writeAttribute("width", lineStyle.getLineWidth());
    }
    writer.writeEndElement();
    writer.writeStartElement("Arrows", Y_NS);
    writer.writeAttribute("source", realizer.getSourceArrow().getName()).writeAttribute("target", realizer.getTargetArrow().getName());
    writer.writeEndElement();
    // Labels go last, each written by whichever serializer the context picks for it.
    for (int i = 0; i < realizer.labelCount(); i++) {
      context.serialize(realizer.getLabel(i));
    }
  }

  /**
   * Reads the path, line style, arrows and labels; the labels replace those the realizer had.
   */
  public void parse(EdgeRealizer2 realizer, Node element, ReadContext context) throws ReadException {
    // The realizer is registered on a wrapper rather than on the given context, and the labels
    // below are deserialized through that wrapper.
    ReadContextWrapper wrapper = new ReadContextWrapper(context);
    wrapper.register(LABEL_KEY, realizer);
    // Existing labels are removed one at a time from the front, so the labels in the file replace
    // them instead of being added to them.
    while (realizer.labelCount() > 0) {
      realizer.removeLabel(realizer.getLabel(0));
    }
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() != Node.ELEMENT_NODE || !Y_NS.equals(child.getNamespaceURI())) {
        continue;
      }
      Element part = (Element) child;
      if ("Path".equals(part.getLocalName())) {
        readPath(realizer, part);
      } else if ("LineStyle".equals(part.getLocalName())) {
        if (part.hasAttribute("color")) {
          realizer.setFillColor(ColorUtil.parseColor(part.getAttribute("color")));
        }
        if (part.hasAttribute("type")) {
          // When type is present, width must be present and numeric too, or parsing throws
          // NumberFormatException.
          realizer.setLineStyle(new LineStyle(Float.parseFloat(part.getAttribute("width")), Byte.parseByte(part.getAttribute("type"))));
        }
      } else if ("Arrows".equals(part.getLocalName())) {
        realizer.setSourceArrow(arrow(part.getAttribute("source")));
        realizer.setTargetArrow(arrow(part.getAttribute("target")));
      } else if ("EdgeLabel".equals(part.getLocalName())) {
        Object label = wrapper.deserialize(wrapper, part, EdgeLabel.class);
        // A label already attached to this realizer is not added a second time.
        if (label instanceof EdgeLabel && ((EdgeLabel) label).getRealizer() != realizer) {
          realizer.addLabel((EdgeLabel) label);
        }
      }
    }
  }

  private static void readPath(EdgeRealizer2 realizer, Element path) {
    // The end points are set only when sx is present, and then sy, tx and ty must all be present
    // and numeric.
    if (path.hasAttribute("sx")) {
      realizer.setSourcePoint(new DoublePoint(Double.parseDouble(path.getAttribute("sx")), Double.parseDouble(path.getAttribute("sy"))));
      realizer.setTargetPoint(new DoublePoint(Double.parseDouble(path.getAttribute("tx")), Double.parseDouble(path.getAttribute("ty"))));
    }
    // Bends are cleared first, so the Point children replace the old bends rather than extend
    // them.
    realizer.clearPoints();
    for (Node point = path.getFirstChild(); point != null; point = point.getNextSibling()) {
      if (point.getNodeType() == Node.ELEMENT_NODE && "Point".equals(point.getLocalName())) {
        Element bend = (Element) point;
        realizer.appendBend(Double.parseDouble(bend.getAttribute("x")), Double.parseDouble(bend.getAttribute("y")));
      }
    }
  }

  /**
   * Returns the arrow of the name; an unknown name gives no arrow.
   */
  private static Arrow2 arrow(String name) {
    // Linear search by name; an unknown or empty name falls through to NONE.
    for (int i = 0; i < ARROWS.length; i++) {
      if (ARROWS[i].getName().equals(name)) {
        return ARROWS[i];
      }
    }
    return Arrow2.NONE;
  }
}
