package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.WriteContext;

/**
 * Reads boolean switches from the properties of a read or write.
 */
final class ContextProperties {
  private ContextProperties() {
  }

  static boolean isEnabled(ReadContext context, String key) {
    // Only Boolean.TRUE counts; a missing key, null or the string "true" gives false.
    return Boolean.TRUE.equals(context.getProperty(key));
  }

  static boolean isEnabled(WriteContext context, String key) {
    return Boolean.TRUE.equals(context.getProperty(key));
  }
}
