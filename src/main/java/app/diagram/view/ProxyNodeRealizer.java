/*
 * Every auto-bounds method forwards to the realizer delegate when it implements AutoBoundsFeature.
 * Otherwise the getters return false or null and the setters do nothing. The size limits come from
 * the delegate's size constraints. Without a delegate or its constraints, the minimum is 0 by 0
 * and the maximum is Double.MAX_VALUE in both directions, so neither limits the size.
 */
package app.diagram.view;

import app.geom.SizeD;
import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.ShapeNodeRealizerDelegate;
import app.navigation.SizeBounds;
import app.navigation.hierarchy.AutoBoundsFeature;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

/**
 * A proxy realizer that stands for a group realizer and a folder realizer of the same node; its
 * auto bounds are those of the realizer it currently shows.
 */
public class ProxyNodeRealizer extends ShapeNodeRealizerDelegate implements AutoBoundsFeature {
    public ProxyNodeRealizer() {
    }

    public ProxyNodeRealizer(AbstractNodeRealizer source) {
        super(source);
    }

    /**
     * A copy is a new proxy around the given source, built through the same constructor as any
     * other proxy.
     */
    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new ProxyNodeRealizer(source);
    }

    /**
     * The check is made on each call, so the methods follow whatever delegate is current at that
     * moment.
     */
    private AutoBoundsFeature feature() {
        return getRealizerDelegate() instanceof AutoBoundsFeature ? (AutoBoundsFeature) getRealizerDelegate() : null;
    }

    public boolean isAutoBoundsEnabled() {
        // The && stops at the null check, so a delegate without the feature reads as disabled.
        return feature() != null && feature().isAutoBoundsEnabled();
    }

    public void setAutoBoundsEnabled(boolean enabled) {
        if (feature() != null) {
            feature().setAutoBoundsEnabled(enabled);
        }
    }

    public Rectangle2D getMinimalAutoBounds() {
        return feature() != null ? feature().getMinimalAutoBounds() : null;
    }

    public Insets2 getAutoBoundsInsets() {
        return feature() != null ? feature().getAutoBoundsInsets() : null;
    }

    public void setAutoBoundsInsets(Insets2 insets) {
        if (feature() != null) {
            feature().setAutoBoundsInsets(insets);
        }
    }

    /**
     * The AWT insets are passed on field by field. For example, top 1, left 2, bottom 3 and right
     * 4 become an Insets2 with the same four values in the same places.
     */
    public void setAutoBoundsInsets(Insets insets) {
        setAutoBoundsInsets(new Insets2(insets.top, insets.left, insets.bottom, insets.right));
    }

    /**
     * Returns the minimum size of the shown realizer, or no minimum.
     */
    public SizeD getMinimumSize() {
        SizeBounds bounds = getRealizerDelegate() == null ? null : getRealizerDelegate().getSizeConstraints();
        return bounds != null ? bounds.getMinimumSize() : new SizeD(0, 0);
    }

    public SizeD getMaximumSize() {
        SizeBounds bounds = getRealizerDelegate() == null ? null : getRealizerDelegate().getSizeConstraints();
        // Double.MAX_VALUE in both directions stands for an unbounded size, just as 0 by 0 does
        // for the minimum.
        return bounds != null ? bounds.getMaximumSize() : new SizeD(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
