package app.export.graphml.output;

import api.Graph2;

import java.util.HashMap;
import java.util.Map;

/**
 * A write context that forwards to another one and adds values of its own, which take
 * precedence over its lookups and properties.
 */
public class WriteContextWrapper implements WriteContext {
  private final WriteContext context;
  /**
   * One map serves both lookup and getProperty, so a registered key overrides the inner context
   * for both.
   */
  private final Map lookups = new HashMap();

  public WriteContextWrapper(WriteContext context) {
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

  public GraphMLWriter getWriter() {
    return context.getWriter();
  }

  public Graph2 getGraph() {
    return context.getGraph();
  }

  public Object getCurrentElement() {
    return context.getCurrentElement();
  }

  public void serialize(Object item) throws WriteException {
    // No context is passed on; whether handlers see this wrapper's values is up to the inner
    // context.
    context.serialize(item);
  }
}
