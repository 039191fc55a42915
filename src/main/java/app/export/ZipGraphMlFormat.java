/*
 * Stores GraphML as one zip entry named graph.graphml, and reads back the first entry of a zip
 * stream.
 */
package app.export;

import app.navigation.GraphView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * GraphML in the single entry of a zip file.
 */
public class ZipGraphMlFormat extends XmlGraphReader {

  public String getName() {
    return "Zipped GraphML Format";
  }

  public String getExtension() {
    return "graphmlz";
  }

  public void read(GraphView graph, InputStream in) throws IOException {
    ZipInputStream zip = new ZipInputStream(in);
    // Positions the stream at the first entry's data; an archive without entries fails, and
    // entries after the first are not read.
    if (zip.getNextEntry() == null) {
      throw new IOException("Zip file without entry");
    }
    super.read(graph, zip);
  }

  public void write(GraphView graph, OutputStream out) throws IOException {
    ZipOutputStream zip = new ZipOutputStream(out);
    zip.putNextEntry(new ZipEntry("graph.graphml"));
    super.write(graph, zip);
    zip.closeEntry();
    // finish writes the rest of the archive without closing out.
    zip.finish();
  }
}
