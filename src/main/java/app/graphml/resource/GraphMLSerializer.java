/*
 * Sets up GraphML reading and writing for graphs, with extra support for graph views. On top of
 * the base support it registers label, style and realizer handlers, graph-settings and resource
 * input handlers, and output handlers for realizers and a shared resource block. Node and edge
 * realizer serializers live in two lists that both the read handlers and the write handlers scan,
 * newest first, and a fallback realizer handler is registered ahead of the list-based ones. On
 * output, a resource registry placed in the write context collects shared objects, which a
 * resources output handler writes as Resource elements with numeric ids; on input, those elements
 * are kept in a resource map by id and deserialized lazily on first request. Folder and group
 * nodes make the round trip through a folder-type attribute that a node-writing listener writes
 * and a node-parsing listener turns back into creation properties.
 */
package app.graphml.resource;

import api.Edge2;
import api.Graph2;
import api.Node2;
import app.export.graphml.NameCodec;
import app.export.graphml.AbstractGraphMLSupport;
import app.export.graphml.BinaryEncoding;
import app.export.graphml.KeyScopeDelegate;
import app.export.graphml.NameMapper;
import app.export.graphml.input.CreationProperties;
import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.ElementFactoryDelegate;
import app.export.graphml.input.InputHandlerDelegate;
import app.export.graphml.input.InputHandlerProviderDelegate;
import app.export.graphml.input.ParsePrecedenceDelegate;
import app.export.graphml.input.LevelBuilder;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadContextWrapper;
import app.export.graphml.input.ParseEventListenerAdapterDelegate;
import app.export.graphml.input.ParseEventDelegate;
import app.export.graphml.input.ReadException;
import app.export.graphml.input.GraphMLParserDelegate;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.HierarchySupportDelegate;
import app.export.graphml.output.OutputHandlerDelegate;
import app.export.graphml.output.OutputHandlerProviderDelegate;
import app.export.graphml.output.WritePrecedenceDelegate;
import app.export.graphml.output.QueryOutputHandlersEventDelegate;
import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.export.graphml.output.SerializationNotSupportedDelegate;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteEventDelegate;
import app.export.graphml.output.WriteEventListenerAdapterDelegate;
import app.export.graphml.output.WriteException;
import app.export.graphml.output.WriteSetup;
import app.export.graphml.output.GraphMLXmlAttributeDelegate;
import app.navigation.AbstractNodeRealizer;
import app.navigation.EdgeRealizer2;
import app.navigation.GenericEdgeRealizer;
import app.navigation.GenericNodeRealizer2;
import app.navigation.GraphView;
import app.navigation.hierarchy.NodeHierarchy;
import app.navigation.style.StyleIO;
import app.util.Bootstrap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Overrides the base support's protected setup methods and adds the nested handler types they
 * install. The constructor registers serializers and handlers once, so every read or write through
 * one instance shares the same two serializer lists.
 */
public class GraphMLSerializer extends AbstractGraphMLSupport
{
  static final String EXT_NS = 
      "y.io.graphml.graph2d.Graph2DConstants.YFILES_EXT_NS";
  /**
   * Node realizer serializers. addSerializer inserts at the head, so the list-scanning read
   * handler and write handler both try the most recently added serializer first.
   */
  private List serializers = new LinkedList();
  /**
   * Edge serializers, kept in the same newest-first order as the node list and scanned the same
   * way.
   */
  private List edgeSerializers = new LinkedList();
  public static int sequence;

  
  /**
   * Runs the base write first, then installs three lookups for this write: hierarchy support when
   * createRealizerWriter yields one, a fresh ResourceRegistry and the key name mapper. Because
   * each call creates a new registry, resource ids start again at 1 for every call.
   */
  protected void writeGraph(Graph2 paramGraph2, WriteSetup paramWriteSetup)
  {
    super.writeGraph(paramGraph2, paramWriteSetup);

    HierarchySupportDelegate localHierarchySupportDelegate = createRealizerWriter(paramGraph2, paramWriteSetup);
    if (localHierarchySupportDelegate != null)
    {
      paramWriteSetup.setLookup(HierarchySupportDelegate.class, localHierarchySupportDelegate);
    }

    paramWriteSetup.setLookup(ResourceStore.class, new ResourceRegistry());

    paramWriteSetup.setLookup(NameMapper.class, new KeyNameMapper());
  }
  /**
   * Returns hierarchy write support only for a GraphView that has a node hierarchy. For any other
   * graph, or for a view without a hierarchy, it returns null, and writeGraph then leaves that
   * lookup unset.
   */
  protected HierarchySupportDelegate createRealizerWriter(Graph2 paramGraph2, WriteSetup paramWriteSetup) {
    if ((paramGraph2 instanceof GraphView)) {
       NodeHierarchy localNodeHierarchy = NodeHierarchy.forGraph(paramGraph2);
      if (localNodeHierarchy != null) {
        return new HierarchyWriteSupport(localNodeHierarchy);
      }
      return null;
    }
    return null;
  }

  /**
   * Serializers are registered before the handlers. The handlers read the lists only when they
   * run, so serializers added later through addSerializer are still used by this instance.
   */
  public GraphMLSerializer()
  {
    registerDefaultSerializers();
    registerWriters();
    registerReaders();
  }

  /**
   * Adds input-handler providers on top of the base ones. The graph-settings and realizer
   * providers are added only when reading into a GraphView, while the resource provider is added
   * for every graph. Each provider builds a new handler per key query and adds it only if no
   * earlier provider has handled the key and the handler accepts the key definition.
   */
  protected void addReaderHandlers(Graph2 paramGraph2, GraphMLParserDelegate paramReadSetup)
  {
    super.addReaderHandlers(paramGraph2, paramReadSetup);

    if ((paramGraph2 instanceof GraphView))
    {
      paramReadSetup.addInputHandlerProvider(new InputHandlerProviderDelegate()
      {
        public void onQueryInputHandler(LevelBuilder paramQueryInputHandlersEvent)
        {
          Element localElement = paramQueryInputHandlersEvent.getKeyDefinition();
          // The handler is built before the handled check, so one is created for every query, even
          // a query that is then skipped.
          GraphSettingsInputHandler localGraphSettingsInputHandler = new GraphSettingsInputHandler();
          if (paramQueryInputHandlersEvent.isHandled())
          {
            return;
          }
          // Graph settings apply only to keys scoped to the whole graph; a key declared for nodes
          // is passed over here even if its attributes would match.
          if (!AbstractGraphMLSupport.matchesScope(localElement, KeyScopeDelegate.GRAPH))
          {
            return;
          }
          // Acceptance is decided from the key element's attribute map, whereas the realizer
          // handlers below are given the whole element.
          if (localGraphSettingsInputHandler.acceptsKey(localElement.getAttributes()))
          {
            paramQueryInputHandlersEvent.addInputHandler(localGraphSettingsInputHandler);
            return;
          }
        }
      });
      paramReadSetup.addInputHandlerProvider(new InputHandlerProviderDelegate()
      {
        public void onQueryInputHandler(LevelBuilder paramQueryInputHandlersEvent)
        {
          Element localElement = paramQueryInputHandlersEvent.getKeyDefinition();

          NodeRealizerInputHandler localNodeRealizerInputHandler = new NodeRealizerInputHandler();
          if (paramQueryInputHandlersEvent.isHandled()) {
            return;
          }
          // If the node realizer handler declines, the query stays unhandled and remains open for
          // providers added later.
          if (localNodeRealizerInputHandler.acceptsKey(localElement))
          {
            paramQueryInputHandlersEvent.addInputHandler(localNodeRealizerInputHandler);
            return;
          }
        }
      });
      paramReadSetup.addInputHandlerProvider(new InputHandlerProviderDelegate()
      {
        public void onQueryInputHandler(LevelBuilder paramQueryInputHandlersEvent)
        {
          Element localElement = paramQueryInputHandlersEvent.getKeyDefinition();

          EdgeRealizerInputHandler localEdgeRealizerInputHandler = new EdgeRealizerInputHandler();
          if (paramQueryInputHandlersEvent.isHandled()) {
            return;
          }
          // Same pattern as the node realizer provider; whether a key holds edge realizers is
          // decided by the handler itself from the key definition.
          if (localEdgeRealizerInputHandler.acceptsKey(localElement))
          {
            paramQueryInputHandlersEvent.addInputHandler(localEdgeRealizerInputHandler);
            return;
          }
        }
      });
    }

    // Added outside the GraphView check, so a resource block is recognized when reading into any
    // graph type.
    paramReadSetup.addInputHandlerProvider(new InputHandlerProviderDelegate()
    {
      public void onQueryInputHandler(LevelBuilder paramQueryInputHandlersEvent)
      {
        Element localElement = paramQueryInputHandlersEvent.getKeyDefinition();

        ResourceDataHandler localResourceDataHandler = new ResourceDataHandler();
        if (paramQueryInputHandlersEvent.isHandled()) {
          return;
        }
        // Matches the key definition that ResourcesWriter emits, whose type attribute has the
        // value resources.
        if (localResourceDataHandler.isResourcesElement(localElement))
        {
          paramQueryInputHandlersEvent.addInputHandler(localResourceDataHandler);
          return;
        }
      }
    });
  }

  /**
   * Adds output-handler providers: realizer writers at node and edge scope for GraphView graphs,
   * and for every graph a writer for the graph-wide resources, subject to the store check below.
   */
  protected void addWriterHandlers(Graph2 paramGraph2, WriteSetup paramWriteSetup)
  {
    super.addWriterHandlers(paramGraph2, paramWriteSetup);

    if ((paramGraph2 instanceof GraphView))
    {
      paramWriteSetup.addOutputHandlerProvider(new OutputHandlerProviderDelegate()
      {
        public void onQueryOutputHandler(QueryOutputHandlersEventDelegate paramQueryOutputHandlersEventDelegate)
        {
          // Runs for each query and adds a new node realizer output handler without any condition,
          // unlike the resources provider.
          paramQueryOutputHandlersEventDelegate.addOutputHandler(new NodeRealizerOutputHandler(), KeyScopeDelegate.NODE);
        }
      });
      paramWriteSetup.addOutputHandlerProvider(new OutputHandlerProviderDelegate()
      {
        public void onQueryOutputHandler(QueryOutputHandlersEventDelegate paramQueryOutputHandlersEventDelegate)
        {
          paramQueryOutputHandlersEventDelegate.addOutputHandler(new EdgeRealizerOutputHandler(), KeyScopeDelegate.EDGE);
        }
      });
    }

    paramWriteSetup.addOutputHandlerProvider(new OutputHandlerProviderDelegate()
    {
      public void onQueryOutputHandler(QueryOutputHandlersEventDelegate paramQueryOutputHandlersEventDelegate)
      {
        WriteContext localWriteContext = paramQueryOutputHandlersEventDelegate.getContext();

        // resources are only written when a resource store was registered for this write
        if (localWriteContext.lookup(ResourceStore.class) != null) {
          paramQueryOutputHandlersEventDelegate.addOutputHandler(new ResourcesWriter(), KeyScopeDelegate.GRAPHML);
        }
      }
    });
  }

  /**
   * Registers deserialization handlers in this order: label and style readers, the fallback node
   * and edge realizer readers, then the readers that scan the serializer lists. Every realizer
   * reader runs the same sequence: check whether it can read, create the realizer, bind it to the
   * current node or edge when allowed, parse the XML into it, and set it as the event result.
   */
  private void registerReaders()
  {
    super.addDeserializationHandler(new NodeLabelParser());
    super.addDeserializationHandler(new EdgeLabelReader());
    super.addDeserializationHandler(new StyleIO.StyleDeserializerCore());

    super.addDeserializationHandler(new DeserializationHandlerDelegate()
    {
      public void read(DeserializationEventImpl paramDeserializationEventImpl) throws ReadException
      {
        ReadContext localReadContext = paramDeserializationEventImpl.getContext();
        Node localNode = paramDeserializationEventImpl.getXmlNode();
        // Serializers receive the wrapped context, while the ignore-flag check on the requested
        // type below uses the raw context.
        ReadContextWrapper localReadContextWrapper = new ReadContextWrapper(localReadContext);

        NodeRealizerSerializer localNodeRealizerSerializer = FallbackNodeRealizerSerializer.getInstance();
        // a requested node realizer is read without the capability check when unknown realizers are ignored
        if ((paramDeserializationEventImpl.getTargetType() != AbstractNodeRealizer.class || !ContextProperties.isEnabled(localReadContext, "y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS")) && !localNodeRealizerSerializer.canRead(localNode, localReadContextWrapper))
        {
          // Worked case: for any target type other than AbstractNodeRealizer the first clause is
          // true, so an element the fallback cannot read returns here without a result and is left
          // for later handlers.
          return;
        }

        // The realizer is created before parsing so that it can be bound to the current node
        // first.
        AbstractNodeRealizer localAbstractNodeRealizer = localNodeRealizerSerializer.createRealizer(localNode, localReadContextWrapper);

        Object localObject = localReadContext.getCurrentElement();
        Graph2 localGraph2 = localReadContext.getGraph();
        // Binding needs three things: the skip-binding flag is off, the current element is a node,
        // and the graph is a GraphView. If any of them fails, the realizer is still parsed and
        // returned as the result but is attached to nothing.
        if ((!ContextProperties.isEnabled(localReadContextWrapper, RealizerKeys.SKIP_REALIZER_BINDING)) && (localObject instanceof Node2) && (localGraph2  instanceof GraphView)) 
        		{
        		((GraphView)localGraph2).setNodeRealizerOf((Node2)localObject, localAbstractNodeRealizer);
                }
        // Parsing runs after binding, so if parse throws a ReadException the node already holds
        // the new, partly filled realizer.
        localNodeRealizerSerializer.parse(localAbstractNodeRealizer, localNode, localReadContextWrapper);
        paramDeserializationEventImpl.setResult(localAbstractNodeRealizer);
      }
    });
    super.addDeserializationHandler(new DeserializationHandlerDelegate()
    {
      public void read(DeserializationEventImpl paramDeserializationEventImpl) throws ReadException
      {
        ReadContext localReadContext = paramDeserializationEventImpl.getContext();
        Node localNode = paramDeserializationEventImpl.getXmlNode();
        ReadContextWrapper localReadContextWrapper = new ReadContextWrapper(localReadContext);

        EdgeSerializer localEdgeSerializer = FallbackEdgeRealizerSerializer.getInstance();
        // a requested edge realizer is read without the capability check when unknown realizers are ignored
        if ((paramDeserializationEventImpl.getTargetType() != EdgeRealizer2.class || !ContextProperties.isEnabled(localReadContext, "y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS")) && !localEdgeSerializer.canRead(localNode, localReadContextWrapper))
        {
          // A target type other than EdgeRealizer2 always needs the fallback's canRead to pass
          // before reading continues.
          return;
        }

        // Created first and then bound to the current edge, so that the edge carries this realizer
        // while its content is parsed.
        EdgeRealizer2 localEdgeRealizer2 = localEdgeSerializer.createRealizer(localNode, localReadContextWrapper);

        Object localObject = localReadContext.getCurrentElement();
        Graph2 localGraph2 = localReadContext.getGraph();
        if ((!ContextProperties.isEnabled(localReadContextWrapper, RealizerKeys.SKIP_REALIZER_BINDING)) && (localObject instanceof Edge2) && (localGraph2  instanceof GraphView)) 
        		{
        		((GraphView)localGraph2).setEdgeRealizerOf((Edge2)localObject, localEdgeRealizer2);
                }

        // Parse failures propagate after binding, leaving the bound edge realizer only partly
        // configured.
        localEdgeSerializer.parse(localEdgeRealizer2, localNode, localReadContextWrapper);
        paramDeserializationEventImpl.setResult(localEdgeRealizer2);
      }
    });
    super.addDeserializationHandler(new DeserializationHandlerDelegate()
    {
      public void read(DeserializationEventImpl paramDeserializationEventImpl) throws ReadException
      {
        ReadContext localReadContext = paramDeserializationEventImpl.getContext();
        Node localNode = paramDeserializationEventImpl.getXmlNode();
        ReadContextWrapper localReadContextWrapper = new ReadContextWrapper(localReadContext);

        // Scans the node serializer list from the head and stops at the first serializer whose
        // canRead accepts the element; if none accepts it, no result is set. Example: if
        // serializer A was added and then B, B is asked first and A only when B declines.
        for (Iterator localIterator = GraphMLSerializer.this.serializers.iterator(); localIterator.hasNext(); )
        {
          NodeRealizerSerializer localNodeRealizerSerializer = (NodeRealizerSerializer)localIterator.next();
          if (localNodeRealizerSerializer.canRead(localNode, localReadContextWrapper))
          {
            AbstractNodeRealizer localAbstractNodeRealizer = localNodeRealizerSerializer.createRealizer(localNode, localReadContextWrapper);
            Object localObject = localReadContext.getCurrentElement();
            Graph2 localGraph2 = localReadContext.getGraph();
            if ((!ContextProperties.isEnabled(localReadContextWrapper, RealizerKeys.SKIP_REALIZER_BINDING)) && (localObject instanceof Node2) && (localGraph2  instanceof GraphView)) {
              ((GraphView)localGraph2).setNodeRealizerOf((Node2)localObject, localAbstractNodeRealizer);
            }
            localNodeRealizerSerializer.parse(localAbstractNodeRealizer, localNode, localReadContextWrapper);
            paramDeserializationEventImpl.setResult(localAbstractNodeRealizer);
            break;
          }
        }
      }
    });
    super.addDeserializationHandler(new DeserializationHandlerDelegate()
    {
      public void read(DeserializationEventImpl paramDeserializationEventImpl) throws ReadException
      {
        ReadContext localReadContext = paramDeserializationEventImpl.getContext();
        Node localNode = paramDeserializationEventImpl.getXmlNode();
        ReadContextWrapper localReadContextWrapper = new ReadContextWrapper(localReadContext);

        // Same first-match scan over the edge serializers, newest first; an element that no edge
        // serializer can read leaves the event without a result.
        for (Iterator localIterator = GraphMLSerializer.this.edgeSerializers.iterator(); localIterator.hasNext(); )
        {
          EdgeSerializer localEdgeSerializer = (EdgeSerializer)localIterator.next();
          if (localEdgeSerializer.canRead(localNode, localReadContextWrapper))
          {
            EdgeRealizer2 localEdgeRealizer2 = localEdgeSerializer.createRealizer(localNode, localReadContextWrapper);
            Object localObject = localReadContext.getCurrentElement();
            Graph2 localGraph2 = localReadContext.getGraph();
            if ((!ContextProperties.isEnabled(localReadContextWrapper, RealizerKeys.SKIP_REALIZER_BINDING)) && (localObject instanceof Edge2) && (localGraph2  instanceof GraphView)) {
              ((GraphView)localGraph2).setEdgeRealizerOf((Edge2)localObject, localEdgeRealizer2);
            }
            localEdgeSerializer.parse(localEdgeRealizer2, localNode, localReadContextWrapper);
            paramDeserializationEventImpl.setResult(localEdgeRealizer2);
            break;
          }
        }
      }
    });
  }

  /**
   * Mirrors registerReaders on the output side: label and style writers, the fallback realizer
   * writers, then the list-scanning writers. Every realizer writer wraps the serializer's output
   * in one element named by that serializer's prefix, name and namespace, writes attributes before
   * content, closes the element and only then marks the event handled.
   */
  private void registerWriters()
  {
    super.addSerializationHandler(new NodeLabelSerializer());
    super.addSerializationHandler(new EdgeLabelWriter());
    super.addSerializationHandler(new StyleIO.StyleSerializerCore());

    super.addSerializationHandler(new SerializationHandlerDelegate()
    {
      public void write(SerializationEventDelegate paramSerializationEventDelegate) throws WriteException
      {
        WriteContext localWriteContext = paramSerializationEventDelegate.getContext();
        Object localObject1 = paramSerializationEventDelegate.getItem();
        // Items that are not node realizers are left to other handlers, and the event is not
        // marked.
        if (!(localObject1 instanceof AbstractNodeRealizer)) {
          return;
        }
        AbstractNodeRealizer localAbstractNodeRealizer = (AbstractNodeRealizer)localObject1;

        GraphMLWriter localGraphMLWriter = localWriteContext.getWriter();

        NodeRealizerSerializer localNodeRealizerSerializer = FallbackNodeRealizerSerializer.getInstance();
        // If the fallback cannot write this realizer, nothing is emitted and the event stays
        // unhandled, so a list-based writer can still take it.
        if (!localNodeRealizerSerializer.canWrite(localAbstractNodeRealizer, localWriteContext)) {
          return;
        }

        Object localObject2 = localNodeRealizerSerializer;
        Object localObject3 = localAbstractNodeRealizer;
        // Attributes have to follow the start element directly, before any child content, which is
        // why writeAttributes runs before write.
        localGraphMLWriter.writeStartElement(localNodeRealizerSerializer.getNamespacePrefix(), localNodeRealizerSerializer.getName(), localNodeRealizerSerializer.getNamespaceURI());

        localNodeRealizerSerializer.writeAttributes(localAbstractNodeRealizer, localGraphMLWriter, localWriteContext);
        ((NodeRealizerSerializer)localObject2).write((AbstractNodeRealizer)localObject3, localGraphMLWriter, localWriteContext);
        localGraphMLWriter.writeEndElement();

        // Handled is set only after the end element has been written; an exception from the
        // serializer propagates and leaves the event unmarked.
        paramSerializationEventDelegate.setHandled(true);
      }
    });
    super.addSerializationHandler(new SerializationHandlerDelegate()
    {
      public void write(SerializationEventDelegate paramSerializationEventDelegate) throws WriteException
      {
        WriteContext localWriteContext = paramSerializationEventDelegate.getContext();
        Object localObject1 = paramSerializationEventDelegate.getItem();
        // Anything other than an edge realizer is ignored here and left unhandled.
        if (!(localObject1 instanceof EdgeRealizer2)) {
          return;
        }
        EdgeRealizer2 localEdgeRealizer2 = (EdgeRealizer2)localObject1;

        GraphMLWriter localGraphMLWriter = localWriteContext.getWriter();

        EdgeSerializer localEdgeSerializer = FallbackEdgeRealizerSerializer.getInstance();
        // Declining here emits nothing, so the list-scanning edge writer registered later can
        // still handle the realizer.
        if (!localEdgeSerializer.canWrite(localEdgeRealizer2, localWriteContext)) {
          return;
        }

        Object localObject2 = localEdgeSerializer;
        Object localObject3 = localEdgeRealizer2;
        localGraphMLWriter.writeStartElement(localEdgeSerializer.getNamespacePrefix(), localEdgeSerializer.getName(), localEdgeSerializer.getNamespaceURI());

        localEdgeSerializer.writeAttributes(localEdgeRealizer2, localGraphMLWriter, localWriteContext);
        ((EdgeSerializer)localObject2).write((EdgeRealizer2)localObject3, localGraphMLWriter, localWriteContext);
        localGraphMLWriter.writeEndElement();

        // Marked only after the edge element is closed.
        paramSerializationEventDelegate.setHandled(true);
      }
    });
    super.addSerializationHandler(new SerializationHandlerDelegate()
    {
      public void write(SerializationEventDelegate paramSerializationEventDelegate) throws WriteException
      {
        WriteContext localWriteContext = paramSerializationEventDelegate.getContext();
        Object localObject = paramSerializationEventDelegate.getItem();
        if (!(localObject instanceof AbstractNodeRealizer)) {
          return;
        }
        AbstractNodeRealizer localAbstractNodeRealizer = (AbstractNodeRealizer)localObject;

        GraphMLWriter localGraphMLWriter = localWriteContext.getWriter();
        // First-match scan: the newest serializer whose canWrite accepts the realizer writes it
        // and the loop stops, so at most one realizer element is written per event here.
        for (Iterator localIterator = GraphMLSerializer.this.serializers.iterator(); localIterator.hasNext(); )
        {
          NodeRealizerSerializer localNodeRealizerSerializer = (NodeRealizerSerializer)localIterator.next();
          if (localNodeRealizerSerializer.canWrite(localAbstractNodeRealizer, localWriteContext))
          {
            localGraphMLWriter.writeStartElement(localNodeRealizerSerializer.getNamespacePrefix(), localNodeRealizerSerializer.getName(), localNodeRealizerSerializer.getNamespaceURI());

            localNodeRealizerSerializer.writeAttributes(localAbstractNodeRealizer, localGraphMLWriter, localWriteContext);
            localNodeRealizerSerializer.write(localAbstractNodeRealizer, localGraphMLWriter, localWriteContext);
            localGraphMLWriter.writeEndElement();

            paramSerializationEventDelegate.setHandled(true);
            break;
          }
        }
      }
    });
    super.addSerializationHandler(new SerializationHandlerDelegate()
    {
      public void write(SerializationEventDelegate paramSerializationEventDelegate) throws WriteException
      {
        WriteContext localWriteContext = paramSerializationEventDelegate.getContext();
        Object localObject = paramSerializationEventDelegate.getItem();
        if (!(localObject instanceof EdgeRealizer2)) {
          return;
        }
        EdgeRealizer2 localEdgeRealizer2 = (EdgeRealizer2)localObject;

        GraphMLWriter localGraphMLWriter = localWriteContext.getWriter();
        // Same first-match scan for edges; if no edge serializer accepts the realizer, nothing is
        // written and the event stays unhandled.
        for (Iterator localIterator = GraphMLSerializer.this.edgeSerializers.iterator(); localIterator.hasNext(); )
        {
          EdgeSerializer localEdgeSerializer = (EdgeSerializer)localIterator.next();
          if (localEdgeSerializer.canWrite(localEdgeRealizer2, localWriteContext))
          {
            localGraphMLWriter.writeStartElement(localEdgeSerializer.getNamespacePrefix(), localEdgeSerializer.getName(), localEdgeSerializer.getNamespaceURI());

            localEdgeSerializer.writeAttributes(localEdgeRealizer2, localGraphMLWriter, localWriteContext);
            localEdgeSerializer.write(localEdgeRealizer2, localGraphMLWriter, localWriteContext);
            localGraphMLWriter.writeEndElement();

            paramSerializationEventDelegate.setHandled(true);
            break;
          }
        }
      }
    });
  }

  /**
   * Installs the read-side lookups: an empty ResourceMap that the resource input handler fills,
   * configuration handlers for generic node and edge realizers whose configuration names are
   * unknown, and the same mapper type used for writing, so encoded key names decode back.
   */
  protected void addResourceReaders(Graph2 paramGraph2, GraphMLParserDelegate paramReadSetup)
  {
    super.addResourceReaders(paramGraph2, paramReadSetup);

    paramReadSetup.setLookup(ResourceLookup.class, new ResourceMap());

    paramReadSetup.setLookup(NodeConfigurationSupport.NodeConfigurationHandler.class, new NodeConfigurationSupport.NodeConfigurationHandler()
    {
      public void applyConfiguration(Node paramNode, GenericNodeRealizer2 paramGenericNodeRealizer2, ReadContext paramReadContext) {
        // Only DOM element nodes (type 1) carry the configuration attribute; text and other node
        // types are ignored.
        if (paramNode.getNodeType() != 1) {
          return;
        }
        String str = ((Element)paramNode).getAttribute("configuration");
        // Only a non-empty configuration name is processed; otherwise the realizer keeps whatever
        // configuration it already has.
        if (str.length() > 0) {
          GenericNodeRealizer2.RealizerRegistry localRealizerRegistry = GenericNodeRealizer2.getRegistry();
          // only configurations unknown to the registry are handled here
          if (localRealizerRegistry.getConfigurationNames().contains(str)) {
            return;
          }
          Bootstrap.log(new StringBuffer().append("Configuration ").append(str).append(" not found, substituting default configuration").toString());
          // An unknown name is first registered with a data map taken from the registry's
          // createDataMap and only then assigned to the realizer, after the substitution has been
          // logged.
          localRealizerRegistry.addConfiguration(str, localRealizerRegistry.createDataMap());
          paramGenericNodeRealizer2.setConfiguration(str);
        }
      }
    });
    paramReadSetup.setLookup(GenericEdgeSerializer.ConfigurationHandler.class, new GenericEdgeSerializer.ConfigurationHandler()
    {
      public void applyConfiguration(Node paramNode, GenericEdgeRealizer paramGenericEdgeRealizer2, ReadContext paramReadContext) {
        // Same element-only rule as the node handler, applied to edge realizers.
        if (paramNode.getNodeType() != 1) {
          return;
        }
        String str = ((Element)paramNode).getAttribute("configuration");
        if (str.length() > 0) {
          GenericEdgeRealizer.EdgeRealizerRegistry localEdgeRealizerRegistry = GenericEdgeRealizer.getRegistry();
          // only configurations unknown to the registry are handled here
          if (localEdgeRealizerRegistry.getConfigurationNames().contains(str)) {
            // A configuration that is already registered needs nothing more, so the realizer is
            // left untouched.
            return;
          }
          Bootstrap.log(new StringBuffer().append("Configuration ").append(str).append(" not found, substituting default configuration").toString());
          // The missing edge configuration is registered under its own name and then assigned,
          // matching the node handler's behaviour.
          localEdgeRealizerRegistry.addConfiguration(str, localEdgeRealizerRegistry.createDataMap());
          paramGenericEdgeRealizer2.setConfiguration(str);
        }
      }
    });
    // Same mapper type that writeGraph installs, so key names encoded on output are decoded on
    // input.
    paramReadSetup.setLookup(NameMapper.class, new KeyNameMapper());
  }

  /**
   * Extends the base write setup with a node-writing listener that marks hierarchy nodes with a
   * folder-type attribute. Nodes in graphs without a hierarchy, elements that are not nodes, and
   * ordinary nodes get no attribute.
   */
  protected WriteSetup createWriteSetup(Graph2 paramGraph2)
  {
    WriteSetup localWriteSetup = super.createWriteSetup(paramGraph2);

    localWriteSetup.getWriteEventHandler().addWriteEventListener(new WriteEventListenerAdapterDelegate()
    {
      public void onNodeWriting(WriteEventDelegate paramWriteEventDelegate)
      {
        NodeHierarchy localNodeHierarchy = NodeHierarchy.forGraph(paramWriteEventDelegate.getContext().getGraph());
        if (localNodeHierarchy == null) {
          return;
        }
        Object localObject = paramWriteEventDelegate.getContext().getCurrentElement();
        if (!(localObject instanceof Node2)) {
          return;
        }
        Node2 localNode2 = (Node2)localObject;
        // Folder is tested before group, so a node that the hierarchy reports as both is written
        // as a folder only.
        if (localNodeHierarchy.isFolder(localNode2))
        {
          paramWriteEventDelegate.getContext().getWriter().writeAttribute("yfiles.foldertype", "folder");
          return;
        }
        if (localNodeHierarchy.isGroup(localNode2))
          paramWriteEventDelegate.getContext().getWriter().writeAttribute("yfiles.foldertype", "group");
      }
    });
    return localWriteSetup;
  }

  /**
   * Adds the inverse listener. For each parsed node it turns the folder-type attribute into a
   * folder or group creation property, and does nothing unless a CreationProperties lookup is
   * present.
   */
  protected GraphMLParserDelegate createReadSetup(Graph2 paramGraph2)
  {
    GraphMLParserDelegate localReadSetup = super.createReadSetup(paramGraph2);

    localReadSetup.getParseEventHandler().addParseEventListener(new ParseEventListenerAdapterDelegate()
    {
      public void onNodeParsing(ParseEventDelegate paramReadEventContext) {
        ReadContext localReadContext = paramReadEventContext.getContext();
        CreationProperties localCreationProperties = (CreationProperties)localReadContext.lookup(CreationProperties.class);
        if (localCreationProperties != null) {
          String str = paramReadEventContext.getElement().getAttribute("yfiles.foldertype");
          // Worked values: folder sets only the folder-node property and returns; group sets only
          // the group-node property; any other value sets neither.
          if ("folder".equals(str)) {
            localCreationProperties.put("y.io.graphml.input.CreationPropertyKeys.IS_FOLDER_NODE", Boolean.TRUE);

            if (!"group".equals(str)) return;
          }
          if ("group".equals(str))
            localCreationProperties.put("y.io.graphml.input.CreationPropertyKeys.IS_GROUP_NODE", Boolean.TRUE);
        }
      }
    });
    return localReadSetup;
  }

  /**
   * Chooses the element factory used when reading: a hierarchy-aware factory for a GraphView with
   * a node hierarchy, a plain GraphView factory for a view without one, and the base factory for
   * any other graph.
   */
  protected ElementFactoryDelegate createSerializationHandler(GraphMLParserDelegate paramReadSetup, Graph2 paramGraph2)
  {
	    if ((paramGraph2 instanceof GraphView)) {
    		if (NodeHierarchy.forGraph(paramGraph2) != null) {
				    return new HierarchyGraphElementFactory();
				  }
    		return new GraphViewElementFactory();
    	}
    return super.createSerializationHandler(paramReadSetup, paramGraph2);
  }

  /**
   * Registers the built-in serializers. Since addSerializer inserts at the head, lookup runs in
   * the reverse of the order written here, and overload resolution puts each one in the node list
   * or the edge list. It is called from the constructor, so an override runs before the overriding
   * subclass's own field initializers.
   */
  protected void registerDefaultSerializers()
  {
    addSerializer(new ShapeNodeRealizerSerializer());
    addSerializer(new ImageNodeRealizerSerializer());

    addSerializer(new SvgNodeRealizerSerializer());

    addSerializer(new NodeConfigurationSupport());
    addSerializer(new GroupNodeRealizerSerializer());
    addSerializer(new ProxyNodeRealizerSerializer());
    addSerializer(new TableNodeSerializer());
    addSerializer(new CompositeNodeRealizerSerializer());

    addSerializer(new CustomNodeRealizerSerializer());

    addSerializer(new PolyLineEdgeRealizerSerializer());
    addSerializer(new ArcEdgeRealizerSerializer());
    addSerializer(new BezierEdgeSerializer());

    addSerializer(new GenericEdgeSerializer());
    addSerializer(new SplineEdgeRealizerSerializer());
    addSerializer(new QuadCurveEdgeRealizerSerializer());
  }

  /**
   * Turns on the output ignore-unknown-realizers property for every write. The serializable and
   * image resource writers read it to decide whether an encoding failure is logged or thrown.
   */
  protected void addWriterProperties(Graph2 paramGraph2, WriteSetup paramWriteSetup)
  {
    super.addWriterProperties(paramGraph2, paramWriteSetup);

    paramWriteSetup.setSerializationProperty("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
  }
  /**
   * Enables three tolerant read properties by default: unknown realizers, resource errors and
   * postprocessor errors. The first lets the fallback realizer readers take a requested realizer
   * type without the capability check. The second makes the embedded resource readers log and
   * return null instead of throwing.
   */
  protected void addReaderProperties(Graph2 paramGraph2, GraphMLParserDelegate paramReadSetup) {
    super.addReaderProperties(paramGraph2, paramReadSetup);

    paramReadSetup.setDeserializationProperty("y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
    paramReadSetup.setDeserializationProperty("y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS", Boolean.TRUE);
    paramReadSetup.setDeserializationProperty("y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS", Boolean.TRUE);
  }

  /**
   * Rejects null with IllegalArgumentException and inserts at index 0. Adding the same instance
   * twice stores it twice, and it is then found at the head first.
   */
  public void addSerializer(NodeRealizerSerializer paramNodeRealizerSerializer) {
    if (paramNodeRealizerSerializer == null) {
      throw new IllegalArgumentException("serializer may not be null");
    }
    this.serializers.add(0, paramNodeRealizerSerializer);
  }

  /**
   * Edge counterpart with the same null rule and the same head insertion.
   */
  public void addSerializer(EdgeSerializer paramEdgeSerializer) {
    if (paramEdgeSerializer == null) {
      throw new IllegalArgumentException("serializer may not be null");
    }
    this.edgeSerializers.add(0, paramEdgeSerializer);
  }

  /**
   * List.remove drops the first equal element, which is the most recently added copy; an instance
   * added twice needs two calls, and removing one that is not present changes nothing.
   */
  public void removeSerializer(NodeRealizerSerializer paramNodeRealizerSerializer) {
    this.serializers.remove(paramNodeRealizerSerializer);
  }

  public void removeSerializer(EdgeSerializer paramEdgeSerializer) {
    this.edgeSerializers.remove(paramEdgeSerializer);
  }

  /**
   * Converts GraphML key names through NameCodec in both directions. Writing installs it for
   * encoding and reading installs it for decoding, so names that NameCodec encodes on output are
   * decoded on input.
   */
  private static class KeyNameMapper
    implements NameMapper
  {
    public String mapNameForOutput(String paramString, WriteContext paramWriteContext)
    {
      return NameCodec.encodeName(paramString);
    }

    public String mapNameForInput(String paramString, ReadContext paramReadContext) {
      return NameCodec.decodeName(paramString);
    }
  }

  /**
   * Singleton deserialization handler that turns a text node holding binary-encoded Java
   * serialization data back into an object.
   */
  static final class SerializedObjectReader
    implements DeserializationHandlerDelegate
  {
    private static final SerializedObjectReader INSTANCE = new SerializedObjectReader();

    public static SerializedObjectReader getInstance() {
      return INSTANCE;
    }

    private SerializedObjectReader()
    {
    }

    /**
     * Decodes the node text with BinaryEncoding and reads one object with ObjectInputStream.
     * IOException and ClassNotFoundException are handled the same way: with the resource-error
     * ignore property on, a message is logged and null is returned; otherwise a ReadException
     * wraps the cause. A null node also gives null.
     */
    protected Object readSerializedValue(Node paramNode, ReadContext paramReadContext)
      throws ReadException
    {
      if (paramNode == null) {
        return null;
      }

      byte[] arrayOfByte = BinaryEncoding.decode(paramNode.getNodeValue());

      ByteArrayInputStream localByteArrayInputStream = null;
      ObjectInputStream localObjectInputStream = null;
      try
      {
        localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
        localObjectInputStream = new ObjectInputStream(localByteArrayInputStream);
        return localObjectInputStream.readObject();
      } catch (IOException localIOException) {
        String str = new StringBuffer().append("Cannot load resource from embedded location: ").append(localIOException.getMessage()).toString();
        if (ContextProperties.isEnabled(paramReadContext, "y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS")) {
          Bootstrap.log(new StringBuffer().append(str).append(", ignoring").toString());
        } else {
          throw new ReadException(str, localIOException);
        }
        return null;
      }
      catch (ClassNotFoundException localClassNotFoundException) {
        String str = new StringBuffer().append("Cannot load resource from embedded location: ").append(localClassNotFoundException.getMessage()).toString();
        if (ContextProperties.isEnabled(paramReadContext, "y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS")) {
          Bootstrap.log(new StringBuffer().append(str).append(", ignoring").toString());
        } else {
          throw new ReadException(str, localClassNotFoundException);
        }
        return null;
      }
      finally {
        // Close failures are swallowed so they cannot replace the value or the exception already
        // being passed out.
        try {
          if (localObjectInputStream != null) {
            localObjectInputStream.close();
          }
          if (localByteArrayInputStream != null) {
            localByteArrayInputStream.close();
          }
        }
        catch (IOException localIOException2)
        {
        }
      }
    }

    public void read(DeserializationEventImpl paramDeserializationEventImpl) throws ReadException
    {
      Node localNode = paramDeserializationEventImpl.getXmlNode();

      // Only requests for a Serializable target whose XML node is a DOM text node (type 3) are
      // answered; anything else leaves the event without a result.
      if (paramDeserializationEventImpl.getTargetType() == Serializable.class)
      {
        if (localNode.getNodeType() != 3) {
          return;
        }
        paramDeserializationEventImpl.setResult(readSerializedValue(localNode, paramDeserializationEventImpl.getContext()));
      }
    }
  }

  /**
   * Singleton serialization handler that writes any Serializable item as binary-encoded Java
   * serialization data in a text node.
   */
  static final class SerializableResourceWriter
    implements SerializationHandlerDelegate
  {
    private static final SerializableResourceWriter INSTANCE = new SerializableResourceWriter();

    public static SerializableResourceWriter getInstance() {
      return INSTANCE;
    }

    private SerializableResourceWriter()
    {
    }

    /**
     * The object is serialized fully into memory and encoded before anything is written, so a
     * failure partway through never leaves partial text in the output. With the output ignore
     * property on, the failure is only logged and no text is written; otherwise it is rethrown
     * wrapped in SerializationNotSupportedDelegate.
     */
    public void writeSerialized(Serializable paramSerializable, GraphMLWriter paramGraphMLWriter, WriteContext paramWriteContext)
      throws SerializationNotSupportedDelegate
    {
      String str = null;
      ByteArrayOutputStream localByteArrayOutputStream = null;
      ObjectOutputStream localObjectOutputStream = null;
      try
      {
        localByteArrayOutputStream = new ByteArrayOutputStream();
        localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
        localObjectOutputStream.writeObject(paramSerializable);
        // Flushes buffered stream data so that toByteArray sees the complete serialized form.
        localObjectOutputStream.flush();

        str = BinaryEncoding.encode(localByteArrayOutputStream.toByteArray());
      }
      catch (IOException localIOException)
      {
        if (ContextProperties.isEnabled(paramWriteContext, "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS"))
          Bootstrap.log(new StringBuffer().append("Unable to encode serializable resource: ").append(localIOException.getMessage()).toString());
        else
          throw new SerializationNotSupportedDelegate("Error serializing serializable resource", localIOException);
      }
      finally
      {
        try
        {
          if (localObjectOutputStream != null) {
            localObjectOutputStream.close();
            localByteArrayOutputStream.close();
          }
        }
        catch (IOException localIOException2)
        {
        }
      }
      // str is still null after a failure that was only logged, so nothing is written in that
      // case.
      if (str != null)
        paramGraphMLWriter.writeText(str);
    }

    /**
     * Items that are not serializable stay unhandled. Serializable items are marked handled even
     * when an encoding failure was only logged and no text was written.
     */
    public void write(SerializationEventDelegate paramSerializationEventDelegate) throws SerializationNotSupportedDelegate {
      Object localObject = paramSerializationEventDelegate.getItem();
      if (!(localObject instanceof Serializable)) {
        return;
      }
      writeSerialized((Serializable)localObject, paramSerializationEventDelegate.getWriter(), paramSerializationEventDelegate.getContext());

      paramSerializationEventDelegate.setHandled(true);
    }
  }

  /**
   * Singleton handler that decodes a binary-encoded image from a text node and converts it to an
   * image compatible with the default screen configuration.
   */
  static final class ImageResourceReader
    implements DeserializationHandlerDelegate
  {
    private static final ImageResourceReader INSTANCE = new ImageResourceReader();
    /**
     * Environment and its default screen configuration, cached by createOptimizedImage and
     * refreshed when the environment instance changes; being fields of a singleton, they are
     * shared by every read.
     */
    private GraphicsEnvironment graphicsEnvironment;
    private GraphicsConfiguration graphicsConfiguration;

    public static ImageResourceReader getInstance()
    {
      return INSTANCE;
    }

    private ImageResourceReader()
    {
    }

    /**
     * Decodes the text to bytes and reads them with ImageIO. If the conversion to an optimized
     * image fails, the raw decoded image is returned with a log message. An IOException follows
     * the resource-error ignore property: it is logged and null is returned, or a ReadException is
     * thrown.
     */
    protected Object readImage(Node paramNode, ReadContext paramReadContext)
      throws ReadException {
      if (paramNode == null) {
        return null;
      }

      byte[] arrayOfByte = BinaryEncoding.decode(paramNode.getNodeValue());

      ByteArrayInputStream localByteArrayInputStream = null;
      try {
        localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
        BufferedImage localBufferedImage = ImageIO.read(localByteArrayInputStream);
        try {
          // Width and height come from the decoded image itself. If ImageIO finds no suitable
          // reader it returns null, the resulting exception is caught just below, and that null is
          // returned.
          return createOptimizedImage(localBufferedImage.getWidth(null), localBufferedImage.getHeight(null), localBufferedImage);
        }
        catch (Exception localException1)
        {
         Bootstrap.log(new StringBuffer().append("Creating optimized image failed, returning raw image IO image").append(localException1.getMessage()).toString());
          return localBufferedImage;
        }
      } catch (IOException localIOException) {
        String str = new StringBuffer().append("Cannot load image from embedded location: ").append(localIOException.getMessage()).toString();
        if (ContextProperties.isEnabled(paramReadContext, "y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS"))
          Bootstrap.log(new StringBuffer().append(str).append(", ignoring").toString());
        else
          throw new ReadException(str, localIOException);
        return null;
      }
      finally {
        try {
          if (localByteArrayInputStream != null)
            localByteArrayInputStream.close();
        }
        catch (IOException localIOException2)
        {
        }
      }
    }

    /**
     * Creates a screen-compatible image with the source's transparency mode, clears it to fully
     * transparent white and draws the source at the origin. For example, a translucent source
     * gives a translucent compatible image in which uncovered pixels keep alpha 0.
     */
    protected Image createOptimizedImage(int paramInt1, int paramInt2, BufferedImage paramBufferedImage) {
      GraphicsEnvironment localGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();

      // the screen configuration is cached per graphics environment
      if (this.graphicsEnvironment != localGraphicsEnvironment || this.graphicsConfiguration == null) {
        this.graphicsEnvironment = localGraphicsEnvironment;
        this.graphicsConfiguration = this.graphicsEnvironment.getDefaultScreenDevice().getDefaultConfiguration();
      }

      GraphicsConfiguration localGraphicsConfiguration = this.graphicsConfiguration;

      BufferedImage localBufferedImage = localGraphicsConfiguration.createCompatibleImage(paramInt1, paramInt2, paramBufferedImage.getColorModel().getTransparency());
      Graphics2D localGraphics2D = (Graphics2D)localBufferedImage.getGraphics();
      try
      {
        // Alpha 0 keeps areas not covered by the source transparent, as long as the target image
        // has an alpha channel.
        localGraphics2D.setBackground(new Color(255, 255, 255, 0));
        localGraphics2D.clearRect(0, 0, paramInt1, paramInt2);
        localGraphics2D.drawImage(paramBufferedImage, 0, 0, null);
      }
      finally
      {
        // The graphics context is released even if drawing throws.
        localGraphics2D.dispose();
      }

      return localBufferedImage;
    }

    /**
     * Unlike SerializedObjectReader, it checks no target type: any text node is decoded as an
     * image.
     */
    public void read(DeserializationEventImpl paramDeserializationEventImpl) throws ReadException
    {
      Node localNode = paramDeserializationEventImpl.getXmlNode();
      if (localNode.getNodeType() != 3) {
        return;
      }
      paramDeserializationEventImpl.setResult(readImage(localNode, paramDeserializationEventImpl.getContext()));
    }
  }

  /**
   * Singleton serialization handler that writes any AWT Image as binary-encoded PNG data in a text
   * node.
   */
  static final class ImageResourceWriter
    implements SerializationHandlerDelegate
  {
    private static final ImageResourceWriter INSTANCE = new ImageResourceWriter();

    public static ImageResourceWriter getInstance() {
      return INSTANCE;
    }

    private ImageResourceWriter()
    {
    }

    /**
     * Takes the first PNG writer that ImageIO offers, redraws the image into a new ARGB buffer of
     * the image's reported size, encodes it into memory and writes the encoded text. Encoding
     * failures follow the output ignore property: either logged with no text written, or rethrown
     * wrapped.
     */
    protected void writePng(Image paramImage, GraphMLWriter paramGraphMLWriter, WriteContext paramWriteContext) throws SerializationNotSupportedDelegate
    {
      String str = null;

      ImageWriter localImageWriter = (ImageWriter)ImageIO.getImageWritersBySuffix("png").next();
      if (localImageWriter != null) {
            // Type 2 is BufferedImage.TYPE_INT_ARGB; redrawing copies any Image, buffered or not,
            // into a buffered form with an alpha channel, so transparency is kept.
            BufferedImage localBufferedImage = new BufferedImage(paramImage.getWidth(null), paramImage.getHeight(null), 2);

        Graphics localGraphics = localBufferedImage.createGraphics();
        localGraphics.drawImage(paramImage, 0, 0, null);
        localGraphics.dispose();
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        ImageOutputStream localImageOutputStream = null;
        try
        {
          localImageOutputStream = ImageIO.createImageOutputStream(localByteArrayOutputStream);
          localImageWriter.setOutput(localImageOutputStream);
          localImageWriter.write(localBufferedImage);

          str = BinaryEncoding.encode(localByteArrayOutputStream.toByteArray());
        }
        catch (IOException localIOException)
        {
          if (ContextProperties.isEnabled(paramWriteContext, "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS"))
            Bootstrap.log(new StringBuffer().append("Unable to encode image resource: ").append(localIOException.getMessage()).toString());
          else
            throw new SerializationNotSupportedDelegate("Error serializing image content", localIOException);
        }
        finally {
          try {
            if (localImageOutputStream != null)
              localImageOutputStream.close();
          }
          catch (IOException localIOException2)
          {
          }
        }
      }

      // Text is written only when encoding succeeded.
      if (str != null)
        paramGraphMLWriter.writeText(str);
    }

    /**
     * Only Image items are taken. The event is marked handled once writePng returns, including
     * when a failure was only logged.
     */
    public void write(SerializationEventDelegate paramSerializationEventDelegate) throws SerializationNotSupportedDelegate
    {
      Object localObject = paramSerializationEventDelegate.getItem();
      if (!(localObject instanceof Image)) {
        return;
      }
      writePng((Image)localObject, paramSerializationEventDelegate.getWriter(), paramSerializationEventDelegate.getContext());

      paramSerializationEventDelegate.setHandled(true);
    }
  }

  /**
   * Input handler for the graph-level data element that holds the shared resources written by
   * ResourcesWriter. It records each Resource element in the read context's ResourceLookup by id
   * and deserializes nothing itself.
   */
  private static class ResourceDataHandler
    implements InputHandlerDelegate
  {
    public static final String USE_EMBEDDED_RESOURCES = "useEmbeddedResources";

    public ParsePrecedenceDelegate getPrecedence()
    {
      return ParsePrecedenceDelegate.DEFAULT;
    }

    /**
     * Scans every attribute and compares names in lower case, so the type attribute matches in any
     * letter case, while the value must equal resources exactly. If several attributes match in
     * different case, the last one scanned decides.
     */
    public boolean isResourcesElement(Element paramElement) {
      NamedNodeMap localNamedNodeMap = paramElement.getAttributes();
      String str = null;
      for (int i = 0; i < localNamedNodeMap.getLength(); i++) {
        Node localNode = localNamedNodeMap.item(i);
        if ("yfiles.type".equals(localNode.getNodeName().toLowerCase())) {
          str = localNode.getNodeValue();
        }
      }
      return str == null ? false : "resources".equals(str) ? true : false;
    }

    /**
     * Does nothing without a ResourceLookup. Otherwise it takes the first child element named
     * Resources in the expected namespace and stores each Resource child in that namespace under
     * its id attribute; for example, Resource elements with ids 1 and 2 become two entries keyed 1
     * and 2.
     */
    public void parseData(ReadContext paramReadContext, Node paramNode)
    {
      ResourceLookup localResourceLookup = (ResourceLookup)paramReadContext.lookup(ResourceLookup.class);

      if (localResourceLookup == null) {
        return;
      }
      Node localNode = null;
      for (int i = 0; i < paramNode.getChildNodes().getLength(); i++) {
        Node localChild = paramNode.getChildNodes().item(i);
		if (localChild.getNodeType() == 1 && "Resources".equals(localChild.getLocalName()) && "http://www.yworks.com/xml/graphml".equals(localChild.getNamespaceURI())) {
		        localNode = localChild;
		        // Only the first matching Resources element is used; any later ones are ignored.
		        break;
        }
      }
      if (localNode == null) return;

      NodeList localNodeList = localNode.getChildNodes();

      for (int i = 0; i < localNodeList.getLength(); i++) {
        Node localNode1 = localNodeList.item(i);
        // Text, comments and elements with other names or namespaces are skipped.
        if (localNode1.getNodeType() != 1) continue;
        if (!"Resource".equals(localNode1.getLocalName())) continue;
        String str = "http://www.yworks.com/xml/graphml";
		if (!str.equals(localNode1.getNamespaceURI())) continue;

        // With ResourceMap as the lookup, a repeated id replaces the earlier entry in its HashMap,
        // so the last Resource with that id wins.
        localResourceLookup.putResource(localNode1.getAttributes().getNamedItem("id").getNodeValue(), localNode1);
      }
    }

    /**
     * Resources have no default value, so nothing is applied here.
     */
    public void applyDefault(ReadContext paramReadContext)
    {
    }
  }

  /**
   * Output handler that writes every registered resource into a single Resources element inside
   * the graphml-scoped data element.
   */
  private static class ResourcesWriter
    implements OutputHandlerDelegate
  {
    /**
     * Iterates the store's entries in the order the store returns them, which for ResourceRegistry
     * is registration order, and wraps each in a Resource element with id and type attributes.
     * Entries without their own serializer are serialized through the context; otherwise the
     * entry's serializer writes them through a new event built on this handler. Without a
     * ResourceStore nothing is written.
     */
    private void writeResources(WriteContext paramWriteContext, GraphMLWriter paramGraphMLWriter)
      throws WriteException
    {
      ResourceStore localResourceStore = (ResourceStore)paramWriteContext.lookup(ResourceStore.class);

      if (localResourceStore == null) {
        return;
      }
      for (Iterator localIterator = localResourceStore.getEntries().iterator(); localIterator.hasNext(); )
      {
        ResourceDescriptor localResourceDescriptor = (ResourceDescriptor)localIterator.next();
        Object localObject = localResourceDescriptor.getSerializer();

        // Element name and namespace match what ResourceDataHandler looks for on read, so written
        // resources are found again.
        paramGraphMLWriter.writeStartElement("Resource", "http://www.yworks.com/xml/graphml");
        paramGraphMLWriter.writeAttribute("id", localResourceDescriptor.getKey()).writeAttribute("type", localResourceDescriptor.getType());
        // Both branches close the Resource element after its content, so every entry stays
        // balanced.
        if (localObject == null)
        {
          paramWriteContext.serialize(localResourceDescriptor.getObject());
          paramGraphMLWriter.writeEndElement();
        }
        else
        {
          ((SerializationHandlerDelegate)localObject).write(new SerializationEventDelegate(this, paramWriteContext, localResourceDescriptor.getObject()));

          paramGraphMLWriter.writeEndElement();
        }
      }
    }
    public WritePrecedenceDelegate getPrecedence() {
      return WritePrecedenceDelegate.DEFAULT;
    }

    /**
     * Key definition attributes: the type value that isResourcesElement checks for when reading,
     * plus the graphml scope.
     */
    public Collection getKeyDefinitionAttributes()
    {
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new GraphMLXmlAttributeDelegate("yfiles.type", null, "resources"));
      localArrayList.add(new GraphMLXmlAttributeDelegate("for", null, "graphml"));
      return localArrayList;
    }

    public Collection getDataTagAttributes()
    {
      return new ArrayList();
    }

    /**
     * Never reported as a default value.
     */
    public boolean isDefaultValue(WriteContext paramWriteContext)
    {
      return false;
    }

    /**
     * Opens the Resources container, writes the entries and closes it; the container is written
     * even when the store has no entries.
     */
    public void writeValue(WriteContext paramWriteContext) throws WriteException {
      GraphMLWriter localGraphMLWriter = paramWriteContext.getWriter();
      localGraphMLWriter.writeStartElement("Resources", "http://www.yworks.com/xml/graphml");
      writeResources(paramWriteContext, localGraphMLWriter);
      localGraphMLWriter.writeEndElement();
    }

    public void writeKeyDefinitionContent(WriteContext paramWriteContext)
    {
    }
  }

  /**
   * Read-side resource lookup that holds Resource elements by id and caches each value once it has
   * been loaded.
   */
  private static class ResourceMap
    implements ResourceLookup
  {
    private HashMap entries = new HashMap();

    public void putResource(String paramString, Node paramNode)
    {
      ResourceEntry localResourceEntry = new ResourceEntry();
      localResourceEntry.node = paramNode;
      this.entries.put(paramString, localResourceEntry);
    }

    /**
     * Unknown ids return null. The first request for an id deserializes the element's first child,
     * with the given handler if there is one and otherwise through the context for the requested
     * class. The value is then cached, and later calls return it while ignoring their handler and
     * class arguments. A handler that leaves the event unhandled caches null. An element with no
     * child returns null but stays unloaded, so it is checked again next time.
     */
    public Object getResource(String paramString, DeserializationHandlerDelegate paramDeserializationHandler, Class paramClass, ReadContext paramReadContext) throws ReadException
    {
      ResourceEntry localResourceEntry = (ResourceEntry)this.entries.get(paramString);
      if (localResourceEntry == null) {
        return null;
      }
      // the value is deserialized lazily on first access
      if (!localResourceEntry.loaded) {
        Node localNode = localResourceEntry.node.getFirstChild();
        if (localNode == null)
        {
          localResourceEntry.value = null;
          return null;
        }
        if (paramDeserializationHandler != null) {
          DeserializationEventImpl localDeserializationEventImpl = new DeserializationEventImpl(this, paramReadContext, localNode, paramClass);

          paramDeserializationHandler.read(localDeserializationEventImpl);
          if (localDeserializationEventImpl.isHandled()) {
            localResourceEntry.value = localDeserializationEventImpl.getResult();
            localResourceEntry.loaded = true;
          }
          else
          {
            localResourceEntry.loaded = true;
          }
        } else {
          // Deserializes the same first child checked above, with the requested class as the
          // target type.
          localResourceEntry.value = paramReadContext.deserialize(paramReadContext, localResourceEntry.node.getFirstChild(), paramClass);

          localResourceEntry.loaded = true;
        }
      }

      return localResourceEntry.value;
    }

    /**
     * loaded tells a cached null apart from a value that has not been read yet.
     */
    private static class ResourceEntry
    {
      private Object value;
      private Node node;
      private boolean loaded;
    }
  }

  /**
   * Write-side store that gives each distinct object a sequential string id and keeps entries in
   * registration order.
   */
  private static class ResourceRegistry
    implements ResourceStore
  {
    /**
     * Last id handed out; it starts at 0, so the first id is 1.
     */
    private int nextId;
    /**
     * Finds entries by equals and hashCode, so equal objects share one resource, while the list
     * keeps insertion order for output.
     */
    private HashMap idsByObject = new HashMap(); private Collection registryEntries = new LinkedList();

    /**
     * Returns the existing entry for an object already known, ignoring the new serializer.
     * Otherwise it increments the counter, records the runtime class name as the type and appends
     * the entry. Registering A, B and then A again gives ids 1 and 2, and the third call returns
     * A's first entry.
     */
    public ResourceDescriptor register(Object paramObject, SerializationHandlerDelegate paramSerializationHandlerDelegate) {
      if (contains(paramObject))
        return (ResourceDescriptor)this.idsByObject.get(paramObject);
      String str = String.valueOf(++this.nextId);

      RegistryEntry localRegistryEntry = new RegistryEntry(str, paramObject.getClass().getName(), paramSerializationHandlerDelegate, paramObject);

      this.idsByObject.put(paramObject, localRegistryEntry);
      this.registryEntries.add(localRegistryEntry);
      return localRegistryEntry;
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public Collection getEntries()
    {
      return this.registryEntries;
    }

    public boolean contains(Object paramObject)
    {
      return this.idsByObject.containsKey(paramObject);
    }

    /**
     * Descriptor holding key, class name, optional serializer and the object; it has no setters,
     * so entries do not change after registration.
     */
    private static class RegistryEntry
      implements ResourceDescriptor
    {
      private String key;
      private SerializationHandlerDelegate serializer;
      private String type;
      private Object object;

      public String getType()
      {
        return this.type;
      }

      public RegistryEntry(String paramString1, String paramString2, SerializationHandlerDelegate paramSerializationHandlerDelegate, Object paramObject)
      {
        this.object = paramObject;
        this.key = paramString1;
        this.serializer = paramSerializationHandlerDelegate;
        this.type = paramString2;
      }

      public String getKey()
      {
        return this.key;
      }

      public SerializationHandlerDelegate getSerializer()
      {
        return this.serializer;
      }

      public Object getObject()
      {
        return this.object;
      }
    }
  }
}
