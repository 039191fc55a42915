package app.graphml.resource;

import app.export.graphml.input.MissingRealizerException;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;

import org.w3c.dom.Node;

/**
 * Interface containing the methods needed to convert node realizers into XML
 * element entries, and vice versa.
 */
public interface EdgeRealizerSerializer 
  {
    /**
     * Returns the name of the realizer.
     * The name is used to create the XML elements in the GraphML file.
     */ 
    public String getName();

    /**
     * Returns the namespace of the elements to be generated.
     * The namespace is used to create the XML elements in the GraphML file.
     */ 
    public String getNamespace();
    
    /**
     * Returns the key the values of this realizer are assigned to.
     */ 
    public String getKey();
    
    /**
     * Returns the realizer class the delegate can be used for.
     */ 
    public Class getRealizerClass();
        
    /**
     * Reads realizer state from an XML element already matched by canRead.
     */
    public void readRealizer(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException;
    
    public void writeRealizer(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException;

    /**
     * Writes additional attributes of the realizer's element.
     */
    public void writeAttributes(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context);
    
    /**
     * Decides whether the given realizer is written.
     */
    public boolean shouldWrite(AbstractNodeRealizer realizer, WriteContext context);

    /**
     * Tells whether this serializer handles the given element; callers use it to choose a
     * serializer while reading.
     */
    public boolean canRead(Node element, ReadContext context);    
    
    /**
     * Throws MissingRealizerException when no realizer can be made for the element.
     */
    public AbstractNodeRealizer createRealizer(Node node, ReadContext context) throws MissingRealizerException, ReadException;  
  }
