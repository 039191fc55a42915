/*
 * Deserialization delegate that turns yWorks GraphML NodeLabel elements into NodeLabel2 objects
 * and returns each through the event. read filters for the element, and createLabel obtains the
 * label, attaching it to the current node's realizer when reading into a GraphView. parseLabel
 * then fills it in three steps: shared label attributes via Labeler, then model and position, then
 * border distance. Model names and position tokens become byte codes through two static lookup
 * maps. The model name custom instead deserializes LabelModel and ModelParameter child elements
 * through the context.
 */
package app.graphml.resource;

import api.Graph2;
import api.Node2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.diagram.view.NodePainter;
import app.diagram.view.ProxyNodeRealizer;
import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.layout.LabelModel;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;
import app.navigation.GraphView;
import app.navigation.NodeLabel2;
import graphml.io.LabelModelRegistry;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Delegate handler for reading {@link NodeLabel2} from
 * XML nodes.
 */
public class NodeLabelParser implements DeserializationHandlerDelegate
  {
    /**
     * Maps position tokens such as "n" or "se" from the modelPosition attribute to the byte codes
     * passed to setPosition; filled once in the static block below.
     */
    static final Map modelPositions = new HashMap(); 
    
    /**
     * Name-to-code table shared with LabelModelRegistry; parseModel only uses values that are Byte
     * instances.
     */
    static final Map modelNames = LabelModelRegistry.modelNames; 
    
    /**
     * Each token maps to one fixed code; a token not listed here leaves the label's position
     * unchanged in parseModel.
     */
    static
      {
        modelPositions.put( "n", new Byte( (byte) 108 ) );
        modelPositions.put( "nw", new Byte( (byte) 104 ) );
        modelPositions.put( "ne", new Byte( (byte) 105 ) );
        modelPositions.put( "w", new Byte( (byte) 111 ) );
        modelPositions.put( "e", new Byte( (byte) 110 ) );
        modelPositions.put( "sw", new Byte( (byte) 107 ) );
        modelPositions.put( "s", new Byte( (byte) 109 ) );
        modelPositions.put( "se", new Byte( (byte) 106 ) );
        modelPositions.put( "c", new Byte( (byte) 100 ) );
        modelPositions.put("t", new Byte((byte) 102));
        modelPositions.put("tl", new Byte((byte) 117));
        modelPositions.put("tr", new Byte((byte) 118));
        modelPositions.put("r", new Byte((byte) 116));
        modelPositions.put("l", new Byte((byte) 115));
        modelPositions.put("bl", new Byte((byte) 119));
        modelPositions.put("b", new Byte((byte) 101));
        modelPositions.put("br", new Byte((byte) 120));
        modelPositions.put("anywhere", new Byte((byte) 114));
        modelPositions.put("dynamic", new Byte((byte) 112));
      }
    
    protected void parseLabel(ReadContext context, Node element, NodeLabel2 label)
      throws ReadException
      {
        // Labeler reads the shared label attributes first; model, position and border distance are
        // applied on top of them.
        Labeler.readAttributes(element, label, context);
        parseModel(context, element, label);
        
        // The value goes through Double.parseDouble, so non-numeric text throws
        // NumberFormatException rather than ReadException. Without the attribute the label keeps
        // its current distance, such as the 0 set in createLabel.
        Node dist = element.getAttributes().getNamedItem("borderDistance");
        if(dist != null)
          label.setDistance(Double.parseDouble(dist.getNodeValue()));
      }
    
    protected void parseModel(ReadContext context, Node el, NodeLabel2 label)
      throws ReadException
      {
        NamedNodeMap attr = el.getAttributes();
        
        Node modelName = attr.getNamedItem("modelName");
        
        // Without modelName neither model nor position is read, even when modelPosition is
        // present.
        if(modelName == null)
          return;
        String name = modelName.getNodeValue();
        Object model = null;
  
        // For custom, the model comes from a LabelModel child and the parameter from a
        // ModelParameter child, both deserialized through the context; modelPosition is not
        // consulted.
        if("custom".equals(name)) {
          Node child = NodeLookup.findChild(el, "LabelModel", "http://www.yworks.com/xml/graphml");
          if(child != null)
            model = context.deserialize(context, NodeLookup.lookup(child), null);
          // A missing child or a result that is not a LabelModel leaves the model unchanged, but a
          // ModelParameter child is still applied.
          if(model instanceof LabelModel)
            label.setModel((LabelModel) model);
          
          child = NodeLookup.findChild(el, "ModelParameter", "http://www.yworks.com/xml/graphml");
          if(child == null)
            return;
          
          label.setModelParameter(context.deserialize(context, NodeLookup.lookup(child), null));
          return;
        }
        // An unknown name gives null, which fails the instanceof check, so the model stays as it
        // was while the position below is still read.
        model = modelNames.get(name);
        if(model instanceof Byte) 
          label.setModel(((Byte)model).byteValue());
        
        Node position = attr.getNamedItem("modelPosition");
        if(position == null)
          return;
        
        // For example, modelPosition "se" fetches the code stored for "se" in the static block and
        // passes it to setPosition; an unknown token is ignored.
        model = modelPositions.get(position.getNodeValue());
        if(model instanceof Byte) 
          label.setPosition(((Byte)model).byteValue());
      }
    
    /**
     * Adds a new label to the node's realizer when reading into a GraphView, so each NodeLabel
     * element gets a label of its own; in every other case a fresh, unattached label is returned.
     */
    protected NodeLabel2 createLabel(ReadContext context, Node element)
      {
        Object realizer = context.getCurrentElement();
        Graph2 g = context.getGraph();
        
        // The realizer is looked up in the context only when the current element is a graph node
        // inside a GraphView. Otherwise, or if that lookup yields no AbstractNodeRealizer, a
        // detached label is returned.
        if(realizer instanceof Node2 && g instanceof GraphView)
          realizer = context.lookup(RealizerKeys.REALIZER_KEY);
        else
          return new NodeLabel2();
        
        if(realizer instanceof AbstractNodeRealizer)
          {
            // The label is added to the realizer so the parsed attributes land on a label
            // that realizer shows.
            NodeLabel2 result = new NodeLabel2();
        
            //for text realizers without labels, reset the border distance of the label
            if(isTextRealizer((AbstractNodeRealizer)realizer) && ((AbstractNodeRealizer)realizer).labelCount() == 0)
              result.setDistance(0);
            
            ((AbstractNodeRealizer)realizer).addLabel(result);
            
            return result;
          }
        else 
          return new NodeLabel2();
      }
    
    private boolean isTextRealizer(final AbstractNodeRealizer target)
      {
        // Proxy realizers always count as text realizers. Group delegates count only when their
        // registered PaintDecorator value is a NodePainter. Every other realizer does not.
        if(target instanceof ProxyNodeRealizer)
          return true;
        
        if(target instanceof GroupNodeRealizerDelegate) 
          {
            final GroupNodeRealizerDelegate delegate = (GroupNodeRealizerDelegate)target;
            final Object value = GenericNodeRealizer2.getRegistry().getConfigurationValue(
                delegate.getConfigurationName(), GenericNodeRealizer2.PaintDecorator.class);
            return value instanceof NodePainter;
          }
        return false;
      }
    
    public void read(DeserializationEventImpl caller) throws ReadException
      {
        Node n = caller.getXmlNode();
        // Anything but a NodeLabel element in the yWorks GraphML namespace returns without setting
        // a result.
        if(n.getNodeType() != Node.ELEMENT_NODE || !"NodeLabel".equals(n.getLocalName()) || !"http://www.yworks.com/xml/graphml".equals(n.getNamespaceURI()))
          return;
        
        NodeLabel2 result = createLabel(caller.getContext(), n);
        parseLabel(caller.getContext(), n, result);
    
        // The parsed label is reported through the event; when attached in createLabel it is
        // already part of the realizer.
        caller.setResult(result);
      }
  }
