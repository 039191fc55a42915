package app.navigation;

import app.geom.SizeD;

/**
 * The smallest and largest size a node may take.
 */
public interface SizeBounds {

    /**
     * Each bound is asked for on its own; the interface sets no relation between them.
     */
    SizeD getMinimumSize();

    SizeD getMaximumSize();
}
