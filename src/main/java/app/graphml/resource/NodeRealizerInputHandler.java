package app.graphml.resource;

import app.export.graphml.AbstractGraphMLSupport;
import app.export.graphml.KeyScopeDelegate;
import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ParsePrecedenceDelegate;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.navigation.AbstractNodeRealizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the node realizers of a graph view (the data of the nodegraphics key) through the
 * deserialization handlers, which bind each realizer to its node.
 */
public class NodeRealizerInputHandler implements InputHandlerDelegate {
  public boolean acceptsKey(Element key) {
    // The key must have node scope and the type nodegraphics; either one alone is declined.
    return AbstractGraphMLSupport.matchesScope(key, KeyScopeDelegate.NODE) && "nodegraphics".equals(key.getAttribute("yfiles.type"));
  }

  public ParsePrecedenceDelegate getPrecedence() {
    return ParsePrecedenceDelegate.DEFAULT;
  }

  public void parseData(ReadContext context, Node data) throws ReadException {
    Node realizer = NodeLookup.lookup(data);
    // Data without a realizer element leaves the node's realizer untouched.
    if (realizer != null) {
      // The returned realizer is not used here.
      context.deserialize(context, realizer, AbstractNodeRealizer.class);
    }
  }

  /**
   * A node without realizer data keeps the realizer it was created with.
   */
  public void applyDefault(ReadContext context) {
  }
}
