package app.export.graphml.output;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The namespace prefixes in scope while writing: one scope per open element, plus the mappings
 * registered for the next element, which the writer declares on it.
 */
public class XmlNamespaceManagerDelegate {
  private final LinkedList scopes = new LinkedList();
  private Map pending = new LinkedHashMap();

  public XmlNamespaceManagerDelegate() {
    // An empty outermost scope, so lookups and getLocalMappings work before any element is opened.
    scopes.addFirst(new LinkedHashMap());
  }

  /**
   * Returns a prefix bound to the namespace (the empty string for the default namespace), or null.
   */
  public String getPrefixOfNamespace(String namespace) {
    for (Iterator it = allScopes(); it.hasNext(); ) {
      Map scope = (Map) it.next();
      for (Iterator entries = scope.entrySet().iterator(); entries.hasNext(); ) {
        Map.Entry entry = (Map.Entry) entries.next();
        // This skips a prefix that an inner scope or a pending mapping rebinds. E.g. if y maps to
        // A outside and to B inside, asking for A does not return y.
        if (namespace.equals(entry.getValue()) && namespace.equals(getNamespaceOfPrefix((String) entry.getKey()))) {
          return (String) entry.getKey();
        }
      }
    }
    return null;
  }

  public String getNamespaceOfPrefix(String prefix) {
    for (Iterator it = allScopes(); it.hasNext(); ) {
      Map scope = (Map) it.next();
      if (scope.containsKey(prefix)) {
        return (String) scope.get(prefix);
      }
    }
    return null;
  }

  /**
   * Binds the prefix for the next element unless it is bound to the namespace already.
   */
  public void registerLocalMapping(String prefix, String namespace) {
    // A mapping already in effect, enclosing or pending, is not declared again.
    if (!namespace.equals(getNamespaceOfPrefix(prefix))) {
      pending.put(prefix, namespace);
    }
  }

  /**
   * Binds the prefix for the next element and declares it there even if an enclosing element
   * binds it the same way.
   */
  public void redeclareLocalMapping(String prefix, String namespace) {
    pending.put(prefix, namespace);
  }

  /**
   * Opens the scope of a new element with the registered mappings.
   */
  public void pushScope() {
    // The pending mappings become the new element's scope. A fresh map collects the mappings for
    // the element after it.
    scopes.addFirst(pending);
    pending = new LinkedHashMap();
  }

  public void popScope() {
    scopes.removeFirst();
  }

  /**
   * Returns the mappings of the innermost scope.
   */
  Map getLocalMappings() {
    return (Map) scopes.getFirst();
  }

  private Iterator allScopes() {
    LinkedList all = new LinkedList(scopes);
    // Pending mappings are searched first, so they shadow enclosing ones.
    all.addFirst(pending);
    return all.iterator();
  }
}
