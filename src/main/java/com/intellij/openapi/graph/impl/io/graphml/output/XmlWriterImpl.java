/*
 * Presents the GraphML XML writer as the public fluent XmlWriter. Most write methods forward to
 * the delegate and wrap its returned writer back into XmlWriter, so calls can be chained.
 * writeEndDocument and flushDocument return nothing, and flushDocument may throw any Throwable.
 * The namespace manager is wrapped to the public XmlNamespaceManager, and a GraphMLXmlAttribute is
 * unwrapped before it is written.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.GraphMLXmlAttributeDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.GraphMLXmlAttribute;
import com.intellij.openapi.graph.io.graphml.output.XmlNamespaceManager;
import com.intellij.openapi.graph.io.graphml.output.XmlWriter;

import org.w3c.dom.DocumentFragment;

public class XmlWriterImpl extends GraphBase implements XmlWriter
{
  /**
   * Typed as GraphMLWriter itself rather than a delegate interface, unlike the other adapters
   * here.
   */
  private final GraphMLWriter _delegee;

  public XmlWriterImpl(final GraphMLWriter delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public XmlWriter writeComment(String comment)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeComment(comment), XmlWriter.class);
  }

  public void writeEndDocument()
  {
    _delegee.writeEndDocument();
  }

  public XmlWriter writeStartElement(String s, String s1, String s2)
  {
    // The three strings are passed to the delegate in the same order, so their meaning is set by
    // the delegate's overload.
    return (XmlWriter) GraphBase.wrap(_delegee.writeStartElement(s, s1, s2), XmlWriter.class);
  }

  public XmlWriter writeStartElement(String localName, String uri)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeStartElement(localName, uri), XmlWriter.class);
  }

  public XmlWriter writeAttribute(String s, String s1, String s2, String s3)
  {
    // The four strings are likewise forwarded in order to the delegate's four-argument overload.
    return (XmlWriter) GraphBase.wrap(_delegee.writeAttribute(s, s1, s2, s3), XmlWriter.class);
  }

  public XmlWriter writeDocumentFragment(DocumentFragment documentFragment)
  {
    // The DOM fragment is a standard org.w3c.dom type, so it is passed on without unwrapping.
    return (XmlWriter) GraphBase.wrap(_delegee.writeDocumentFragment(documentFragment), XmlWriter.class);
  }

  public XmlWriter writeProcessingInstruction(String s, String s1)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeProcessingInstruction(s, s1), XmlWriter.class);
  }

  public XmlWriter writeCData(String cdataContent)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeCData(cdataContent), XmlWriter.class);
  }

  public XmlWriter writeEndElement()
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeEndElement(), XmlWriter.class);
  }

  public XmlWriter writeStartDocument()
  {
    // Returns the wrapped writer so element writes can be chained right after the document start.
    return (XmlWriter) GraphBase.wrap(_delegee.writeStartDocument(), XmlWriter.class);
  }

  public void flushDocument() throws Throwable
  {
    // The only call in this class declared to throw Throwable.
    _delegee.flushDocument();
  }

  public XmlNamespaceManager getNamespaceManager()
  {
    // The namespace manager is wrapped to the public type, so prefix work goes through
    // XmlNamespaceManagerImpl-style forwarding.
    return (XmlNamespaceManager) GraphBase.wrap(_delegee.getNamespaceManager(), XmlNamespaceManager.class);
  }

  public XmlWriter writeText(String text)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeText(text), XmlWriter.class);
  }

  public XmlWriter writeAttribute(String name, String value)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeAttribute(name, value), XmlWriter.class);
  }

  public XmlWriter writeAttribute(GraphMLXmlAttribute attribute)
  {
    // The only attribute overload that unwraps its argument; the name/value overloads pass strings
    // and primitives directly.
    return (XmlWriter) GraphBase.wrap(_delegee.writeAttribute((GraphMLXmlAttributeDelegate) GraphBase.unwrap(attribute, GraphMLXmlAttributeDelegate.class)), XmlWriter.class);
  }

  public XmlWriter writeAttribute(String name, double value)
  {
    // Java's overload rules pick among the double, long and boolean versions: an int argument such
    // as 5 widens to long, because long is more specific than double, while a float such as 1.5f
    // widens to double.
    return (XmlWriter) GraphBase.wrap(_delegee.writeAttribute(name, value), XmlWriter.class);
  }

  public XmlWriter writeAttribute(String name, long value)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeAttribute(name, value), XmlWriter.class);
  }

  public XmlWriter writeAttribute(String name, boolean value)
  {
    return (XmlWriter) GraphBase.wrap(_delegee.writeAttribute(name, value), XmlWriter.class);
  }
}
