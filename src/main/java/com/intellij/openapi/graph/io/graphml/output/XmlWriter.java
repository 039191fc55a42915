/*
 * Writes XML through a chainable API: most calls return an XmlWriter so they can be strung
 * together. Start and end element calls must be paired as XML requires, and flushDocument is the
 * only call that declares Throwable.
 */
package com.intellij.openapi.graph.io.graphml.output;

import org.w3c.dom.DocumentFragment;

/**
 * Writes XML.
 */
public interface XmlWriter {
  XmlWriter writeComment(String comment);

  void writeEndDocument();

  XmlWriter writeStartElement(String prefix, String localName, String namespace);

  XmlWriter writeStartElement(String localName, String namespace);

  XmlWriter writeAttribute(String prefix, String localName, String namespace, String value);

  XmlWriter writeDocumentFragment(DocumentFragment fragment);

  XmlWriter writeProcessingInstruction(String target, String data);

  XmlWriter writeCData(String content);

  XmlWriter writeEndElement();

  XmlWriter writeStartDocument();

  void flushDocument() throws Throwable;

  XmlNamespaceManager getNamespaceManager();

  XmlWriter writeText(String text);

  /**
   * The overloads take a name with a string, double, long or boolean value, or a whole
   * GraphMLXmlAttribute.
   */
  XmlWriter writeAttribute(String name, String value);

  XmlWriter writeAttribute(GraphMLXmlAttribute attribute);

  XmlWriter writeAttribute(String name, double value);

  XmlWriter writeAttribute(String name, long value);

  XmlWriter writeAttribute(String name, boolean value);
}
