/*
 * Writes and reads composite node realizers. The base class handles the node's own state. The
 * States element then lists each named state with its realizer, and these realizers are serialized
 * and deserialized through the context. Reading adds each state to the composite and sets the
 * active name afterwards.
 */
package app.graphml.resource;

import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadContextWrapper;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.CompositeNodeRealizer;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes composite node realizers as CompositeNode elements: their own node state, then a
 * States element (its active attribute names the active state) with a State element per named
 * state holding the state's realizer.
 */
public class CompositeNodeRealizerSerializer extends NodeSerializer {
  public String getName() {
    return "CompositeNode";
  }

  public Class getRealizerClass() {
    return CompositeNodeRealizer.class;
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    super.write(realizer, writer, context);
    CompositeNodeRealizer composite = (CompositeNodeRealizer) realizer;
    writer.writeStartElement("States", Y_NS);
    // A null active name is left out; parse then leaves the active name untouched.
    if (composite.getActiveStateName() != null) {
      writer.writeAttribute("active", composite.getActiveStateName());
    }
    for (Iterator it = composite.getStateNames().iterator(); it.hasNext(); ) {
      String name = (String) it.next();
      writer.writeStartElement("State", Y_NS);
      writer.writeAttribute("name", name);
      // The state realizer is the only content of its State element, and parse reads it back as
      // the first element child.
      context.serialize(composite.getState(name));
      writer.writeEndElement();
    }
    writer.writeEndElement();
  }

  /**
   * Reads the states without binding their realizers to the node.
   */
  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    super.parse(realizer, element, context);
    CompositeNodeRealizer composite = (CompositeNodeRealizer) realizer;
    Element states = (Element) NodeLookup.findChild(element, "States", Y_NS);
    // Without a States element, no states are added and the active name stays as it was.
    if (states == null) {
      return;
    }
    ReadContextWrapper wrapper = new ReadContextWrapper(context);
    // The flag is registered on a wrapper that is used only for the state realizers below, so it
    // stays off the given context.
    wrapper.register(RealizerKeys.SKIP_REALIZER_BINDING, Boolean.TRUE);
    for (Node state = states.getFirstChild(); state != null; state = state.getNextSibling()) {
      if (state.getNodeType() != Node.ELEMENT_NODE || !"State".equals(state.getLocalName())) {
        continue;
      }
      for (Node child = state.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child.getNodeType() == Node.ELEMENT_NODE) {
          Object stateRealizer = wrapper.deserialize(wrapper, child, AbstractNodeRealizer.class);
          if (stateRealizer instanceof AbstractNodeRealizer) {
            // A State without a name attribute is added under the empty string.
            composite.addState(((Element) state).getAttribute("name"), (AbstractNodeRealizer) stateRealizer);
          }
          // Only the first element child of a State is read, even when it does not yield a node
          // realizer.
          break;
        }
      }
    }
    // The active name is set only after all states have been added.
    if (states.hasAttribute("active")) {
      composite.setActiveStateName(states.getAttribute("active"));
    }
  }
}
