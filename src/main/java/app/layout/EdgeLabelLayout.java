package app.layout;

/**
 * A label of an edge as a layout graph hands it to label-aware layouters.
 */
public interface EdgeLabelLayout extends LabelLayout {
}
