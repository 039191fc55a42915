package app.export;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.navigation.GraphView;

/**
 * Reads XML in some representation: uses attached XSLT to
 * translate the XML to a known format, then delegates to another 
 * reader which supports that format.
 */
public class XmlXslFormat extends GraphFormat {
  private XmlGraphReader reader;
  private Source stylesheet;

  /**
   * Initializes with a new {@link XmlGraphReader} as delegated reader.
   */
  public XmlXslFormat() {
    this(new XmlGraphReader());
  }

  /**
   * Initializes with the given reader as delegated reader.
   */
  public XmlXslFormat(XmlGraphReader reader) {
    setReader(reader);
  }

  /**
   * Returns the name of this format.
   */
  public String getName() {
    return "XML + XSL";
  }

  /**
   * Returns the file extension for the file format.
   */
  public String getExtension() {
    // Empty because this format has no extension of its own; the input can be any XML.
    return "";
  }

  /**
   * Returns <code>false</code>, this reader does not support writing.
   * @return <code>false</code>
   */
  public boolean isWritable() {
    return false;
  }

  /**
   * Sets the XSL source to a transformer that will translate the XML to a known representation. This is required.
   * @see javax.xml.transform.Transformer
   */
  public void setStylesheet(Source stylesheet) {
    this.stylesheet = stylesheet;
  }

  /**
   * @return the XSL source set with {@link #setStylesheet(javax.xml.transform.Source)}
   */
  public Source getStylesheet() {
    return stylesheet;
  }

  /**
   * Sets another reader that can handle the known representation after XSL transformation.
   */
  public void setReader(XmlGraphReader reader) {
    this.reader = reader;
  }

  /**
   * @return the delegate reader set with {@link #setReader(XmlGraphReader)}.
   */
  public GraphFormat getReader() {
    return reader;
  }

  /**
   * Throws UnsupportedOperationException. No writing is supported.
   */
  public void write(GraphView graph, OutputStream out) throws IOException {
    throw new UnsupportedOperationException("Write not supported");
  }

  /**
   * Transforms the input with the XSL stylesheet and passes the resulting document to the reader delegate.
   * @throws IOException If the transformation fails.
   * @throws IllegalStateException If the stylesheet or xml reader delegate have not been set.
   */
  public void read(GraphView graph, InputStream in) throws IOException {
    if (reader == null) {
      throw new IllegalStateException("No reader delegate set.");
    }
    if (stylesheet == null) {
      throw new IllegalStateException("No XSL source set.");
    }

    try {
      // A new Transformer is compiled on each read, since a Transformer is not meant to be shared
      // across threads.
      Transformer t = TransformerFactory.newInstance().newTransformer(stylesheet);
      // The input is parsed through the configured reader below, not through the transformer's
      // default parser.
      Source source = new SAXSource(createXmlReader(), new InputSource(in));
      DOMResult dom = new DOMResult();
      t.transform(source, dom);
      // DOMResult without a node creates a fresh Document, hence the cast.
      reader.read(graph, (Document)dom.getNode());
    } catch (TransformerConfigurationException e) {
      throw new IOException("TransformerConfigurationException:" + e.getMessage());
    } catch (TransformerException e) {
      throw new IOException("TransformerException:" + e.getMessage());
    }
  }

  private static XMLReader createXmlReader() throws IOException {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Namespace awareness is required for XSLT matching on namespaced elements.
      factory.setNamespaceAware(true);
      // External general and parameter entities and external DTDs are turned off, so parsing never
      // fetches outside resources; an unknown feature makes the factory throw, and this surfaces
      // as IOException.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return factory.newSAXParser().getXMLReader();
    } catch (ParserConfigurationException e) {
      throw new IOException("ParserConfigurationException:" + e.getMessage());
    } catch (SAXException e) {
      throw new IOException("SAXException:" + e.getMessage());
    }
  }
}
