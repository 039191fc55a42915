package app.navigation;

/**
 * An edge whose path is a chain of quadratic curves through its bends, bent by its straightness; it
 * is drawn through its bends as a polyline.
 */
public class QuadCurveEdgeRealizer extends EdgeRealizer2 {
    private float straightness = 0.1f;

    public QuadCurveEdgeRealizer() {
    }

    public QuadCurveEdgeRealizer(EdgeRealizer2 source) {
        super(source);
        // A copy of any other kind of edge keeps the default straightness of 0.1.
        if (source instanceof QuadCurveEdgeRealizer) {
            straightness = ((QuadCurveEdgeRealizer) source).straightness;
        }
    }

    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        // The copy is built from the source passed in, not from this edge.
        return new QuadCurveEdgeRealizer(source);
    }

    public float getQuadCurveStraightness() {
        return straightness;
    }

    public void setQuadCurveStraightness(float straightness) {
        this.straightness = straightness;
    }
}
