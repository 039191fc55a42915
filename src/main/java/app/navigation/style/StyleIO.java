/*
 * StyleDeserializerCore turns a SimpleStyle XML element into a TableStyle.SimpleStyle, and
 * StyleSerializerCore writes one back under the same six attribute names. Both use the same color
 * form, so what one writes the other reads. A null color is left out on writing and read back as
 * null.
 */
package app.navigation.style;

import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.navigation.table.TableStyle;
import java.awt.BasicStroke;
import java.awt.Color;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes the simple table style as a GraphML element SimpleStyle: line widths as
 * numbers, colors as #AARRGGBB (a missing color attribute is no color).
 */
public final class StyleIO {
    /**
     * Namespace of the element being written; reading matches only on the local name.
     */
    private static final String NAMESPACE = "http://www.yworks.com/xml/graphml";

    private StyleIO() {
    }

    public static class StyleDeserializerCore implements DeserializationHandlerDelegate {
        public void read(DeserializationEventImpl event) {
            Node node = event.getXmlNode();
            // Other nodes get no result, so other handlers can take them.
            if (!(node instanceof Element) || !"SimpleStyle".equals(node.getLocalName())) {
                return;
            }
            Element element = (Element) node;
            // Both widths are required: a missing attribute comes back as an empty string, and
            // parseFloat throws NumberFormatException on it.
            event.setResult(new TableStyle.SimpleStyle(Float.parseFloat(element.getAttribute("borderLineWidth")),
                    color(element, "borderLineColor"), color(element, "borderFillColor"),
                    Float.parseFloat(element.getAttribute("lineWidth")), color(element, "lineColor"),
                    color(element, "fillColor")));
        }

        private static Color color(Element element, String name) {
            String value = element.getAttribute(name);
            // Parsed as a long because "#80FF0000" gives 0x80FF0000, above the int range; the cast
            // keeps the low 32 bits, and with alpha on, the top byte 0x80 becomes the alpha.
            return value.length() == 0 ? null : new Color((int) Long.parseLong(value.substring(1), 16), true);
        }
    }

    public static class StyleSerializerCore implements SerializationHandlerDelegate {
        public void write(SerializationEventDelegate event) {
            // Any other item leaves the event unhandled for other handlers.
            if (!(event.getItem() instanceof TableStyle.SimpleStyle)) {
                return;
            }
            TableStyle.SimpleStyle style = (TableStyle.SimpleStyle) event.getItem();
            GraphMLWriter writer = event.getWriter();
            writer.writeStartElement("SimpleStyle", NAMESPACE);
            // Only the stroke width is kept, so each line type must be a BasicStroke.
            writer.writeAttribute("borderLineWidth", ((BasicStroke) style.getBorderLineType(null)).getLineWidth());
            writeColor(writer, "borderLineColor", style.getBorderLineColor(null));
            writeColor(writer, "borderFillColor", style.getBorderFillColor(null));
            writer.writeAttribute("lineWidth", ((BasicStroke) style.getLineType(null)).getLineWidth());
            writeColor(writer, "lineColor", style.getLineColor(null));
            writeColor(writer, "fillColor", style.getFillColor(null));
            writer.writeEndElement();
            event.setHandled(true);
        }

        private static void writeColor(GraphMLWriter writer, String name, Color color) {
            if (color != null) {
                // %08X prints getRGB as eight hex digits with alpha first, even when it is
                // negative as an int.
                writer.writeAttribute(name, "#" + String.format("%08X", color.getRGB()));
            }
        }
    }
}
