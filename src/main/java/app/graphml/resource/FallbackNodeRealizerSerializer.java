package app.graphml.resource;

import api.Graph2;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.WriteContext;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;

import org.w3c.dom.Node;

/**
 * Writes node realizers no other serializer knows with their common state (geometry, colors,
 * labels); reads them back as the graph's default realizer. It takes part only when the
 * IGNORE_UNKNOWN_REALIZERS property is set.
 */
public final class FallbackNodeRealizerSerializer extends NodeSerializer {
  /**
   * The only instance; the constructor is private, so callers go through getInstance().
   */
  private static final FallbackNodeRealizerSerializer INSTANCE = new FallbackNodeRealizerSerializer();

  private FallbackNodeRealizerSerializer() {
  }

  public static FallbackNodeRealizerSerializer getInstance() {
    return INSTANCE;
  }

  public String getName() {
    return "FallbackNodeRealizer";
  }

  /**
   * There is no realizer class of its own. canWrite and createRealizer are overridden, so the base
   * class never compares a class or instantiates one here.
   */
  public Class getRealizerClass() {
    return null;
  }

  public boolean canWrite(AbstractNodeRealizer realizer, WriteContext context) {
    // When the property is enabled, this accepts a realizer of any class; otherwise it writes
    // nothing.
    return ContextProperties.isEnabled(context, "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS");
  }

  public AbstractNodeRealizer createRealizer(Node element, ReadContext context) throws ReadException {
    Graph2 graph = context.getGraph();
    if (graph instanceof GraphView) {
      return (AbstractNodeRealizer) ((GraphView) graph).getNodeRealizer().createCopy();
    }
    // Only a graph view supplies a default realizer, so reading into any other graph fails.
    throw new ReadException("No realizer for " + element.getLocalName() + " outside a graph view");
  }
}
