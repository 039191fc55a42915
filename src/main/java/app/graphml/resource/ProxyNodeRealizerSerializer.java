package app.graphml.resource;

import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadContextWrapper;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.ShapeNodeRealizerDelegate;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes proxy realizers as ProxyShapeNode elements: their own node state, then the realizers
 * they stand for in a Realizers element whose active attribute gives the index of the one shown.
 */
public class ProxyNodeRealizerSerializer extends NodeSerializer {
  public String getName() {
    return "ProxyShapeNode";
  }

  public Class getRealizerClass() {
    return ShapeNodeRealizerDelegate.class;
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    // The common node state comes first, and the Realizers element follows it inside the same node
    // element.
    super.write(realizer, writer, context);
    ShapeNodeRealizerDelegate proxy = (ShapeNodeRealizerDelegate) realizer;
    writer.writeStartElement("Realizers", Y_NS);
    // This first pass only sets the active attribute, which has to be written before any child
    // element. Realizers are compared by identity, and if none is the delegate, no attribute is
    // written.
    for (int i = 0; i < proxy.realizerCount(); i++) {
      if (proxy.getRealizer(i) == proxy.getRealizerDelegate()) {
        writer.writeAttribute("active", (long) i);
      }
    }
    // The write order sets the indices that the active attribute refers to.
    for (int i = 0; i < proxy.realizerCount(); i++) {
      context.serialize(proxy.getRealizer(i));
    }
    writer.writeEndElement();
  }

  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    parseRealizers((ShapeNodeRealizerDelegate) realizer, element, context);
  }

  /**
   * Reads the realizers of the Realizers element into the proxy without binding them to the node,
   * and makes the active one its delegate.
   */
  public void parseRealizers(ShapeNodeRealizerDelegate proxy, Node element, ReadContext context) throws ReadException {
    Element realizers = (Element) NodeLookup.findChild(element, "Realizers", Y_NS);
    // Without a Realizers element, the proxy keeps only its own node state.
    if (realizers == null) {
      return;
    }
    ReadContextWrapper wrapper = new ReadContextWrapper(context);
    // The flag is registered on a wrapper rather than on the caller's context, so it reaches only
    // these nested reads.
    wrapper.register(RealizerKeys.SKIP_REALIZER_BINDING, Boolean.TRUE);
    for (Node child = realizers.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Text and whitespace between the realizer elements are skipped.
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        Object realizer = wrapper.deserialize(wrapper, child, AbstractNodeRealizer.class);
        // Children that do not read as a node realizer are dropped, so active counts only the
        // realizers kept.
        if (realizer instanceof AbstractNodeRealizer) {
          proxy.addRealizer((AbstractNodeRealizer) realizer);
        }
      }
    }
    String active = realizers.getAttribute("active");
    // A missing or empty attribute, or an index at or past the count, leaves the delegate
    // unchanged. A non-numeric value throws NumberFormatException.
    if (active.length() > 0 && Integer.parseInt(active) < proxy.realizerCount()) {
      proxy.setRealizerDelegate(proxy.getRealizer(Integer.parseInt(active)));
    }
  }
}
