package app.navigation;

import java.awt.RenderingHints;

/**
 * Rendering hint keys of the graph view.
 */
public final class GraphRenderingHints {

    /**
     * The scale below which a graph is drawn simplified; its values are {@link Double}s.
     */
    public static final RenderingHints.Key DETAIL_THRESHOLD = new RenderingHints.Key(1) {
        // Null is accepted besides a Double, so the hint can also be set to no value.
        public boolean isCompatibleValue(Object value) {
            return value == null || value instanceof Double;
        }
    };

    private GraphRenderingHints() {
    }
}
