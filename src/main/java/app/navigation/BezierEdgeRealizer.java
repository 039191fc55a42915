package app.navigation;

/**
 * An edge whose bends are the control points of a bezier curve; it is drawn through its control
 * points as a polyline.
 */
public class BezierEdgeRealizer extends EdgeRealizer2 {

    public BezierEdgeRealizer() {
    }

    public BezierEdgeRealizer(EdgeRealizer2 source) {
        super(source);
    }

    /**
     * Copies keep the bezier type; the source can be any edge realizer.
     */
    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        return new BezierEdgeRealizer(source);
    }
}
