/*
 * Pairs the write context with the item of one event. WriteSetup passes the graph, a node, an
 * edge, an output handler or the current item.
 */
package app.export.graphml.output;

import java.util.EventObject;

/**
 * Tells a write listener which item is being written.
 */
public class WriteEventDelegate extends EventObject {
  private final WriteContext context;
  private final Object item;

  public WriteEventDelegate(Object source, WriteContext context, Object item) {
    super(source);
    this.context = context;
    this.item = item;
  }

  public WriteContext getContext() {
    return context;
  }

  public Object getItem() {
    return item;
  }
}
