package app.graphml.resource;

import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.ParsePrecedenceDelegate;
import app.export.graphml.input.ReadContext;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Takes the graph settings data of a graph view (key type graphsettings). The view keeps no graph
 * settings of its own, so the data is taken and left unused; this program writes none.
 */
public class GraphSettingsInputHandler implements InputHandlerDelegate {
  /**
   * Matching uses only the yfiles.type attribute. A key without it is declined, whatever its
   * scope.
   */
  public boolean acceptsKey(NamedNodeMap keyAttributes) {
    Node type = keyAttributes.getNamedItem("yfiles.type");
    return type != null && "graphsettings".equals(type.getNodeValue());
  }

  public ParsePrecedenceDelegate getPrecedence() {
    return ParsePrecedenceDelegate.DEFAULT;
  }

  /**
   * Nothing is read; accepting the key only consumes its data.
   */
  public void parseData(ReadContext context, Node data) {
  }

  public void applyDefault(ReadContext context) {
  }
}
