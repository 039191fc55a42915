package app.export.graphml.output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the write listeners of a write and tells them each event, in the order they were added.
 */
public class WriteEventHandlerDelegate {
  private final List listeners = new ArrayList();

  public void addWriteEventListener(WriteEventListenerDelegate listener) {
    listeners.add(listener);
  }

  public void removeWriteEventListener(WriteEventListenerDelegate listener) {
    // Removes only the first registration when a listener was added twice.
    listeners.remove(listener);
  }

  Iterator listeners() {
    // Iterates a copy, so a listener may add or remove listeners while being told an event.
    return new ArrayList(listeners).iterator();
  }
}
