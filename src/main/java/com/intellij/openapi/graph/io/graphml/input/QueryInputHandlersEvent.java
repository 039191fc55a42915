package com.intellij.openapi.graph.io.graphml.input;

import java.util.EventObject;

import org.w3c.dom.Element;

/**
 * Asks the input handler providers for the handlers of one key.
 */
public abstract class QueryInputHandlersEvent extends EventObject {
  /**
   * EventObject rejects a null source.
   */
  protected QueryInputHandlersEvent(Object source) {
    super(source);
  }

  /**
   * Providers add handlers here for the key from getKeyDefinition.
   */
  public abstract void addInputHandler(InputHandler handler);

  public abstract Element getKeyDefinition();

  /**
   * The handled flag shows whether a provider has taken the key.
   */
  public abstract boolean isHandled();

  public abstract void setHandled(boolean handled);

  public abstract GraphMLParseContext getContext();
}
