package app.graphml.resource;

import java.util.Map;

import a.e.b.output.GraphMLWriter;
import a.e.b.output.SerializationEventDelegate;
import a.e.b.output.SerializationHandlerDelegate;
import a.e.b.output.WriteContext;
import a.e.common.LabelNameEncoder;
import app.navigation.EdgeLabel;

public class EdgeLabelWriter implements SerializationHandlerDelegate {


  public void handleSerialization(SerializationEventDelegate ev) {
    Object object = ev.getObject();
    if(!(object instanceof EdgeLabel)) {
      return;
    }

    EdgeLabel label = (EdgeLabel)object;

    ev.getWriter().startElement("EdgeLabel", "http://www.yworks.com/xml/graphml");
    writeModelAttributes(label, ev.getWriter(), ev.getContext());

    ev.getWriter().endElement();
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
    return (String)MODEL_NAMES.get(new Byte(label.getModel()));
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
    Object tmp;
    String strVal;

    strVal = getModelName(label, context);
    if(strVal != null) {
      writer.attribute("modelName", strVal);
    }
    strVal = getPositionName(label, context);
    if(strVal != null) {
      writer.attribute("modelPosition", strVal);
    }
    tmp = getPlacementName(label, context);
    if(tmp != null) {
      writer.attribute("preferredPlacement", tmp.toString());
    }

    writer.attribute("distance", label.getDistance());
    writer.attribute("ratio", label.getRatio());

    Labeler.writeContent(writer, label, context);

    writer.text(label.getLabelText());
  }

  //label positions: key -> Byte, value -> String
  static final Map POSITION_NAMES = LabelNameEncoder.positionNames;
  //label models: key -> Byte, value -> String
  static final Map MODEL_NAMES = LabelNameEncoder.modelNames;
  //label placements: key -> Byte, value -> String
  static final Map PLACEMENT_NAMES = LabelNameEncoder.placementNames;

}
