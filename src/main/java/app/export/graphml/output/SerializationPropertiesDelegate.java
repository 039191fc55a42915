package app.export.graphml.output;

/**
 * The serialization properties of a write; they are set and read by name through
 * WriteSetup.setSerializationProperty and WriteContext.getProperty, so this type only gives the
 * facade a handle.
 */
public final class SerializationPropertiesDelegate {
  /**
   * Private and never called, so no instance can exist.
   */
  private SerializationPropertiesDelegate() {
  }
}
