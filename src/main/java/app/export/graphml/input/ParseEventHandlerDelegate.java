package app.export.graphml.input;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the parse listeners of a read and tells them each event, in the order they were added.
 */
public class ParseEventHandlerDelegate {
  private final List listeners = new ArrayList();

  public void addParseEventListener(ParseEventListenerDelegate listener) {
    listeners.add(listener);
  }

  public void removeParseEventListener(ParseEventListenerDelegate listener) {
    // Removes only the first registration when a listener was added twice.
    listeners.remove(listener);
  }

  Iterator listeners() {
    // Iterates a copy, so a listener may add or remove listeners while being told an event.
    return new ArrayList(listeners).iterator();
  }
}
