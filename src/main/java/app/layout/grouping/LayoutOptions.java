package app.layout.grouping;

/**
 * Options of a {@link LayoutDelegate}.
 */
public class LayoutOptions {
}
