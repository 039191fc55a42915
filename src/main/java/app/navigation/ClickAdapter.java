package app.navigation;

/**
 * Base of the mouse editors; {@link #deactivate()} marks the editor as done.
 */
public abstract class ClickAdapter implements Interaction {
    /**
     * Only deactivate changes this, and nothing in this class makes it active again.
     */
    private boolean active = true;

    public boolean isActive() {
        return active;
    }

    /**
     * Ends the editing session of this editor.
     */
    public void deactivate() {
        active = false;
    }
}
