package app.navigation;

/**
 * An edge drawn as a polyline through its bends, whose corners may be marked to be drawn smoothly.
 */
public class PolyLineEdgeRealizer extends EdgeRealizer2 {
    private boolean smoothBends;

    public PolyLineEdgeRealizer() {
    }

    public PolyLineEdgeRealizer(EdgeRealizer2 source) {
        super(source);
        // The flag is copied only from another polyline realizer; copied from any other kind, it
        // stays false.
        if (source instanceof PolyLineEdgeRealizer) {
            smoothBends = ((PolyLineEdgeRealizer) source).smoothBends;
        }
    }

    /**
     * Copies go through the constructor, so they carry the smoothing flag.
     */
    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        return new PolyLineEdgeRealizer(source);
    }

    public boolean isSmoothBends() {
        return smoothBends;
    }

    public void setSmoothBends(boolean smoothBends) {
        this.smoothBends = smoothBends;
    }
}
