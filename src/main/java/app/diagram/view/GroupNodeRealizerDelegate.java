/*
 * Realizes a group node that can be shown open or closed, with minimal, border and auto-bounds
 * insets and a flag for fitting itself to its content. Closing through setGroupClosed stores the
 * open size and applies the closed size, and opening swaps them back, while setCollapsed only
 * flips the flag. Fitting to content is handed to an auto-bounds handler from the realizer
 * configuration, falling back to a shared default, and calcUnionRect runs it first whenever the
 * bounds were marked dirty. writeState and readState carry every setting except the dirty flag, in
 * one fixed order after the superclass state.
 */
package app.diagram.view;

import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;
import app.navigation.hierarchy.AutoBoundsFeature;
import app.navigation.hierarchy.DefaultAutoBoundsFeature;
import app.navigation.hierarchy.GroupFeature;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A configurable realizer for group nodes, which are open or collapsed and keep their content
 * inside their insets.
 */
public class GroupNodeRealizerDelegate extends GenericNodeRealizer2 implements GroupFeature, AutoBoundsFeature {
    /**
     * Used by getGenericAutoBoundsFeature whenever the configuration supplies no handler; being
     * static, one instance serves all realizers of this class.
     */
    private static final EdgeLabelLayout DEFAULT_AUTO_BOUNDS = new DefaultAutoBoundsFeature();

    private boolean collapsed;
    /**
     * Minimal insets, returned by both getInsets and getMinimalInsets.
     */
    private Insets2 insets = new Insets2(15, 15, 15, 15);
    private Insets2 borderInsets = new Insets2(0, 0, 0, 0);
    private Insets2 autoBoundsInsets = new Insets2(0, 0, 0, 0);
    /**
     * Backs both isAutoResize and isAutoBoundsEnabled, so both pairs of accessors read and change
     * this one setting.
     */
    private boolean autoResize = true;
    /**
     * Set from outside through setBoundsDirty and cleared by updateAutoBounds; it is neither
     * copied nor serialized, so copies and read realizers start clean.
     */
    private boolean boundsDirty;
    private double closedWidth = 80;
    private double closedHeight = 40;
    /**
     * Stays 0 until setGroupClosed closes the group, or a copy or read sets it, and while it is 0
     * opening keeps the current size.
     */
    private double openWidth;
    private double openHeight;

    public GroupNodeRealizerDelegate() {
    }

    public GroupNodeRealizerDelegate(AbstractNodeRealizer source) {
        super(source);
        if (source instanceof GroupNodeRealizerDelegate) {
            GroupNodeRealizerDelegate group = (GroupNodeRealizerDelegate) source;
            collapsed = group.collapsed;
            // The insets objects are shared with the source, not copied.
            insets = group.insets;
            borderInsets = group.borderInsets;
            autoBoundsInsets = group.autoBoundsInsets;
            autoResize = group.autoResize;
            closedWidth = group.closedWidth;
            closedHeight = group.closedHeight;
            openWidth = group.openWidth;
            openHeight = group.openHeight;
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new GroupNodeRealizerDelegate(source);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Changes only the flag, with no resize, unlike setGroupClosed.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public Insets2 getInsets() {
        return insets;
    }

    public boolean isGroupClosed() {
        return collapsed;
    }

    /**
     * Closes or opens the group: a closed group takes its closed size, an open one gets back the
     * size it had before it was closed (a group that was never open keeps its size).
     */
    public void setGroupClosed(boolean closed) {
        // Returning early keeps a repeated call from overwriting the stored size of the other
        // state with the current one.
        if (closed == collapsed) {
            return;
        }
        // The size is read before the flag changes, so it is saved as the size of the state being
        // left. Example: an open 200 by 150 group closed with closed size 80 by 40 stores 200 by
        // 150 and shrinks to 80 by 40; reopened, it stores its current closed size and grows back
        // to 200 by 150.
        double width = getWidth();
        double height = getHeight();
        collapsed = closed;
        if (closed) {
            openWidth = width;
            openHeight = height;
            setSize(closedWidth, closedHeight);
        } else {
            // Any resize done while closed is kept as the closed size for the next closing.
            closedWidth = width;
            closedHeight = height;
            if (openWidth > 0) {
                setSize(openWidth, openHeight);
            }
        }
    }

    public double getClosedWidth() {
        return closedWidth;
    }

    public void setClosedWidth(double closedWidth) {
        this.closedWidth = closedWidth;
    }

    public double getClosedHeight() {
        return closedHeight;
    }

    public void setClosedHeight(double closedHeight) {
        this.closedHeight = closedHeight;
    }

    public Insets2 getMinimalInsets() {
        return insets;
    }

    public void setMinimalInsets(Insets2 insets) {
        this.insets = insets;
    }

    public void setMinimalInsets(Insets insets) {
        // AWT insets hold ints; they become an Insets2 in the same top, left, bottom, right order.
        setMinimalInsets(new Insets2(insets.top, insets.left, insets.bottom, insets.right));
    }

    public Insets2 getBorderInsets() {
        return borderInsets;
    }

    public void setBorderInsets(Insets2 borderInsets) {
        this.borderInsets = borderInsets;
    }

    public void setBorderInsets(Insets borderInsets) {
        setBorderInsets(new Insets2(borderInsets.top, borderInsets.left, borderInsets.bottom, borderInsets.right));
    }

    public boolean isAutoResize() {
        return autoResize;
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    public boolean isAutoBoundsEnabled() {
        return autoResize;
    }

    public void setAutoBoundsEnabled(boolean enabled) {
        autoResize = enabled;
    }

    public Insets2 getAutoBoundsInsets() {
        return autoBoundsInsets;
    }

    public void setAutoBoundsInsets(Insets2 autoBoundsInsets) {
        this.autoBoundsInsets = autoBoundsInsets;
    }

    public Rectangle2D getMinimalAutoBounds() {
        return getGenericAutoBoundsFeature().calcMinimumInsetBounds(this);
    }

    public AutoBoundsFeature getAutoBoundsFeature() {
        return this;
    }

    /**
     * Returns the auto bounds handler of the configuration, or the default one.
     */
    public EdgeLabelLayout getGenericAutoBoundsFeature() {
        return config != null && config.edgeLabelLayout != null ? config.edgeLabelLayout : DEFAULT_AUTO_BOUNDS;
    }

    public boolean isBoundsDirty() {
        return boundsDirty;
    }

    public void setBoundsDirty(boolean boundsDirty) {
        this.boundsDirty = boundsDirty;
    }

    /**
     * Fits the group to its content again, now.
     */
    public void updateAutoBounds() {
        // Cleared before recalculating, so a call back into calcUnionRect during the recalculation
        // does not start another one.
        boundsDirty = false;
        getGenericAutoBoundsFeature().recalculateBounds(this);
    }

    /**
     * Fits dirty bounds before they are added.
     */
    public void calcUnionRect(Rectangle2D bounds) {
        // Refitting first makes the union take in the fitted bounds rather than stale ones.
        if (boundsDirty) {
            updateAutoBounds();
        }
        super.calcUnionRect(bounds);
    }

    public void writeState(ObjectOutputStream stream) throws IOException {
        // The stream holds no field names, so this order must match readState exactly.
        super.writeState(stream);
        stream.writeBoolean(collapsed);
        stream.writeBoolean(autoResize);
        stream.writeDouble(closedWidth);
        stream.writeDouble(closedHeight);
        stream.writeDouble(openWidth);
        stream.writeDouble(openHeight);
        writeInsets(stream, insets);
        writeInsets(stream, borderInsets);
        writeInsets(stream, autoBoundsInsets);
    }

    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);
        collapsed = stream.readBoolean();
        autoResize = stream.readBoolean();
        closedWidth = stream.readDouble();
        closedHeight = stream.readDouble();
        openWidth = stream.readDouble();
        openHeight = stream.readDouble();
        insets = readInsets(stream);
        borderInsets = readInsets(stream);
        autoBoundsInsets = readInsets(stream);
    }

    private static void writeInsets(ObjectOutputStream stream, Insets2 insets) throws IOException {
        stream.writeDouble(insets.top);
        stream.writeDouble(insets.left);
        stream.writeDouble(insets.bottom);
        stream.writeDouble(insets.right);
    }

    private static Insets2 readInsets(ObjectInputStream stream) throws IOException {
        // Java evaluates arguments left to right, so the four doubles come back in the top, left,
        // bottom, right order writeInsets used.
        return new Insets2(stream.readDouble(), stream.readDouble(), stream.readDouble(), stream.readDouble());
    }

    /**
     * A handler kind of a realizer configuration that keeps a group node's bounds around its
     * content.
     */
    public interface EdgeLabelLayout {
        Rectangle2D calcMinimumInsetBounds(AbstractNodeRealizer realizer);

        Insets2 getAutoBoundsInsets(AbstractNodeRealizer realizer);

        void recalculateBounds(AbstractNodeRealizer realizer);
    }
}
