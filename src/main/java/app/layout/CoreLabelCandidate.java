package app.layout;

import java.awt.geom.Rectangle2D;

/**
 * One position a label may take: the box the label would get there.
 */
public class CoreLabelCandidate {

    private final LabelLayout label;
    private final Rectangle2D box;
    private final boolean internal;

    /**
     * @param internal whether the box lies inside the label's node
     */
    public CoreLabelCandidate(LabelLayout label, Rectangle2D box, boolean internal) {
        this.label = label;
        this.box = box;
        this.internal = internal;
    }

    public LabelLayout getLabel() {
        return label;
    }

    public Rectangle2D getBox() {
        return box;
    }

    public boolean isInternal() {
        return internal;
    }

    /**
     * Moves the label into this candidate's box.
     */
    public void apply() {
        Rectangle2D current = label.getBox();
        // The offset moves by the difference between the two box origins, and the size is not
        // changed. For example, a current box at (10,20) and a candidate at (15,12) shift the
        // offset by (+5,-8).
        label.setOffset(label.getOffsetX() + box.getX() - current.getX(), label.getOffsetY() + box.getY() - current.getY());
    }
}
