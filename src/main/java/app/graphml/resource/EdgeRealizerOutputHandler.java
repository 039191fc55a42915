/*
 * Writes one edgegraphics data value per edge by serializing the realizer the graph view holds for
 * that edge. The key definition carries yfiles.type edgegraphics, the value
 * EdgeRealizerInputHandler accepts.
 */
package app.graphml.resource;

import api.Edge2;
import app.export.graphml.output.GraphMLXmlAttributeDelegate;
import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.export.graphml.output.WritePrecedenceDelegate;
import app.navigation.GraphView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Writes the realizer of each edge of a graph view as the data of the edgegraphics key, through
 * the serialization handlers.
 */
public class EdgeRealizerOutputHandler implements OutputHandlerDelegate {
  public WritePrecedenceDelegate getPrecedence() {
    return WritePrecedenceDelegate.DEFAULT;
  }

  public Collection getKeyDefinitionAttributes() {
    Collection attributes = new ArrayList();
    attributes.add(new GraphMLXmlAttributeDelegate("yfiles.type", null, "edgegraphics"));
    return attributes;
  }

  public Collection getDataTagAttributes() {
    // Each data element gets no extra attributes; the shared immutable empty list is returned.
    return Collections.EMPTY_LIST;
  }

  public boolean isDefaultValue(WriteContext context) {
    // Never reports a default value, so every edge has its realizer written.
    return false;
  }

  public void writeValue(WriteContext context) throws WriteException {
    // The graph being written must be a GraphView and the current element must be an edge, or the
    // casts throw.
    context.serialize(((GraphView) context.getGraph()).getEdgeRealizerOf((Edge2) context.getCurrentElement()));
  }

  public void writeKeyDefinitionContent(WriteContext context) {
  }
}
