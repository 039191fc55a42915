/*
 * Reads and writes graphs in the YGF binary form: writing passes the graph through a GraphWriter
 * wrapped in a DelegatingWriter into a YgfWriter, and reading parses the stream's sections and
 * hands them to a GraphReader.
 */
package app.export;

import app.navigation.GraphView;
import graphml.io.DelegatingWriter;
import graphml.io.GraphReader;
import graphml.io.GraphWriter;
import graphml.io.SectionParser;
import graphml.io.YgfWriter;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes YGF: the sections of the XGML format in binary form.
 */
public class YgfFormat extends GraphFormat {

  public String getName() {
    return "YGF Format";
  }

  public String getExtension() {
    return "ygf";
  }

  public void write(GraphView graph, OutputStream out) throws IOException {
    BufferedOutputStream buffer = new BufferedOutputStream(out);
    new DelegatingWriter(new GraphWriter()).write(graph, new YgfWriter(buffer));
    // Flushing pushes the buffered bytes into out; the stream itself is left open for the caller.
    buffer.flush();
  }

  public void read(GraphView graph, InputStream in) throws IOException {
    new GraphReader().read(SectionParser.parseYgf(in), graph);
  }
}
