package app.graphml.resource;

import java.awt.geom.Point2D;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import api.Edge2;
import api.Graph2;
import a.e.b.input.DeserializationEventImpl;
import a.e.b.input.ReadContext;
import a.e.b.input.ReadException;
import a.e.b.input.ReadHandler;
import a.e.common.LabelNameDecoder;
import app.navigation.EdgeLabel;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;

public class EdgeLabelReader implements ReadHandler {
  /**
   * Creates a label based on the specified environment.
   *
   * <p>If the owner is an edge of a {@link GraphView} and an edge realizer can be found
   * for the current context, the label is taken from that realizer (and may be null).
   * Otherwise a new instance of {@link EdgeLabel} is created.</p>
   *
   * @param context The current context for creating the label.
   * @param source  The source element from the graphml file
   *
   * @return The label container created.
   */
  protected EdgeLabel createLabel(ReadContext context, Node source) {
    Object owner = context.getOwner();
    Graph2 graph = context.getGraph();
    if(owner instanceof Edge2 && graph instanceof GraphView) {
      //lookup the edge realizer
      Object label = context.lookup(AbstractEdgeRealizerSerializer.LABEL_KEY);
      if(label instanceof EdgeRealizer2) {
        EdgeRealizer2 edgeRealizer = (EdgeRealizer2)label;
        EdgeLabel edgeLabel = edgeRealizer.getLabel();
        if(edgeLabel != null) {
          edgeRealizer.setLabel(edgeLabel);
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
    Labeler.readContent(source, label, context);
    applyLabelAttributes(context, source, label);
  }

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
    if(label.getModel() == 6 || label.getModel() == 5) {
      Node x = attributes.getNamedItem("x");
      Node y = attributes.getNamedItem("y");
      if(x != null && y != null) {
        EdgeRealizer2 realizer = label.getRealizer();
        if(realizer != null) {
          Point2D point0 = realizer.getOrigin();
          Object newLocationKey = label.createPosition(point0.getX() + Double.parseDouble(x.getNodeValue()), point0.getY() + Double.parseDouble(y.getNodeValue()));
          if(newLocationKey != null) {
            label.setOffset(newLocationKey);
          }
        }
      }
    }
  }

  public void handleElement(DeserializationEventImpl ev) throws ReadException {
    Node source = ev.getNode();
    if(source.getNodeType() != source.ELEMENT_NODE || !"EdgeLabel".equals(source.getLocalName())) {
      return;
    }
    if(!"http://www.yworks.com/xml/graphml".equals(source.getNamespaceURI())) {
      return;
    }

    EdgeLabel label = createLabel(ev.getContext(), source);
    readLabel(ev.getContext(), source, label);
    ev.setResult(label);
  }

  //map: label model position name -> Byte
  static final Map POSITION_BY_NAME = LabelNameDecoder.positionsByName;
  //map: label model name -> Byte
  static final Map MODEL_NAME_BY_NAME = LabelNameDecoder.modelsByName;
  //map: preferred placement name -> Byte
  static final Map PLACEMENT_BY_NAME = LabelNameDecoder.placementsByName;

}
