package app.export.graphml.input;

import org.w3c.dom.Node;

/**
 * Finds child elements in DOM nodes.
 */
public class NodeLookup {
  /**
   * Returns the first child element with the local name and namespace, or null.
   */
  public static Node findChild(Node parent, String localName, String namespaceURI) {
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Matches on local name, which DOM leaves null for nodes from a parse without namespace
      // support; a null namespaceURI matches only elements with no namespace.
      if (child.getNodeType() == Node.ELEMENT_NODE && localName.equals(child.getLocalName())
          && (namespaceURI == null ? child.getNamespaceURI() == null : namespaceURI.equals(child.getNamespaceURI()))) {
        return child;
      }
    }
    return null;
  }

  /**
   * Returns the first child element, or null.
   */
  public static Node lookup(Node parent) {
    // Skips text, comments and other non-element children, such as whitespace between tags.
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        return child;
      }
    }
    return null;
  }
}
