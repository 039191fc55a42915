package app.export;

import app.navigation.GraphView;
import graphml.io.DelegatingWriter;
import graphml.io.GraphMLWriter;
import graphml.io.GraphMLWriter2;
import graphml.io.GraphReader;
import graphml.io.GraphWriter;
import graphml.io.SectionParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Reads and writes XGML: the graph's sections as XML, all inside one root section "xgml".
 */
public class XgmlFormat extends GraphFormat {

  public String getName() {
    return "XGML Format";
  }

  public String getExtension() {
    return "xgml";
  }

  /**
   * The root section is opened here, so the XML declaration, the creator and the version all
   * come inside the document.
   */
  public void write(GraphView graph, OutputStream out) throws IOException {
    // GraphMLWriter2 declares the platform charset.
    Writer text = new OutputStreamWriter(out);
    GraphMLWriter writer = new GraphMLWriter2(text);
    // Opened before the graph is written, so every section the graph writes nests inside the root.
    writer.beginSection("xgml");
    new DelegatingWriter(new GraphWriter()).write(graph, writer);
    // Closed before the flush, so the document ends complete.
    writer.endSection();
    text.flush();
  }

  public void read(GraphView graph, InputStream in) throws IOException {
    new GraphReader().read(SectionParser.parseXgml(in), graph);
  }
}
