/*
 * Reads and writes graphs as GraphML through GraphMLSerializer; a parsed DOM document is first
 * turned back into bytes and then read like a stream.
 */
package app.export;

import app.graphml.resource.GraphMLSerializer;
import app.navigation.GraphView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Reads and writes GraphML, the format the {@link XmlXslFormat} translates other XML into; reads
 * from a stream or from a parsed document.
 */
public class XmlGraphReader extends GraphFormat {

  public String getName() {
    return "GraphML Format";
  }

  public String getExtension() {
    return "graphml";
  }

  /**
   * Uses a new serializer on each call.
   */
  public void read(GraphView graph, InputStream in) throws IOException {
    new GraphMLSerializer().read(graph, in);
  }

  public void read(GraphView graph, Document document) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      // A transformer made without a stylesheet copies the document unchanged into the byte buffer
      // as XML text.
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(bytes));
    } catch (TransformerException e) {
      // The transformer failure is reported as an IOException carrying its message.
      throw new IOException("TransformerException:" + e.getMessage());
    }
    // The bytes are read through this object's stream read.
    read(graph, new ByteArrayInputStream(bytes.toByteArray()));
  }

  public void write(GraphView graph, OutputStream out) throws IOException {
    new GraphMLSerializer().write(graph, out);
  }
}
