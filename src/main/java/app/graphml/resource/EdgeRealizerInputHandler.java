package app.graphml.resource;

import app.export.graphml.AbstractGraphMLSupport;
import app.export.graphml.KeyScopeDelegate;
import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ParsePrecedenceDelegate;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.navigation.EdgeRealizer2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the edge realizers of a graph view (the data of the edgegraphics key) through the
 * deserialization handlers, which bind each realizer to its edge.
 */
public class EdgeRealizerInputHandler implements InputHandlerDelegate {
  public boolean acceptsKey(Element key) {
    // Both must hold: edge scope and the edgegraphics type attribute.
    return AbstractGraphMLSupport.matchesScope(key, KeyScopeDelegate.EDGE) && "edgegraphics".equals(key.getAttribute("yfiles.type"));
  }

  public ParsePrecedenceDelegate getPrecedence() {
    return ParsePrecedenceDelegate.DEFAULT;
  }

  public void parseData(ReadContext context, Node data) throws ReadException {
    // Data without a realizer element leaves the edge's realizer unchanged.
    Node realizer = NodeLookup.lookup(data);
    if (realizer != null) {
      // The result is not used; the deserialization handlers bind the realizer to its edge.
      context.deserialize(context, realizer, EdgeRealizer2.class);
    }
  }

  /**
   * A edge without realizer data keeps the realizer it was created with.
   */
  public void applyDefault(ReadContext context) {
  }
}
