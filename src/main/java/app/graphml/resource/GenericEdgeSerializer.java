/*
 * Reads and writes GenericEdgeRealizer edges in the yWorks GraphML namespace on top of the
 * inherited edge serialization. On write, the configuration name becomes an attribute, and after
 * the inherited content the style object is written through UserDataSerializer, followed by the
 * user data map as style properties. On read, the configuration attribute is applied, with an
 * optional ConfigurationHandler from the context used when the name is rejected. Child userdata
 * elements are then read back into the user object, and StyleProperties elements into the user
 * data map. getStyleProvider supplies the value serializer used for the style in both directions.
 */
package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.EdgeRealizer2;
import app.navigation.GenericEdgeRealizer;
import app.util.Serializers;
import app.util.ValueSerializer;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializer for {@link GenericEdgeRealizer}.
 * 
 */
public class GenericEdgeSerializer extends AbstractEdgeRealizerSerializer
  {
    
    public String getName()
      {
        return "GenericEdge";
      }
    
    /**
     * Returns the yWorks GraphML namespace.
     */ 
    public String getNamespaceURI()
      {
        return "http://www.yworks.com/xml/graphml";
      }
    
    public Class getRealizerClass()
      {
        return GenericEdgeRealizer.class;
      }
    
    public void writeAttributes(final EdgeRealizer2 realizer, final GraphMLWriter writer, WriteContext context)
      {
        super.writeAttributes(realizer, writer, context);
        // The unchecked cast throws ClassCastException for any other realizer type, so callers
        // must pass a GenericEdgeRealizer.
        writer.writeAttribute("configuration", ((GenericEdgeRealizer)realizer).getConfiguration());
      }
    
    public void write(final EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException
      {
        // Inherited content is written first, then the style, then the user data map, in that
        // order.
        super.write(realizer, writer, context);
        
        GenericEdgeRealizer graphRealizer = (GenericEdgeRealizer)realizer;
        writeStyle(graphRealizer, writer, context);
        writeData(graphRealizer, writer, context);
      }
    
    protected void writeStyle(final GenericEdgeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException 
      {
        // The style object is converted with the value serializer from getStyleProvider;
        // readUserData reads it back with the same provider and stores it through setUserObject.
        UserDataSerializer.writeUserData(realizer.getStyle(), context, writer, getStyleProvider());        
      }

    protected void writeData(final GenericEdgeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException
      {
        // Each entry of the realizer's user data map is written as a style property;
        // readStyleProperties restores them one by one through setUserData.
        StylePropertiesSerializer.writeStyleProperties(realizer.getUserDataMap().entrySet(), writer, context);
      }
    
    protected ValueSerializer getStyleProvider()
      {
        // Overriding this changes how the style is converted in both writeStyle and readUserData.
        return Serializers.getDefault();
      }
    
    public void parse(final EdgeRealizer2 realizer, final Node node, ReadContext context) throws ReadException
      {
        GenericEdgeRealizer greal = (GenericEdgeRealizer)realizer;
        super.parse(greal, node, context);
        
        // cfgNode is the same element as node; its children are scanned only after the
        // configuration has been applied.
        Node cfgNode = node;
        Node configuration = node.getAttributes().getNamedItem("configuration");
        try 
          {
            // A missing configuration attribute leaves the realizer's configuration as it was.
            if(configuration != null)
              greal.setConfiguration(configuration.getNodeValue());
          }
        catch(IllegalArgumentException e) 
          {
            // setConfiguration rejected the name. A ConfigurationHandler found in the context then
            // receives the element and realizer instead. Without one, reading fails with a
            // ReadException naming the configuration.
            ConfigurationHandler h = (ConfigurationHandler)context.lookup(ConfigurationHandler.class);
            if(h != null)
              h.applyConfiguration(node, greal, context);
            else
              throw new ReadException("Unknown configuration " + configuration.getNodeValue(), e);
          }
          
        final NodeList children = cfgNode.getChildNodes();
        for(int i = 0; i < children.getLength(); i++)
          {
            Node child = children.item(i);
            // Only element children are examined; text and comment nodes between them are skipped.
            if(child.getNodeType() == Node.ELEMENT_NODE) 
              {
                String name = child.getLocalName();
                
                // userdata is matched case-insensitively, while StyleProperties must match
                // exactly; no name can pass both checks.
                if("userdata".equals(name.toLowerCase()))
                  readUserData(greal, child, context);
                if("StyleProperties".equals(name))
                  readStyleProperties(greal, child, context);
              }
          }

      }
    
    protected void readStyleProperties(final GenericEdgeRealizer node, Node data, ReadContext context) throws ReadException
      {
        final java.util.Map properties = StylePropertiesSerializer.readStyleProperties(data, context);

        for(final Iterator it = properties.entrySet().iterator(); it.hasNext(); )
          {
            final Map.Entry entry = (Map.Entry) it.next();            
            // Keys are cast to String, so the map returned by readStyleProperties is expected to
            // hold string keys.
            node.setUserData((String)entry.getKey(), entry.getValue());
          }
      }
    
    protected void readUserData(final GenericEdgeRealizer node, Node n, ReadContext context) throws ReadException
      {        
        Object r = UserDataSerializer.readUserData(n, context, getStyleProvider());
        // A null result leaves the realizer's current user object untouched.
        if(r != null)
          node.setUserObject(r);
      }
    
        
    /**
     * Handler that the read context may supply to process a
     * {@link GenericEdgeRealizer} element whose configuration is unknown.
     */ 
    public static interface ConfigurationHandler
      {
        /**
         * Called by a deserializer when the configuration of a {@link GenericEdgeRealizer}
         * cannot be set.
         * @param element the XML node representing the XML element to be parsed.
         * @param realizer the realizer to be deserialized.
         * @param context the {@link ReadContext context} of the deserialization.
         */ 
        public void applyConfiguration(final Node element, final GenericEdgeRealizer realizer, ReadContext context);
      }
  }
