package app.export.graphml.output;

/**
 * A serialization handler for the items of one type.
 */
public abstract class TypeBasedSerializerDelegate implements SerializationHandlerDelegate {
  /**
   * Returns the type of items this serializer writes.
   */
  protected abstract Class getSerializationType(WriteContext context);

  protected abstract void serializeItem(Object item, GraphMLWriter writer, WriteContext context) throws WriteException;

  public boolean canHandle(SerializationEventDelegate event) {
    Class type = getSerializationType(event.getContext());
    // isInstance accepts subclasses and is false for a null item; a null type handles nothing.
    return type != null && type.isInstance(event.getItem());
  }

  public void write(SerializationEventDelegate event) throws WriteException {
    if (canHandle(event)) {
      // Marks the event handled only after serializeItem returns, so a thrown exception leaves it
      // unhandled.
      serializeItem(event.getItem(), event.getWriter(), event.getContext());
      event.setHandled(true);
    }
  }
}
