package app.navigation;

/**
 * Provides a mouse editor for a point of a node, if it has one there.
 */
public interface RealizedNode {

    /**
     * Gets the view along with the point, so one provider can serve any view.
     */
    Interaction findMouseInputEditor(CanvasView view, double x, double y, HitInfoDelegate hitInfo);
}
