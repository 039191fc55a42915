package app.navigation;

import java.util.EventListener;

/**
 * Marker for listeners registered on a graph's views.
 */
public interface ViewListener extends EventListener {
}
