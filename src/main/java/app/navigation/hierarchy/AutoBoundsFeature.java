package app.navigation.hierarchy;

import app.geometry.Insets2;
import java.awt.geom.Rectangle2D;

/**
 * A node whose bounds follow its content.
 */
public interface AutoBoundsFeature {
    /**
     * When this is off, DefaultAutoBoundsFeature.recalculateBounds leaves the bounds as they are.
     */
    void setAutoBoundsEnabled(boolean enabled);

    boolean isAutoBoundsEnabled();

    /**
     * Returns the smallest bounds that still enclose the content.
     */
    Rectangle2D getMinimalAutoBounds();

    void setAutoBoundsInsets(Insets2 insets);

    Insets2 getAutoBoundsInsets();
}
