package app.graphml.resource;

import app.export.graphml.output.GraphMLXmlAttributeDelegate;
import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.export.graphml.output.WritePrecedenceDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Writes the postprocessors of a graph (objects that work on the graph once it is read, e.g. a
 * layout) as the data of the postprocessors key: a Postprocessors element holding each one through
 * the serialization handlers.
 */
public class PostprocessorHandler implements OutputHandlerDelegate {
  /**
   * The collection is stored as passed in, so changes made to it before writing appear in the
   * output.
   */
  private final Collection postprocessors;

  public PostprocessorHandler(Collection postprocessors) {
    this.postprocessors = postprocessors;
  }

  public WritePrecedenceDelegate getPrecedence() {
    return WritePrecedenceDelegate.DEFAULT;
  }

  public Collection getKeyDefinitionAttributes() {
    Collection attributes = new ArrayList();
    attributes.add(new GraphMLXmlAttributeDelegate("yfiles.type", null, "postprocessors"));
    // The key applies to the graph element only.
    attributes.add(new GraphMLXmlAttributeDelegate("for", null, "graph"));
    return attributes;
  }

  public Collection getDataTagAttributes() {
    return Collections.EMPTY_LIST;
  }

  public boolean isDefaultValue(WriteContext context) {
    // An empty collection counts as the default value.
    return postprocessors.isEmpty();
  }

  public void writeValue(WriteContext context) throws WriteException {
    // A single Postprocessors element encloses all items. Each item is written by whichever
    // serialization handler of the context takes it.
    context.getWriter().writeStartElement("Postprocessors", NodeSerializer.Y_NS);
    for (Iterator it = postprocessors.iterator(); it.hasNext(); ) {
      context.serialize(it.next());
    }
    context.getWriter().writeEndElement();
  }

  public void writeKeyDefinitionContent(WriteContext context) {
  }
}
