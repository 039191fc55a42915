package app.navigation.hierarchy;

import app.geometry.Insets2;

/**
 * A node that can be an open or a closed group.
 */
public interface GroupFeature {
    boolean isGroupClosed();

    /**
     * A closed group is left alone by DefaultAutoBoundsFeature.recalculateBounds.
     */
    void setGroupClosed(boolean closed);

    void setMinimalInsets(Insets2 insets);

    Insets2 getMinimalInsets();

    void setBorderInsets(Insets2 insets);

    Insets2 getBorderInsets();
}
