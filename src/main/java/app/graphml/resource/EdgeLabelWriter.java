package app.graphml.resource;

import java.util.Map;

import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.SerializationEventDelegate;
import app.export.graphml.output.SerializationHandlerDelegate;
import app.export.graphml.output.WriteContext;
import app.navigation.EdgeLabel;

/**
 * Writes an EdgeLabel element with its model attributes, shared attributes and text. The attribute
 * names must match the ones EdgeLabelReader reads.
 */
public class EdgeLabelWriter implements SerializationHandlerDelegate {


  public void write(SerializationEventDelegate ev) {
    Object object = ev.getItem();
    if(!(object instanceof EdgeLabel)) {
      return;
    }

    EdgeLabel label = (EdgeLabel)object;

    ev.getWriter().writeStartElement("EdgeLabel", "http://www.yworks.com/xml/graphml");
    writeModelAttributes(label, ev.getWriter(), ev.getContext());

    ev.getWriter().writeEndElement();
    // The event is marked handled only after the element is closed. Items that are not EdgeLabel
    // return without being handled.
    ev.setHandled(true);
  }

  /**
   * Retrieves the position in parent edge for the given label.
   *
   * @param label   The label to store
   * @param context The current serialization context
   *
   * @return The position in parent edge or null, if it is not known how to write that position
   */
  protected String getPositionName(EdgeLabel label, WriteContext context) {
    // The byte is boxed so it matches the Byte keys of the map. A value with no entry yields null,
    // and the attribute is then omitted.
    return (String)POSITION_NAMES.get(new Byte(label.getPosition()));
  }

  /**
   * Retrieves the model name for the given label.
   *
   * @param label   The label to store
   * @param context The current serialization context
   *
   * @return The model name or null, if it is not known how to write that model
   */
  protected String getModelName(EdgeLabel label, WriteContext context) {
    return (String)MODEL_NAMES.get(new Byte(label.getModelType()));
  }


  /**
   * Retrieves the representation for the given label placement.
   *
   * @param label   The label to store
   * @param context The current serialization context
   *
   * @return The placement name or null, if it is not known how to write that placement
   */
  protected Object getPlacementName(EdgeLabel label, WriteContext context) {
    return PLACEMENT_NAMES.get(new Byte(label.getPlacement()));
  }

  /**
   * Writes the model specific attributes of the given label, followed by its content
   * and text, to the specified serialization writer.
   *
   * @param label   The label to store
   * @param writer  The writer to write the model to
   * @param context The current serialization context
   */
  protected void writeModelAttributes(EdgeLabel label, GraphMLWriter writer, WriteContext context) {
    // Model, position and placement are written only when a name is known, so the reader keeps its
    // defaults for them. Distance and ratio are always written. The x and y offsets are written
    // only for models 6 and 5, which is the same condition the reader checks, so the two sides
    // must change together.
    Object tmp;
    String strVal;

    strVal = getModelName(label, context);
    if(strVal != null) {
      writer.writeAttribute("modelName", strVal);
    }
    strVal = getPositionName(label, context);
    if(strVal != null) {
      writer.writeAttribute("modelPosition", strVal);
    }
    tmp = getPlacementName(label, context);
    if(tmp != null) {
      writer.writeAttribute("preferredPlacement", tmp.toString());
    }

    writer.writeAttribute("distance", label.getDistance());
    writer.writeAttribute("ratio", label.getRatio());
    if(label.getModelType() == 6 || label.getModelType() == 5) {
      writer.writeAttribute("x", label.getOffsetX());
      writer.writeAttribute("y", label.getOffsetY());
    }

    Labeler.writeAttributes(writer, label, context);

    // The text is written last, after every attribute of the element.
    writer.writeText(label.getText());
  }

  //label positions: key -> Byte, value -> String
  static final Map POSITION_NAMES = graphml.io.EdgeLabelWriter.labelPositions;
  //label models: key -> Byte, value -> String
  static final Map MODEL_NAMES = graphml.io.EdgeLabelWriter.labelModels;
  //label placements: key -> Byte, value -> String
  static final Map PLACEMENT_NAMES = graphml.io.EdgeLabelWriter.labelAnchors;

}
