/*
 * Checks three things about XmlXslFormat: it refuses to read before a stylesheet is set, it hands
 * the transformed DOM to its XmlGraphReader once one is set, and it does not support writing.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.navigation.GraphView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XmlXslFormatTest {

  /**
   * An XSLT identity transform that copies every attribute and node unchanged, so the reader must
   * receive a document matching the input.
   */
  private static final String IDENTITY = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:template match='@*|node()'><xsl:copy><xsl:apply-templates select='@*|node()'/></xsl:copy></xsl:template>"
      + "</xsl:stylesheet>";

  @Test
  void identityStylesheetHandsTheReaderTheInput() throws Exception {
    // The one-element array lets the anonymous reader pass the document out, because a captured
    // local variable cannot be reassigned.
    final Document[] received = new Document[1];
    XmlXslFormat format = new XmlXslFormat(new XmlGraphReader() {
      public void read(GraphView graph, Document document) {
        received[0] = document;
      }
    });
    GraphView graph = new GraphView();
    byte[] input = "<people><person name='x'/></people>".getBytes();
    // With no stylesheet set, read throws IllegalStateException; the same format then succeeds
    // after setStylesheet.
    assertThrows(IllegalStateException.class, () -> format.read(graph, new ByteArrayInputStream(input)));
    format.setStylesheet(new StreamSource(new StringReader(IDENTITY)));
    format.read(graph, new ByteArrayInputStream(input));
    assertEquals("people", received[0].getDocumentElement().getTagName());
    // The input has no whitespace between tags, so the first child of people is the person element
    // itself.
    assertEquals("x", ((org.w3c.dom.Element) received[0].getDocumentElement().getFirstChild()).getAttribute("name"));
    assertThrows(UnsupportedOperationException.class, () -> format.write(graph, new ByteArrayOutputStream()));
  }
}
