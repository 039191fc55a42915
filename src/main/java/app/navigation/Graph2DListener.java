package app.navigation;

import java.util.EventListener;

/**
 * Receives property changes of a graph and its elements.
 */
public interface Graph2DListener extends EventListener {

    /**
     * getSubject on the event tells which element changed.
     */
    void onGraph2DEvent(Graph2DEventDelegate event);
}
