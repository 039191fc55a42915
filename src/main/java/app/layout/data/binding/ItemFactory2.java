package app.layout.data.binding;

/**
 * Makes the helper nodes and edges of a layered drawing; the phases here only pass it on.
 */
public interface ItemFactory2 {
}
