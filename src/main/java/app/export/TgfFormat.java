package app.export;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;
import app.util.Bootstrap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes graphs in the "Trivial Graph Format".
 *
 * <P>A Trivial Graph Format file consists of a list of node definitions, one 
 * per line, followed by a "#" and a list of edges, one per line.
 *
 * <P><b>Example:</b>
 * <pre>
 * 1 First Node
 * 2 Second Node
 * 3 Third Node
 * #
 * 1 2 Edge from First to Second
 * 2 3 Edge from Second to Third
 * 1 3 Edge from First to Third
 * </pre>
 *
 * <p>Each node line starts with an identifier, optionally followed by a label.
 * The "#" announces that all node definitions have ended and the edges of
 * the graph follow.
 *
 * <p>Each edge line holds the identifiers of its source and target node,
 * optionally followed by a label. A line with a single identifier defines
 * a self-loop. Nodes that are referenced by edges but were not defined before
 * are created on the fly and, unless node labels are skipped, labeled with
 * their identifier.
 *
 * <p>If no line starts with "#", all of the text is read as edge definitions.
 */
public class TgfFormat extends GraphFormat {
  /**
   * Set at the start of each read or write, so one instance must not serve two calls at once.
   */
  private GraphView graph;
  
  private boolean labelsOnly = false;

  /**
   * Maps the identifiers as they appear in the file to the created nodes; it exists only while a
   * read or write is running.
   */
  private Map nodesByLabel;
  private boolean writeEdgeLabels = true;

  /**
   * If <code>true</code>, node labels are neither read nor written;
   * written files then contain no node definitions.
   * This is <code>false</code> by default.
   */
  public void setLabelsOnly(boolean labelsOnly) {
    this.labelsOnly = labelsOnly;
  }

  /**
   * If <code>false</code>, edge labels are neither read nor written.
   * This is <code>true</code> by default.
   */
  public void setWriteEdgeLabels(boolean b) {
      this.writeEdgeLabels = b;
  }

  /**
   * @see #setLabelsOnly(boolean)
   */
  public boolean getLabelsOnly() {
    return labelsOnly;
  }

  /**
   * @see #setWriteEdgeLabels(boolean)
   */
  public boolean getWriteEdgeLabels() {
      return writeEdgeLabels;
  }

  /**
   * Returns the name of this format.
   */
  public String getName() {
    return "TGF Format";
  }

  /**
   * Returns the file extension for the file format.
   */
  public String getExtension() {
    return "tgf";
  }

  /**
   * Reads the whole file from the Input Stream and creates the nodes/edges specified.
   * @see #parseText(String)
   */
  public void read(GraphView graph, InputStream in) throws IOException {
    this.nodesByLabel = new HashMap();
    this.graph = graph;

    StringBuffer buffer = new StringBuffer();
    String str;

    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    while ((str=reader.readLine()) != null) {
        buffer.append(str).append("\n");
    }
    reader.close();
    // Empty input creates nothing; the identifier map is left allocated in this case.
    if (buffer.length() == 0) {
      return;
    }
    parseText(buffer.toString());
    this.nodesByLabel = null;
  }
  
  /**
   * Parses the String contents and builds data specified inside.
   */
  private void parseText(String text) {
    String nodesStr, edgesStr;
    nodesByLabel.clear();

    // The first line starting with "#" separates the node definitions from the edges; a "#"
    // inside a label does not split the text.
    Matcher sep = Pattern.compile("^[ \\t]*#", Pattern.MULTILINE).matcher(text);
    StringTokenizer tok;
    
    if (!sep.find()) {
      /* no "#" line: the entire text holds edge definitions */
      edgesStr = text.trim();
    } else {
      nodesStr = text.substring(0, sep.start()).trim();
      edgesStr = text.substring(sep.end()).trim();

      StringTokenizer lines = new StringTokenizer(nodesStr, "\n\r");
      while (lines.hasMoreTokens()) {
        String str = lines.nextToken().trim();
        StringTokenizer st = new StringTokenizer(str);
        String id = null;
        String label = null;

        if (st.hasMoreTokens()) {
          id = st.nextToken();
        }
        if (st.hasMoreTokens()) {
          // The label is everything after the identifier, inner spaces kept, e.g. "1 First  Node"
          // gives the label "First  Node".
          label = str.substring(id.length()).trim();
        }
        Node2 node = graph.createNode();
        // A duplicate identifier creates a second node and replaces the earlier mapping, so later
        // edges attach to the newer node.
        nodesByLabel.put(id, node);

        if (!this.labelsOnly && label != null) {
          graph.setNodeLabel(node, label);
        }
      }
    }

    tok = new StringTokenizer(edgesStr, "\n\r");
    try {
      while (tok.hasMoreTokens()) {
        String str = tok.nextToken().trim();
        StringTokenizer st = new StringTokenizer(str);

        if (!st.hasMoreTokens()) {
          continue;
        }
        String sourceIdx = st.nextToken();
        // Taken from the raw line rather than the tokens so that the label keeps its original
        // spacing.
        String rest = str.substring(sourceIdx.length()).trim();
        String targetIdx;
        String label = null;

        if (st.hasMoreTokens()) {
          targetIdx = st.nextToken();
          rest = rest.substring(targetIdx.length()).trim();
          if (st.hasMoreTokens()) {
            label = rest;
          }
        } else {
          // a single identifier defines a self-loop
          targetIdx = sourceIdx;
        }

        // A source that was never defined is created here and labeled with its identifier text,
        // e.g. "7".
        Node2 src = (Node2)nodesByLabel.get(sourceIdx);
        if (src == null) {
          src = graph.createNode();
          nodesByLabel.put(sourceIdx, src);
          if (!labelsOnly) {
            graph.setNodeLabel(src, sourceIdx);
          }
        }

        Node2 tgt = (Node2)nodesByLabel.get(targetIdx);
        if (tgt == null) {
          tgt = graph.createNode();
          nodesByLabel.put(targetIdx, tgt);
          if (!labelsOnly) {
            graph.setNodeLabel(tgt, targetIdx);
          }
        }

        Edge2 edge = graph.createEdge(src, tgt);

        if (writeEdgeLabels && label != null) {
          graph.setEdgeLabel(edge, label);
        }
      }
    } catch (Exception ex) {
      Bootstrap.logError(ex);
    }
  }


  /**
   * Writes text in TGF-format to the stream.
   */
  public void write(GraphView graph, OutputStream out) throws IOException {
    this.graph = graph;
    this.nodesByLabel = new HashMap();
    Bootstrap.log(this, "saving in tgf format....");
    String text = buildText();
    // Uses the platform default charset, which must match the reader's InputStreamReader for
    // non-ASCII labels.
    byte[] bytes = text.getBytes();
    out.write(bytes, 0, bytes.length);

    Bootstrap.log(this, "done.");
    this.nodesByLabel = null;
  }
  
  /**
   * Builds a String containing the nodes/edges data in 
   * TGF-representation.
   */
  private String buildText() {
    StringBuffer buffer = new StringBuffer();

    String newLine = System.getProperty("line.separator");

    if (!this.labelsOnly) {
      NodeCursor2 nodes = this.graph.nodes();

      while (nodes.valid()) {
        Node2 node = nodes.node();

        // Line breaks inside labels become spaces because each definition must stay on one line.
        String label = graph.getNodeLabel(node).replace('\n', ' ').replace('\r', ' ');

        // Identifiers are the node index plus one, so the first node is written as 1; edges below
        // use the same numbering.
        buffer.append(node.index() + 1);
        buffer.append(' ');
        buffer.append(label);
        buffer.append(newLine);

        nodes.next();
      }
    }

    // Always written, even without node definitions, so a reader splits edges from nodes
    // correctly.
    buffer.append("#" + newLine);

    EdgeCursor2 edges = this.graph.edges();

    while (edges.valid()) {
      Edge2 edge = edges.edge();

      buffer.append(edge.source().index()+1);
      buffer.append(' ');
      buffer.append(edge.target().index()+1);

      if (writeEdgeLabels) {
        EdgeRealizer2 er = this.graph.getEdgeRealizerOf(edge);
        if (er.labelCount() > 0) {
          String label = er.getLabelText().replace('\n', ' ').replace('\r', ' ');
          buffer.append(' ').append(label);
        }
      }

      buffer.append(newLine);
      edges.next();
    }

    return buffer.toString();
  }
}
