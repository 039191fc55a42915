package app.diagram.view;

import java.util.EventListener;

/**
 * Notified when a selection changes.
 */
public interface SelectionListener extends EventListener {
    void selectionChanged(SelectionEvent event);
}
