/*
 * Event listener that receives a selection event whenever a selection changes.
 */
package app.diagram.view;

import app.navigation.Graph2DSelectionEventImpl;
import java.util.EventListener;

public interface SelectionListener extends EventListener {
    void selectionChanged(Graph2DSelectionEventImpl event);
}
