package app.export.graphml.output;

import app.export.graphml.KeyScopeDelegate;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * Collects the output handlers of one write, each with the scope of its key.
 */
public class QueryOutputHandlersEventDelegate extends EventObject {
  private final WriteContext context;
  /**
   * QueryHandlerStruct entries in the order added; the same handler added twice appears twice.
   */
  private final List handlers = new ArrayList();

  public QueryOutputHandlersEventDelegate(Object source, WriteContext context) {
    super(source);
    this.context = context;
  }

  public void addOutputHandler(OutputHandlerDelegate handler, KeyScopeDelegate scope) {
    handlers.add(new QueryHandlerStruct(handler, scope));
  }

  public WriteContext getContext() {
    return context;
  }

  /**
   * Returns the QueryHandlerStruct entries added so far.
   */
  List getHandlers() {
    // Returns the list itself, not a copy, so a caller holding it sees handlers added later.
    return handlers;
  }

  /**
   * An output handler with its key scope.
   */
  public static class QueryHandlerStruct {
    private final OutputHandlerDelegate handler;
    private final KeyScopeDelegate scope;

    /**
     * Package-private, so only addOutputHandler creates these.
     */
    QueryHandlerStruct(OutputHandlerDelegate handler, KeyScopeDelegate scope) {
      this.handler = handler;
      this.scope = scope;
    }

    public OutputHandlerDelegate getHandler() {
      return handler;
    }

    public KeyScopeDelegate getScope() {
      return scope;
    }
  }
}
