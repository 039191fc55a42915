package app.export.graphml.input;

import org.w3c.dom.Node;

/**
 * A deserialization handler for the XML elements of one name and namespace.
 */
public abstract class NameBasedDeserializerDelegate implements DeserializationHandlerDelegate {
  /**
   * Null means the element must have no namespace at all.
   */
  public abstract String getNamespaceURI(ReadContext context);

  public abstract String getNodeName(ReadContext context);

  /**
   * Reads the object from a node this deserializer handles.
   */
  protected abstract Object deserializeNode(Node node, ReadContext context) throws ReadException;

  /**
   * Returns whether only element nodes are handled; true here.
   */
  public boolean handleElementsOnly(ReadContext context) {
    return true;
  }

  public boolean canHandle(DeserializationEventImpl event) {
    Node node = event.getXmlNode();
    ReadContext context = event.getContext();
    // Non-element nodes have no local name or namespace, so they match on node name alone, and
    // only when handleElementsOnly is overridden to return false.
    if (node.getNodeType() != Node.ELEMENT_NODE) {
      return !handleElementsOnly(context) && getNodeName(context).equals(node.getNodeName());
    }
    // A null namespace matches only nodes without one; otherwise the namespaces must be equal.
    String namespace = getNamespaceURI(context);
    return getNodeName(context).equals(node.getLocalName())
        && (namespace == null ? node.getNamespaceURI() == null : namespace.equals(node.getNamespaceURI()));
  }

  public void read(DeserializationEventImpl event) throws ReadException {
    if (canHandle(event)) {
      // When the node is not handled, the event's result is not set.
      event.setResult(deserializeNode(event.getXmlNode(), event.getContext()));
    }
  }
}
