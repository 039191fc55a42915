package app.export.graphml.input;

import api.Graph2;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * A read context that forwards to another one and adds values of its own, which take
 * precedence over its lookups and properties.
 */
public class ReadContextWrapper implements ReadContext {
  private final ReadContext context;
  /**
   * One map serves both lookup and getProperty, so a registered key overrides the inner context
   * for both.
   */
  private final Map lookups = new HashMap();

  public ReadContextWrapper(ReadContext context) {
    this.context = context;
  }

  public void register(Object key, Object value) {
    lookups.put(key, value);
  }

  public Object lookup(Object key) {
    // Uses containsKey, so registering null hides the inner value instead of falling through.
    if (lookups.containsKey(key)) {
      return lookups.get(key);
    }
    return context.lookup(key);
  }

  public Object getProperty(Object key) {
    if (lookups.containsKey(key)) {
      return lookups.get(key);
    }
    return context.getProperty(key);
  }

  public Graph2 getGraph() {
    return context.getGraph();
  }

  public Object getCurrentElement() {
    return context.getCurrentElement();
  }

  public Object deserialize(ReadContext context, Node node, Class type) throws ReadException {
    // Passes on the given context, not this wrapper, so the caller decides what the handlers see.
    return this.context.deserialize(context, node, type);
  }
}
