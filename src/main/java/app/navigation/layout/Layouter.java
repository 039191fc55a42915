package app.navigation.layout;

/**
 * The layout algorithm attached to a graph view; the view only keeps it for its users.
 */
public interface Layouter {
}
