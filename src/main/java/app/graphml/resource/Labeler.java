package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.navigation.GraphLabel;

import graphml.ColorUtil;
import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes what node and edge labels share: font, colors and text; and the
 * color notation (#RRGGBB, #RRGGBBAA when not opaque) of the realizer serializers, and the inverse
 * of the label name tables.
 */
final class Labeler {
  private Labeler() {
  }

  /**
   * Writes the shared attributes of the label element; the caller writes the text after them.
   */
  static void writeAttributes(GraphMLWriter writer, GraphLabel label, WriteContext context) {
    Font font = label.getFont();
    if (font != null) {
      writer.writeAttribute("fontFamily", font.getFamily());
      writer.writeAttribute("fontSize", (long) font.getSize());
      // The style is the java.awt.Font bit set: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3.
      writer.writeAttribute("fontStyle", (long) font.getStyle());
    }
    writeColor(writer, "textColor", label.getTextPaint());
    writeColor(writer, "backgroundColor", label.getFillPaint());
  }

  /**
   * Reads the shared attributes and the text (the element's own text nodes) into the label.
   */
  static void readAttributes(Node element, GraphLabel label, ReadContext context) {
    Element source = (Element) element;
    // Only fontFamily is tested. When it is present, fontStyle and fontSize must be integers, or
    // parseInt throws NumberFormatException. The constructor takes style before size.
    if (source.hasAttribute("fontFamily")) {
      label.setFont(new Font(source.getAttribute("fontFamily"), Integer.parseInt(source.getAttribute("fontStyle")),
          Integer.parseInt(source.getAttribute("fontSize"))));
    }
    if (source.hasAttribute("textColor")) {
      label.setTextColor(ColorUtil.parseColor(source.getAttribute("textColor")));
    }
    if (source.hasAttribute("backgroundColor")) {
      label.setBackgroundColor(ColorUtil.parseColor(source.getAttribute("backgroundColor")));
    }
    StringBuffer text = new StringBuffer();
    // Only direct text and CDATA children count, concatenated in order: "a" followed by CDATA "b"
    // gives "ab". Without any, the text becomes "", not null.
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
        text.append(child.getNodeValue());
      }
    }
    label.setText(text.toString());
  }

  /**
   * Writes the color attribute unless the color is null.
   */
  static void writeColor(GraphMLWriter writer, String name, Color color) {
    // A null color writes no attribute, and readers then keep or clear the color as they choose.
    if (color != null) {
      writer.writeAttribute(name, ColorUtil.colorString(color));
    }
  }

  /**
   * Returns the map with keys and values swapped (a name table read backwards).
   */
  static Map inverse(Map map) {
    Map inverse = new HashMap();
    // When two keys share a value, only one survives: the key iterated last.
    for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry) it.next();
      inverse.put(entry.getValue(), entry.getKey());
    }
    return inverse;
  }
}
