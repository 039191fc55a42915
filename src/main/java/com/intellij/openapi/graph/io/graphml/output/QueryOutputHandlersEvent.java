package com.intellij.openapi.graph.io.graphml.output;

import com.intellij.openapi.graph.io.graphml.KeyScope;

import java.util.EventObject;

/**
 * Collects the output handlers of a write with the scopes of their keys.
 */
public abstract class QueryOutputHandlersEvent extends EventObject {
  /**
   * EventObject rejects a null source.
   */
  protected QueryOutputHandlersEvent(Object source) {
    super(source);
  }

  /**
   * Each handler is added together with the scope its key is declared for.
   */
  public abstract void addOutputHandler(OutputHandler handler, KeyScope scope);

  public abstract GraphMLWriteContext getContext();

  /**
   * An output handler with its key scope.
   */
  public interface HandlerStruct {
    /**
     * Pairs one added handler with its key scope.
     */
    OutputHandler getHandler();

    KeyScope getScope();
  }
}
