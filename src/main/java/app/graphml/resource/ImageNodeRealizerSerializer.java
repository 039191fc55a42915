/*
 * Adds an Image child to the common node state. The child refers to an image by key rather than
 * holding it. On write, the image is registered with the ResourceStore found in the write context,
 * and the returned descriptor's key goes into the refid attribute. On read, the ResourceLookup
 * found in the read context resolves that refid through the image reader and sets the result on
 * the realizer.
 */
package app.graphml.resource;

import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.ImageNodeRealizer;

import java.awt.Image;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes image node realizers as ImageNode elements: the common node state and an Image
 * element referring to the image, which is written once per write as an embedded PNG resource.
 */
public class ImageNodeRealizerSerializer extends NodeSerializer {
  public String getName() {
    return "ImageNode";
  }

  public Class getRealizerClass() {
    return ImageNodeRealizer.class;
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    super.write(realizer, writer, context);
    Image image = ((ImageNodeRealizer) realizer).getImage();
    ResourceStore store = (ResourceStore) context.lookup(ResourceStore.class);
    // With no image or no ResourceStore in the context, no Image element is written at all.
    if (image != null && store != null) {
      ResourceDescriptor resource = store.register(image, GraphMLSerializer.ImageResourceWriter.getInstance());
      writer.writeStartElement("Image", Y_NS);
      // The key from register is the only link between this node and the stored image, and parse
      // passes it back to the lookup unchanged.
      writer.writeAttribute("refid", resource.getKey());
      writer.writeEndElement();
    }
  }

  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    Element image = (Element) NodeLookup.findChild(element, "Image", Y_NS);
    ResourceLookup resources = (ResourceLookup) context.lookup(ResourceLookup.class);
    // A missing Image element or a missing ResourceLookup leaves the realizer's image as it was.
    if (image != null && resources != null) {
      Object value = resources.getResource(image.getAttribute("refid"), GraphMLSerializer.ImageResourceReader.getInstance(), Image.class, context);
      // A resource that resolves to null or to something other than an Image is ignored, so the
      // image stays unchanged.
      if (value instanceof Image) {
        ((ImageNodeRealizer) realizer).setImage((Image) value);
      }
    }
  }
}
