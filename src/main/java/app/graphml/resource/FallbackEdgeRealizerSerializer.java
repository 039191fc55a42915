/*
 * Singleton edge realizer serializer that reports no realizer class and builds on the inherited
 * edge serialization. It logs the element or realizer class on read and write, and appends an XML
 * comment naming the realizer class after the inherited output. A context property decides through
 * shouldIgnore whether such realizers are skipped. On read, it copies the graph view's default
 * edge realizer when the target graph is a GraphView.
 */
package app.graphml.resource;

import api.Graph2;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;
import app.util.Bootstrap;

import org.w3c.dom.Node;

/**
 * A fallback EdgeRealizerSerializer that is used if no appropriate serializer can
 * be found for some EdgeRealizer. It logs such realizers and, when writing,
 * adds a comment naming the unknown realizer class.
 */
public final class FallbackEdgeRealizerSerializer extends AbstractEdgeRealizerSerializer
  {
    /**
     * Single shared instance; the private constructor below leaves getInstance as the only way to
     * obtain one.
     */
    private final static FallbackEdgeRealizerSerializer INSTANCE = new FallbackEdgeRealizerSerializer();

    private FallbackEdgeRealizerSerializer()
      {
      }

    public static FallbackEdgeRealizerSerializer getInstance()
      {
        return INSTANCE;
      }

    /**
     * Returns 'FallbackEdgeRealizer'.
     */
    public String getName()
      {
        return "FallbackEdgeRealizer";
      }

    /**
     * Returns the yWorks GraphML namespace.
     */ 
    public String getNamespaceURI()
      {
        return "http://www.yworks.com/xml/graphml";
      }
    
    /**
     * No realizer class is reported, so callers get null here rather than a class to match
     * against.
     */
    public Class getRealizerClass()
      {
        return null;
      }

    public void parse(final EdgeRealizer2 realizer, final Node node, ReadContext context) throws ReadException
      {
        // Logs the XML element's namespace and local name before the inherited parsing runs.
        Bootstrap.log( "Using FallbackEdgeRealizerSerializer for unknown element " + node.getNamespaceURI() + ":" + node.getLocalName());
        super.parse(realizer, node, context);
      }
    
    public void write(final EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException
      {
        // The comment and log entry come after the inherited output, so the comment follows
        // whatever the superclass writes.
        super.write(realizer, writer, context);
        
        writer.writeComment("FallbackEdgeRealizerSerializer for unknown EdgeRealizer " + realizer.getClass());
        Bootstrap.log("Using FallbackEdgeRealizerSerializer for unknown EdgeRealizer " + realizer.getClass());
      }

    public boolean shouldIgnore(final EdgeRealizer2 realizer, WriteContext context)
      {
        // Returns true only when the context enables the IGNORE_UNKNOWN_REALIZERS property.
        return ContextProperties.isEnabled(context, "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS");
      }
    
    public EdgeRealizer2 createRealizer(final Node node, ReadContext context) throws ReadException
      {
        final Graph2 graph = context.getGraph();
        // For a GraphView the view's current edge realizer is copied; any other graph falls back
        // to the inherited creation.
        if(graph instanceof GraphView)
          return ((GraphView)graph).getEdgeRealizer().createCopy();
        else 
          return super.createRealizer(node, context);
      }
  }
