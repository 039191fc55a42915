package app.export.graphml.output;

import java.util.EventObject;

/**
 * Asks the serialization handlers to write one item; the first handler that writes it marks the
 * event handled.
 */
public class SerializationEventDelegate extends EventObject {
  private final WriteContext context;
  private final Object item;
  /**
   * Nothing here resets this; once a handler sets it, it stays true unless setHandled(false) is
   * called.
   */
  private boolean handled;

  public SerializationEventDelegate(Object source, WriteContext context, Object item) {
    super(source);
    this.context = context;
    this.item = item;
  }

  public Object getItem() {
    return item;
  }

  /**
   * Returns the class of the item, or null for a null item.
   */
  public Class getSourceType() {
    return item == null ? null : item.getClass();
  }

  public boolean isHandled() {
    return handled;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }

  public WriteContext getContext() {
    return context;
  }

  public GraphMLWriter getWriter() {
    // The same writer as the context's, so the item is written at the current position of the
    // document.
    return context.getWriter();
  }
}
