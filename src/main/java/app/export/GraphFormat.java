package app.export;

import app.navigation.GraphView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file format: reads a graph from a stream into a graph view and writes one to a stream.
 */
public abstract class GraphFormat {

  /**
   * A human readable name of the format, e.g. for a file dialog.
   */
  public abstract String getName();

  /**
   * The file name extension of the format, without the dot.
   */
  public abstract String getExtension();

  /**
   * Adds the graph read from the stream to the given graph.
   */
  public abstract void read(GraphView graph, InputStream in) throws IOException;

  /**
   * GmlFormat, XgmlFormat, YgfFormat and ZipGraphMlFormat flush or finish without closing, so the
   * caller closes the stream.
   */
  public abstract void write(GraphView graph, OutputStream out) throws IOException;

  /**
   * Whether the format can write graphs; <code>true</code> unless a format says otherwise.
   */
  public boolean isWritable() {
    return true;
  }
}
