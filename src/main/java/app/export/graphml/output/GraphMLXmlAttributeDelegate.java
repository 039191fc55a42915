package app.export.graphml.output;

/**
 * An XML attribute (name, namespace or null, value) that an output handler adds to its
 * {@code key} or {@code data} element.
 */
public class GraphMLXmlAttributeDelegate {
  private final String name;
  /**
   * A null or empty namespace makes GraphMLWriter write a plain unprefixed attribute.
   */
  private final String namespaceURI;
  private final String value;

  public GraphMLXmlAttributeDelegate(String name, String namespaceURI, String value) {
    this.name = name;
    this.namespaceURI = namespaceURI;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getNamespaceURI() {
    return namespaceURI;
  }

  public String getValue() {
    return value;
  }
}
