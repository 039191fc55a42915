package app.export;

/**
 * Maps class names to the names written into serialized streams and back. Classes are written
 * under their own names, so both directions keep the name as it is.
 */
public class ClassNameUtils {

  public static String toSerializedName(String className) {
    // Identity mapping, so a name written out reads back as the same class name.
    return className;
  }

  public static String toClassName(String serializedName) {
    return serializedName;
  }
}
