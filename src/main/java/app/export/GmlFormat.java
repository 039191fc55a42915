package app.export;

import app.navigation.GraphView;
import graphml.io.DelegatingWriter;
import graphml.io.GmlWriter;
import graphml.io.GraphReader;
import graphml.io.GraphWriter;
import graphml.io.SectionParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes GML: the same sections as XGML in GML syntax, with creator, version and the
 * graph at the top level.
 */
public class GmlFormat extends GraphFormat {

  public String getName() {
    return "GML Format";
  }

  public String getExtension() {
    return "gml";
  }

  public void write(GraphView graph, OutputStream out) throws IOException {
    // GmlWriter writes ASCII only.
    Writer text = new OutputStreamWriter(out, StandardCharsets.US_ASCII);
    new DelegatingWriter(new GraphWriter()).write(graph, new GmlWriter(text));
    // Flushed, not closed, so the caller's stream stays open; without the flush, text buffered in
    // the writer could be lost.
    text.flush();
  }

  public void read(GraphView graph, InputStream in) throws IOException {
    // ISO-8859-1 maps every byte to one char, so any input decodes without error, and the ASCII
    // written by write reads back unchanged.
    new GraphReader().read(SectionParser.parseGml(new InputStreamReader(in, StandardCharsets.ISO_8859_1)), graph);
  }
}
