package app.navigation;

/**
 * An editor that takes mouse events inside the view, such as a clickable icon on a node.
 */
public interface Interaction {

    /**
     * Tells whether the editor wants to take the given event and become active.
     */
    boolean accepts(Mouse2DEventImpl event);

    /**
     * Handles an event while the editor is active.
     */
    void handleEvent(Mouse2DEventImpl event);
}
