package app.layout;

/**
 * A label of a node as a layout graph hands it to label-aware layouters.
 */
public interface NodeLabelLayout extends LabelLayout {
}
