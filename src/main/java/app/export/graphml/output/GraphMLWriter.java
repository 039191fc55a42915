/*
 * Wraps a StAX XMLStreamWriter and keeps a namespace manager in step with it, so element and
 * attribute writes can pick or invent prefixes and declare them where needed. writeStartElement
 * pushes a namespace scope and writeEndElement pops it, so starts and ends must pair up in nesting
 * order. Attributes and namespace declarations go onto the start tag that is still open, so they
 * must come before any text, child or comment of that element. Every XMLStreamException is
 * rethrown as WriteException, and all writers except writeEndDocument and flushDocument return
 * this for chaining.
 */
package app.export.graphml.output;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Streams GraphML (UTF-8) to an output stream. Namespace prefixes come from the namespace manager;
 * a namespace without a prefix in scope gets one declared on the element that needs it.
 * Errors of the underlying stream are reported as WriteException.
 */
public class GraphMLWriter {
  private final XMLStreamWriter out;
  private final XmlNamespaceManagerDelegate namespaceManager = new XmlNamespaceManagerDelegate();
  /**
   * Counter behind the generated prefixes ns1, ns2 and so on. It only grows, so this writer never
   * generates the same prefix twice.
   */
  private int prefixCount;

  public GraphMLWriter(OutputStream stream) {
    try {
      // A failure to create the StAX writer surfaces as WriteException from the constructor.
      out = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8");
    } catch (XMLStreamException e) {
      throw new WriteException("Cannot create XML writer", e);
    }
  }

  public XmlNamespaceManagerDelegate getNamespaceManager() {
    return namespaceManager;
  }

  public GraphMLWriter writeStartDocument() {
    try {
      // Declares UTF-8 to match the encoding the stream writer was created with.
      out.writeStartDocument("UTF-8", "1.0");
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public void writeEndDocument() {
    try {
      out.writeEndDocument();
    } catch (XMLStreamException e) {
      throw fail(e);
    }
  }

  public void flushDocument() {
    try {
      // Pushes buffered output to the stream without closing it, so the caller still owns the
      // stream.
      out.flush();
    } catch (XMLStreamException e) {
      throw fail(e);
    }
  }

  /**
   * Starts an element in the namespace, with the prefix bound to it (or a new one).
   */
  public GraphMLWriter writeStartElement(String localName, String namespace) {
    return writeStartElement(null, localName, namespace);
  }

  /**
   * Starts an element; a null prefix means the one bound to the namespace, or a new one.
   */
  public GraphMLWriter writeStartElement(String prefix, String localName, String namespace) {
    // A null namespace is treated as the empty one, meaning no namespace.
    String ns = namespace == null ? "" : namespace;
    // If the chosen prefix is not already bound to this namespace, the binding is registered so
    // that the loop below declares it. Examples are an explicit prefix taken from a DOM node or a
    // freshly generated ns3.
    String p = prefix != null ? prefix : prefixFor(ns);
    if (!ns.equals(namespaceOf(p))) {
      namespaceManager.registerLocalMapping(p, ns);
    }
    try {
      // The empty prefix writes an unprefixed name. Its namespace, if any, comes from a default
      // namespace declaration among the local mappings.
      if (p.length() == 0) {
        out.writeStartElement(localName);
      } else {
        out.writeStartElement(p, localName, ns);
      }
      // The scope is pushed after the start tag. Each entry of the manager's local mappings is
      // then emitted as a declaration on this element, with the empty key written as the default
      // namespace.
      namespaceManager.pushScope();
      for (Iterator it = namespaceManager.getLocalMappings().entrySet().iterator(); it.hasNext(); ) {
        Map.Entry mapping = (Map.Entry) it.next();
        if (((String) mapping.getKey()).length() == 0) {
          out.writeDefaultNamespace((String) mapping.getValue());
        } else {
          out.writeNamespace((String) mapping.getKey(), (String) mapping.getValue());
        }
      }
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public GraphMLWriter writeEndElement() {
    try {
      out.writeEndElement();
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    // Pops the scope pushed by the matching writeStartElement.
    namespaceManager.popScope();
    return this;
  }

  public GraphMLWriter writeAttribute(String name, String value) {
    try {
      out.writeAttribute(name, value);
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public GraphMLWriter writeAttribute(String name, double value) {
    // Double.toString gives, for example, "2.5" or "1.0E10".
    return writeAttribute(name, Double.toString(value));
  }

  public GraphMLWriter writeAttribute(String name, long value) {
    return writeAttribute(name, Long.toString(value));
  }

  public GraphMLWriter writeAttribute(String name, boolean value) {
    return writeAttribute(name, Boolean.toString(value));
  }

  public GraphMLWriter writeAttribute(GraphMLXmlAttributeDelegate attribute) {
    return writeAttribute(null, attribute.getName(), attribute.getNamespaceURI(), attribute.getValue());
  }

  /**
   * Writes an attribute of the element just started; an attribute in a namespace not in scope
   * gets its prefix declared on that element.
   */
  public GraphMLWriter writeAttribute(String prefix, String localName, String namespace, String value) {
    // Attributes without a namespace are written unprefixed.
    if (namespace == null || namespace.length() == 0) {
      return writeAttribute(localName, value);
    }
    String p = prefix;
    // An unprefixed XML attribute is in no namespace, so a namespaced attribute needs a non-empty
    // prefix. It takes a bound one if there is one, and a generated one otherwise, even when the
    // namespace is the default one.
    if (p == null || p.length() == 0) {
      p = namespaceManager.getPrefixOfNamespace(namespace);
      if (p == null || p.length() == 0) {
        p = newPrefix();
      }
    }
    try {
      // If the prefix is not yet bound to this namespace, it is declared on the open start tag and
      // recorded in the manager's local mappings.
      if (!namespace.equals(namespaceOf(p))) {
        namespaceManager.getLocalMappings().put(p, namespace);
        out.writeNamespace(p, namespace);
      }
      out.writeAttribute(p, namespace, localName, value);
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public GraphMLWriter writeText(String text) {
    try {
      out.writeCharacters(text);
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public GraphMLWriter writeCData(String content) {
    try {
      out.writeCData(content);
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public GraphMLWriter writeComment(String comment) {
    try {
      out.writeComment(comment);
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  public GraphMLWriter writeProcessingInstruction(String target, String data) {
    try {
      out.writeProcessingInstruction(target, data);
    } catch (XMLStreamException e) {
      throw fail(e);
    }
    return this;
  }

  /**
   * Copies the elements, attributes, text, comments and processing instructions of the fragment.
   */
  public GraphMLWriter writeDocumentFragment(DocumentFragment fragment) {
    // Visits only the fragment's direct children; writeNode recurses into elements.
    for (Node child = fragment.getFirstChild(); child != null; child = child.getNextSibling()) {
      writeNode(child);
    }
    return this;
  }

  private void writeNode(Node node) {
    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE:
        // getLocalName is null for nodes built without namespace awareness, so the qualified name
        // is used instead.
        writeStartElement(node.getPrefix(), node.getLocalName() != null ? node.getLocalName() : node.getNodeName(), node.getNamespaceURI());
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
          Attr attribute = (Attr) attributes.item(i);
          // Namespace declaration attributes are skipped because writeStartElement and
          // writeAttribute declare the namespaces they need themselves.
          if (!"http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI()) && !attribute.getName().startsWith("xmlns")) {
            writeAttribute(attribute.getPrefix(), attribute.getLocalName() != null ? attribute.getLocalName() : attribute.getName(), attribute.getNamespaceURI(), attribute.getValue());
          }
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
          writeNode(child);
        }
        writeEndElement();
        break;
      case Node.TEXT_NODE:
        writeText(node.getNodeValue());
        break;
      case Node.CDATA_SECTION_NODE:
        writeCData(node.getNodeValue());
        break;
      case Node.COMMENT_NODE:
        writeComment(node.getNodeValue());
        break;
      case Node.PROCESSING_INSTRUCTION_NODE:
        writeProcessingInstruction(node.getNodeName(), node.getNodeValue());
        break;
      // Other node types, such as entity references, are dropped.
      default:
        break;
    }
  }

  private String prefixFor(String namespace) {
    String prefix = namespaceManager.getPrefixOfNamespace(namespace);
    if (prefix != null) {
      return prefix;
    }
    // Example: an unbound empty namespace gives the empty prefix, while an unbound "urn:x" gives a
    // new prefix such as ns1.
    return namespace.length() == 0 ? "" : newPrefix();
  }

  /**
   * Returns the namespace bound to the prefix; an unbound empty prefix means no namespace.
   */
  private String namespaceOf(String prefix) {
    String namespace = namespaceManager.getNamespaceOfPrefix(prefix);
    // With nothing bound, namespaceOf("") is "", so writeStartElement registers nothing for an
    // element in no namespace.
    return namespace == null && prefix.length() == 0 ? "" : namespace;
  }

  private String newPrefix() {
    String prefix;
    do {
      // Increments before use, so the first candidate is ns1. Any candidate already bound, for
      // instance an explicit ns1, is passed over.
      prefix = "ns" + (++prefixCount);
    } while (namespaceManager.getNamespaceOfPrefix(prefix) != null);
    return prefix;
  }

  private static WriteException fail(XMLStreamException e) {
    // The wrapping shared by every stream call, keeping the cause.
    return new WriteException("Cannot write GraphML", e);
  }
}
