package app.export.graphml;

/**
 * Maps class names to the names stored in GraphML and back. This program's class names are stored
 * as they are, so both directions keep the name.
 */
public final class NameCodec {
  private NameCodec() {
  }

  public static String encodeName(String name) {
    // Identity: a stored name decodes back to the same class name.
    return name;
  }

  public static String decodeName(String name) {
    return name;
  }
}
