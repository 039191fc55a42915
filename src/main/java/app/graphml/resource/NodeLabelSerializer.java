/*
 * Serialization delegate that writes NodeLabel2 items as NodeLabel elements in the yWorks GraphML
 * namespace and marks the event handled; other items are left untouched. The attributes are
 * written first: model name, position, auto-size policy, border distance and the shared Labeler
 * attributes. The label text follows. For model type 127, which is written as custom, LabelModel
 * and ModelParameter child elements come last. Model and position codes are turned into names
 * through maps taken from NodeLabelWriter.
 */
package app.graphml.resource;

import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.NodeLabel2;
import graphml.io.NodeLabelWriter;

import java.util.Map;

/**
 * Delegate handler for writing labels as simple yWorks labels.
 */
public class NodeLabelSerializer implements SerializationHandlerDelegate 
  {
    static final Map positionNames = NodeLabelWriter.labelPositions; 
      
    static final Map modelNames = NodeLabelWriter.labelModels; 
    
    public void write(SerializationEventDelegate caller) throws WriteException 
      {
	final Object target = caller.getItem();
        if( !(target instanceof NodeLabel2) )
          return;
        
        NodeLabel2 l = (NodeLabel2)target;
        
        caller.getWriter().writeStartElement("NodeLabel", "http://www.yworks.com/xml/graphml");
        writeAttributes(l, caller.getWriter(), caller.getContext());
        caller.getWriter().writeEndElement();
        // Only NodeLabel2 items reach this point, so the handled flag is set only for them.
        caller.setHandled(true);
      }
    
    protected void writeAttributes(NodeLabel2 l, GraphMLWriter writer, WriteContext context)
	throws WriteException
      {
        final String modelName = getModelName(l, context);
        if(modelName != null)
          writer.writeAttribute("modelName", modelName);
        
        // modelPosition is written only for non-custom models, whose placement otherwise goes into
        // the ModelParameter child; the auto-size policy is written in both branches.
        if(127 != l.getModelType()) {
            final String position = getModelPosition(l, context);
            if(position != null)
              writer.writeAttribute("modelPosition", position);
            writer.writeAttribute("autoSizePolicy", NodeLabelWriter.sizeModelName(l.getAutoSizePolicy()));
          }
        else
          {
            writer.writeAttribute("autoSizePolicy", NodeLabelWriter.sizeModelName(l.getAutoSizePolicy()));
          }
        
        // Only distances other than 4.0 are written; for example, 2.5 is written, while 4.0 is
        // omitted.
        if(l.getDistance() != 4.0)
          writer.writeAttribute("borderDistance", l.getDistance());
        
        Labeler.writeAttributes(writer, l, context);
        
        // Text follows all attributes because attributes must be written before any element
        // content.
        writer.writeText(l.getText());
        
        writeModel(l, writer, context);
      }
    
    protected void writeModel(NodeLabel2 l, GraphMLWriter writer, WriteContext context)
	throws WriteException
      {
        
        // Custom models serialize both the model object and its parameter through the context,
        // each wrapped in its own element, matching the two children parseModel looks for.
        if(127 == l.getModelType())
          {
            writer.writeStartElement("LabelModel", "http://www.yworks.com/xml/graphml");
            context.serialize(l.getLabelModel());
            writer.writeEndElement();
            writer.writeStartElement("ModelParameter", "http://www.yworks.com/xml/graphml");
            context.serialize(l.getModelParameter());
            writer.writeEndElement();
          }
      }
    
    protected String getModelName(NodeLabel2 l, WriteContext context)
      {
        // Custom models are written as custom, matching parseModel. Other types without an entry
        // in modelNames give null, and then no modelName attribute is written.
        if( 127 == l.getModelType() )
          return "custom";
        else
          return (String) modelNames.get(new Byte(l.getModelType()));
      }
    
    protected String getModelPosition(NodeLabel2 l, WriteContext context)
      {
        // An unmapped position code gives null, so writeAttributes skips modelPosition.
        return (String) positionNames.get(new Byte(l.getPosition()));
      }
  }
