package app.layout;

/**
 * The model of a label: where on its node or edge a label may stand.
 */
public interface LabelModel {
}
