package app.navigation;

/**
 * What a view mode works in: the component that holds the views of a graph. Modes are given one
 * where they are created; the views they act on are set by the view they are added to.
 */
public interface ModeContext {
}
