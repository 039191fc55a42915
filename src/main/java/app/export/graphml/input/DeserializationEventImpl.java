package app.export.graphml.input;

import java.util.EventObject;

import org.w3c.dom.Node;

/**
 * Asks the deserialization handlers to read one XML node; the first handler that sets a result
 * handles it.
 */
public class DeserializationEventImpl extends EventObject {
  private final ReadContext context;
  private final Node xmlNode;
  private final Class targetType;
  private Object result;
  private boolean handled;

  public DeserializationEventImpl(Object source, ReadContext context, Node xmlNode, Class targetType) {
    super(source);
    this.context = context;
    this.xmlNode = xmlNode;
    this.targetType = targetType;
  }

  public ReadContext getContext() {
    return context;
  }

  public Node getXmlNode() {
    return xmlNode;
  }

  /**
   * Returns the type the caller asks for, or null for any.
   */
  public Class getTargetType() {
    return targetType;
  }

  public void setResult(Object result) {
    // Marks the event handled even when result is null, so a null result still stops the remaining
    // handlers.
    this.result = result;
    this.handled = true;
  }

  public Object getResult() {
    return result;
  }

  public boolean isHandled() {
    return handled;
  }
}
