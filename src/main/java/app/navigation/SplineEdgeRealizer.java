package app.navigation;

/**
 * An edge whose path is a spline through its bends; it is drawn through its bends as a polyline.
 */
public class SplineEdgeRealizer extends EdgeRealizer2 {

    public SplineEdgeRealizer() {
    }

    public SplineEdgeRealizer(EdgeRealizer2 source) {
        super(source);
    }

    /**
     * Keeps the copy a SplineEdgeRealizer, whatever the class of the source.
     */
    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        return new SplineEdgeRealizer(source);
    }
}
