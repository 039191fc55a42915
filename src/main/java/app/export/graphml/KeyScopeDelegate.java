package app.export.graphml;

/**
 * The scope a GraphML key applies to, written as the {@code for} attribute of a {@code key} element.
 */
public final class KeyScopeDelegate {
  public static final KeyScopeDelegate GRAPHML = new KeyScopeDelegate("graphml");
  public static final KeyScopeDelegate GRAPH = new KeyScopeDelegate("graph");
  public static final KeyScopeDelegate NODE = new KeyScopeDelegate("node");
  public static final KeyScopeDelegate EDGE = new KeyScopeDelegate("edge");

  private final String name;

  /**
   * The constructor is private, so these four are the only scopes and can be compared by identity.
   */
  private KeyScopeDelegate(String name) {
    this.name = name;
  }

  /**
   * Returns the value of the {@code for} attribute for this scope.
   */
  public String toString() {
    return name;
  }
}
