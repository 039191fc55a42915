/*
 * Writes a generic node realizer as a GenericNode element: its configuration name as an attribute,
 * then the common node children, its user data entries and its user object. Reading resolves the
 * configuration before anything else, then runs the base parse, then scans the extension-namespace
 * children for StyleProperties and UserData and copies them back into the realizer.
 */
package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;
import app.util.Serializers;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes generic node realizers as GenericNode elements: the name of their configuration, the
 * common node state, their user data entries (StyleProperties) and user object (UserData).
 */
public class NodeConfigurationSupport extends NodeSerializer {
  public String getName() {
    return "GenericNode";
  }

  public Class getRealizerClass() {
    return GenericNodeRealizer2.class;
  }

  public void writeAttributes(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) {
    super.writeAttributes(realizer, writer, context);
    // The name is an attribute rather than a child, so parse can read it before any child element
    // is processed.
    writer.writeAttribute("configuration", ((GenericNodeRealizer2) realizer).getConfigurationName());
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    super.write(realizer, writer, context);
    GenericNodeRealizer2 generic = (GenericNodeRealizer2) realizer;
    // These children follow the Geometry, Fill, BorderStyle and NodeLabel children written by the
    // base class, and parse finds them by name rather than position.
    StylePropertiesSerializer.writeStyleProperties(generic.getUserDataEntries(), writer, context);
    UserDataSerializer.writeUserData(generic.getUserObject(), context, writer, Serializers.getDefault());
  }

  /**
   * Applies the configuration first (it may initialize the realizer), then reads the rest. An
   * unknown configuration goes to the NodeConfigurationHandler looked up in the context.
   */
  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    GenericNodeRealizer2 generic = (GenericNodeRealizer2) realizer;
    String configuration = ((Element) element).getAttribute("configuration");
    // DOM getAttribute returns an empty string for an absent attribute, so a missing or empty name
    // leaves the realizer's current configuration.
    if (configuration.length() > 0) {
      try {
        generic.setConfiguration(configuration);
      } catch (IllegalArgumentException e) {
        NodeConfigurationHandler handler = (NodeConfigurationHandler) context.lookup(NodeConfigurationHandler.class);
        if (handler == null) {
          throw new ReadException("Unknown configuration " + configuration, e);
        }
        handler.applyConfiguration(element, generic, context);
      }
    }
    // Running the base parse after the configuration means the file's geometry, colors and labels
    // are applied last.
    super.parse(realizer, element, context);
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Text, comments and elements of other namespaces are skipped; the base parse has already
      // handled the common children.
      if (child.getNodeType() != Node.ELEMENT_NODE || !Y_NS.equals(child.getNamespaceURI())) {
        continue;
      }
      if ("StyleProperties".equals(child.getLocalName())) {
        Map properties = StylePropertiesSerializer.readStyleProperties(child, context);
        // Entries are applied in the map's iteration order, and a second StyleProperties element
        // applies its entries after the first.
        for (Iterator it = properties.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry entry = (Map.Entry) it.next();
          generic.setUserData((String) entry.getKey(), entry.getValue());
        }
      } else if ("UserData".equals(child.getLocalName())) {
        Object userObject = UserDataSerializer.readUserData(child, context, Serializers.getDefault());
        // A null result keeps the realizer's existing user object instead of clearing it.
        if (userObject != null) {
          generic.setUserObject(userObject);
        }
      }
    }
  }

  /**
   * Handles a configuration name the registry does not know.
   */
  public interface NodeConfigurationHandler {
    /**
     * Called before the base parse with the GenericNode element, so an implementation can set up
     * the realizer from the element's content.
     */
    void applyConfiguration(Node element, GenericNodeRealizer2 realizer, ReadContext context);
  }
}
