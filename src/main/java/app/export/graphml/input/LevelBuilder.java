package app.export.graphml.input;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Asks the input handler providers for the handlers of one {@code key} element; adding a handler
 * marks the key handled.
 */
public class LevelBuilder extends EventObject {
  private final ReadContext context;
  private final Element keyDefinition;
  /**
   * InputHandlerDelegate entries in the order they were added; duplicates are kept.
   */
  private final List handlers = new ArrayList();
  private boolean handled;

  public LevelBuilder(Object source, ReadContext context, Element keyDefinition) {
    super(source);
    this.context = context;
    this.keyDefinition = keyDefinition;
  }

  /**
   * Adding any handler sets handled; a later setHandled(false) clears the flag but keeps the
   * handlers.
   */
  public void addInputHandler(InputHandlerDelegate handler) {
    handlers.add(handler);
    handled = true;
  }

  public Element getKeyDefinition() {
    return keyDefinition;
  }

  public boolean isHandled() {
    return handled;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }

  public ReadContext getContext() {
    return context;
  }

  /**
   * Returns the list itself, not a copy, so callers see later additions.
   */
  List getHandlers() {
    return handlers;
  }
}
