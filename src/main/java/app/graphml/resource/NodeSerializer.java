/*
 * Holds the part shared by the node realizer serializers. An element is recognised by its local
 * name and namespace, and a realizer by its exact class; realizers are created through the
 * no-argument constructor. The Geometry, Fill, BorderStyle and NodeLabel children are written and
 * read here. Subclasses supply getName and getRealizerClass and extend writeAttributes, write and
 * parse, calling the super method first so the common children come before their own. Labels pass
 * through the context's handlers in both directions; on read, the realizer is registered in a
 * wrapped context so a label handler can reach it.
 */
package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadContextWrapper;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.LineStyle;
import app.navigation.NodeLabel2;
import graphml.ColorUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the node realizer serializers: the element named getName() in the graphml extension
 * namespace holds the realizer's Geometry, Fill, BorderStyle and one NodeLabel per label.
 */
public abstract class NodeSerializer implements NodeRealizerSerializer {
  /**
   * Namespace of every element that this class and its subclasses write and look for.
   */
  static final String Y_NS = "http://www.yworks.com/xml/graphml";

  public abstract String getName();

  /**
   * Returns the realizer class written and created by this serializer.
   */
  public abstract Class getRealizerClass();

  public String getNamespaceURI() {
    return Y_NS;
  }

  public String getNamespacePrefix() {
    return "y";
  }

  public boolean canRead(Node element, ReadContext context) {
    return element.getNodeType() == Node.ELEMENT_NODE && getName().equals(element.getLocalName())
        && getNamespaceURI().equals(element.getNamespaceURI());
  }

  public boolean canWrite(AbstractNodeRealizer realizer, WriteContext context) {
    // The classes must be equal: an instance of a subclass of getRealizerClass() is refused here.
    return realizer.getClass() == getRealizerClass();
  }

  public AbstractNodeRealizer createRealizer(Node element, ReadContext context) throws ReadException {
    try {
      // Requires an accessible no-argument constructor; any reflective failure becomes a
      // ReadException naming the class.
      return (AbstractNodeRealizer) getRealizerClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new ReadException("Cannot create realizer " + getRealizerClass().getName(), e);
    }
  }

  public void writeAttributes(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) {
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    writer.writeStartElement("Geometry", Y_NS);
    // All four values are written as doubles, and parse reads all four without checking that they
    // are present.
    writer.writeAttribute("x", realizer.getX()).writeAttribute("y", realizer.getY());
    writer.writeAttribute("width", realizer.getWidth()).writeAttribute("height", realizer.getHeight());
    writer.writeEndElement();
    writer.writeStartElement("Fill", Y_NS);
    // A null fill color writes an empty Fill element, which parse reads back as a null fill color.
    Labeler.writeColor(writer, "color", realizer.getFillColor());
    writer.writeEndElement();
    writer.writeStartElement("BorderStyle", Y_NS);
    Labeler.writeColor(writer, "color", realizer.getLineColor());
    LineStyle lineStyle = realizer.getLineType();
    if (lineStyle != null) {
      // The type is written as a number together with the width; parse reads both only when type
      // is present.
      writer.writeAttribute("type", (long) lineStyle.getLineType()).writeAttribute("width", lineStyle.getLineWidth());
    }
    writer.writeEndElement();
    for (int i = 0; i < realizer.labelCount(); i++) {
      writeNodeLabel(realizer.getLabel(i), writer, context);
    }
  }

  /**
   * Writes a label through the context's serialization handlers.
   */
  protected void writeNodeLabel(NodeLabel2 label, GraphMLWriter writer, WriteContext context) throws WriteException {
    context.serialize(label);
  }

  /**
   * Reads the geometry, colors and labels; the labels replace those the realizer had.
   */
  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    // The wrapper adds the realizer under REALIZER_KEY for the label handlers without changing the
    // caller's context.
    ReadContextWrapper wrapper = new ReadContextWrapper(context);
    wrapper.register(RealizerKeys.REALIZER_KEY, realizer);
    // Old labels are removed first so that the NodeLabel children fully define the labels. An
    // element with no NodeLabel leaves the realizer with none.
    while (realizer.labelCount() > 0) {
      realizer.removeLabel(realizer.getLabel(0));
    }
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() != Node.ELEMENT_NODE || !Y_NS.equals(child.getNamespaceURI())) {
        continue;
      }
      Element part = (Element) child;
      if ("Geometry".equals(part.getLocalName())) {
        realizer.setSize(Double.parseDouble(part.getAttribute("width")), Double.parseDouble(part.getAttribute("height")));
        realizer.setLocation(Double.parseDouble(part.getAttribute("x")), Double.parseDouble(part.getAttribute("y")));
      } else if ("Fill".equals(part.getLocalName())) {
        realizer.setFillColor(part.hasAttribute("color") ? ColorUtil.parseColor(part.getAttribute("color")) : null);
      } else if ("BorderStyle".equals(part.getLocalName())) {
        realizer.setLineColor(part.hasAttribute("color") ? ColorUtil.parseColor(part.getAttribute("color")) : null);
        if (part.hasAttribute("type")) {
          // Without a type attribute the realizer keeps its current line style.
          realizer.setLineType(new LineStyle(Float.parseFloat(part.getAttribute("width")), Byte.parseByte(part.getAttribute("type"))));
        }
      } else if ("NodeLabel".equals(part.getLocalName())) {
        // The wrapper rather than the plain context is passed on, so the label handler can find
        // the realizer under REALIZER_KEY.
        readNodeLabel(realizer, part, wrapper);
      }
    }
  }

  /**
   * Reads a label through the context's deserialization handlers and adds it to the realizer
   * unless the handler did.
   */
  protected void readNodeLabel(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    Object label = context.deserialize(context, element, NodeLabel2.class);
    // A handler that already attached the label to this realizer makes it the owner, so skipping
    // that case avoids adding the label twice. Results that are not a NodeLabel2 are dropped.
    if (label instanceof NodeLabel2 && ((NodeLabel2) label).getOwner() != realizer) {
      realizer.addLabel((NodeLabel2) label);
    }
  }
}
