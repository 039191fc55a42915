package app.graphml.resource;

import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.SvgNodeRealizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes SVG node realizers as SVGNode elements: the common node state (its Geometry is the
 * document's size) and an SVGContent element referring to the document text, which is written once
 * per write as a resource.
 */
public class SvgNodeRealizerSerializer extends NodeSerializer {
  /**
   * The handler has no fields, so one instance is shared by all serializers and writes.
   */
  private static final SvgTextHandler SVG_TEXT = new SvgTextHandler();

  public String getName() {
    return "SVGNode";
  }

  public Class getRealizerClass() {
    return SvgNodeRealizer.class;
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    super.write(realizer, writer, context);
    String svgText = ((SvgNodeRealizer) realizer).getSvgText();
    ResourceStore store = (ResourceStore) context.lookup(ResourceStore.class);
    // Without text or without a resource store in the context, no SVGContent element is written.
    if (svgText != null && store != null) {
      writer.writeStartElement("SVGContent", Y_NS);
      // The returned key is the resource id. The store writes each registered object once in the
      // Resources block.
      writer.writeAttribute("refid", store.register(svgText, SVG_TEXT).getKey());
      writer.writeEndElement();
    }
  }

  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    Element content = (Element) NodeLookup.findChild(element, "SVGContent", Y_NS);
    ResourceLookup resources = (ResourceLookup) context.lookup(ResourceLookup.class);
    // Without an SVGContent element or a resource lookup, the realizer keeps its current text.
    if (content != null && resources != null) {
      Object svgText = resources.getResource(content.getAttribute("refid"), SVG_TEXT, String.class, context);
      // A resource that does not read as a String is ignored.
      if (svgText instanceof String) {
        ((SvgNodeRealizer) realizer).setSvgText((String) svgText);
      }
    }
  }

  /**
   * Writes the document text as the content of its Resource element and reads it back.
   */
  private static class SvgTextHandler implements SerializationHandlerDelegate, DeserializationHandlerDelegate {
    public void write(SerializationEventDelegate event) {
      // Items that are not strings are left unhandled for other handlers.
      if (event.getItem() instanceof String) {
        event.getWriter().writeText((String) event.getItem());
        event.setHandled(true);
      }
    }

    public void read(DeserializationEventImpl event) {
      // the text may come in several nodes (e.g. around entity references): take the whole content
      event.setResult(event.getXmlNode().getParentNode().getTextContent());
    }
  }
}
