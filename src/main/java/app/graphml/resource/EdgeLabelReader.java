package app.graphml.resource;

import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import api.Edge2;
import api.Graph2;
import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.input.DeserializationHandlerDelegate;
import app.navigation.EdgeLabel;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;

/**
 * Reads an EdgeLabel element into a label. The name maps below are inverses of the maps
 * EdgeLabelWriter writes with, so both sides use the same names.
 */
public class EdgeLabelReader implements DeserializationHandlerDelegate {
  /**
   * Creates a label based on the specified environment.
   *
   * <p>If the owner is an edge of a {@link GraphView} and an edge realizer can be found
   * for the current context, a new label is added to that realizer.
   * Otherwise a new instance of {@link EdgeLabel} is created.</p>
   *
   * @param context The current context for creating the label.
   * @param source  The source element from the graphml file
   *
   * @return The label container created.
   */
  protected EdgeLabel createLabel(ReadContext context, Node source) {
    Object owner = context.getCurrentElement();
    Graph2 graph = context.getGraph();
    // A label is attached to a realizer only when the current element is an edge of a GraphView
    // and the context holds an edge realizer. In every other case the label is returned without
    // being added to any realizer here.
    if(owner instanceof Edge2 && graph instanceof GraphView) {
      //lookup the edge realizer
      Object label = context.lookup(AbstractEdgeRealizerSerializer.LABEL_KEY);
      if(label instanceof EdgeRealizer2) {
        EdgeRealizer2 edgeRealizer = (EdgeRealizer2)label;
        EdgeLabel edgeLabel = new EdgeLabel();
        if(edgeLabel != null) {
          edgeRealizer.addLabel(edgeLabel);
        }
        return edgeLabel;
      }
    }
    //unknown owner type
    return new EdgeLabel();
  }

  /**
   * Populates the label with the data from the source node.
   *
   * @param context The current context for reading
   * @param source  The source element from the graphml file
   * @param label   The label to modify
   *
   * @throws ReadException If reading the label fails
   */
  protected void readLabel(ReadContext context, Node source, EdgeLabel label) throws ReadException {
    // Common label attributes are read first, then the attributes specific to the edge label
    // model.
    Labeler.readAttributes(source, label, context);
    applyLabelAttributes(context, source, label);
  }

  /**
   * Names with no entry in the maps leave the label's current model, position or placement
   * unchanged. Non-numeric distance, ratio, x or y text makes Double.parseDouble throw
   * NumberFormatException, which is not a ReadException.
   */
  protected void applyLabelAttributes(ReadContext context, Node source, EdgeLabel label) {
    //read all attributes
    Object key = null;
    Object value = null;
    Node node;
    NamedNodeMap attributes = source.getAttributes();
    //parameters
    node = attributes.getNamedItem("modelName");
    if(node != null) {
      key = node.getNodeValue();
      Object v = MODEL_NAME_BY_NAME.get(key);
      if(v instanceof Byte) {
        label.setModel(((Byte)v).byteValue());
      }
    }
    node = attributes.getNamedItem("distance");
    if(node != null) {
      label.setDistance(Double.parseDouble(node.getNodeValue()));
    }
    node = attributes.getNamedItem("ratio");
    if(node != null) {
      label.setRatio(Double.parseDouble(node.getNodeValue()));
    }
    node = attributes.getNamedItem("modelPosition");
    if(node != null) {
      key = node.getNodeValue();
      Object v = POSITION_BY_NAME.get(key);
      if(v instanceof Byte) {
        label.setPosition(((Byte)v).byteValue());
      }
    }
    node = attributes.getNamedItem("preferredPlacement");
    if(node != null) {
      value = PLACEMENT_BY_NAME.get(node.getNodeValue());
      if(value instanceof Byte) {
        label.setPlacement(((Byte)value).byteValue());
      }
    }

    //only the models 6 and 5 read an explicit offset from x and y
    if(label.getModelType() == 6 || label.getModelType() == 5) {
      // This runs after modelName has been applied, so the model check sees the value just read.
      // The offset is set only when both x and y are present and the label has a realizer. The
      // same 6 and 5 condition is used by EdgeLabelWriter.
      Node x = attributes.getNamedItem("x");
      Node y = attributes.getNamedItem("y");
      if(x != null && y != null) {
        EdgeRealizer2 realizer = label.getRealizer();
        if(realizer != null) {
          label.setOffset(Double.parseDouble(x.getNodeValue()), Double.parseDouble(y.getNodeValue()));
        }
      }
    }
  }

  public void read(DeserializationEventImpl ev) throws ReadException {
    Node source = ev.getXmlNode();
    // Other nodes return without setting a result. If the DOM was not built namespace-aware,
    // getLocalName returns null and the node is skipped.
    if(source.getNodeType() != source.ELEMENT_NODE || !"EdgeLabel".equals(source.getLocalName())) {
      return;
    }
    if(!"http://www.yworks.com/xml/graphml".equals(source.getNamespaceURI())) {
      return;
    }

    // The label is created first and then populated. The result is set only after reading
    // succeeded.
    EdgeLabel label = createLabel(ev.getContext(), source);
    readLabel(ev.getContext(), source, label);
    ev.setResult(label);
  }

  //map: label model position name -> Byte
  static final Map POSITION_BY_NAME = Labeler.inverse(graphml.io.EdgeLabelWriter.labelPositions);
  //map: label model name -> Byte
  static final Map MODEL_NAME_BY_NAME = Labeler.inverse(graphml.io.EdgeLabelWriter.labelModels);
  //map: preferred placement name -> Byte
  static final Map PLACEMENT_BY_NAME = Labeler.inverse(graphml.io.EdgeLabelWriter.labelAnchors);

}
