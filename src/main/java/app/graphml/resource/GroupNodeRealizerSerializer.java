/*
 * Writes and reads group node realizers on top of the generic node handling of
 * NodeConfigurationSupport. After that content, a State element is added with a closed attribute
 * for the collapsed flag.
 */
package app.graphml.resource;

import app.diagram.view.GroupNodeRealizerDelegate;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes group node realizers as GenericGroupNode elements: a generic node with its State
 * (whether the group is closed).
 */
public class GroupNodeRealizerSerializer extends NodeConfigurationSupport {
  public String getName() {
    return "GenericGroupNode";
  }

  public Class getRealizerClass() {
    return GroupNodeRealizerDelegate.class;
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    super.write(realizer, writer, context);
    writer.writeStartElement("State", Y_NS);
    writer.writeAttribute("closed", ((GroupNodeRealizerDelegate) realizer).isCollapsed());
    writer.writeEndElement();
  }

  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    // Without a State element, the collapsed flag keeps its current value.
    Node state = NodeLookup.findChild(element, "State", Y_NS);
    // Boolean.valueOf gives true only for "true" in any letter case; any other text, including the
    // empty string of a missing attribute, sets the group open.
    if (state != null) {
      ((GroupNodeRealizerDelegate) realizer).setCollapsed(Boolean.valueOf(((Element) state).getAttribute("closed")).booleanValue());
    }
  }
}
