package app.navigation;

/**
 * An edge drawn as a straight polyline through its bends.
 */
public class DefaultEdgeRealizer extends EdgeRealizer2 {

    public DefaultEdgeRealizer() {
    }

    public DefaultEdgeRealizer(EdgeRealizer2 source) {
        super(source);
    }

    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        return new DefaultEdgeRealizer(source);
    }
}
