/*
 * Bridges the public auto-bounds API onto a DefaultAutoBoundsFeature held in a final field that is
 * set once in the constructor. Every realizer-taking method passes its NodeRealizer through
 * GraphBase.unwrap and casts the result to AbstractNodeRealizer, so the argument must map to that
 * type or the cast throws ClassCastException. Results come back in two ways: Rectangle2D values
 * are returned as the delegate gave them, while insets and sizes go through GraphBase.wrap to
 * YInsets or YDimension. The label-size flag is kept in the delegate, not here.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.navigation.AbstractNodeRealizer;
import app.navigation.NodeLabel2;
import app.navigation.hierarchy.DefaultAutoBoundsFeature;

import com.intellij.openapi.graph.geom.YDimension;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.DefaultGenericAutoBoundsFeature;

import java.awt.geom.Rectangle2D;

/**
 * Adapter over DefaultAutoBoundsFeature; each NodeRealizer argument is unwrapped before the call,
 * and results are wrapped back into API types.
 */
public class DefaultGenericAutoBoundsFeatureImpl extends GraphBase implements DefaultGenericAutoBoundsFeature {
    /**
     * Typed as the concrete delegate so its auto-bounds methods can be called without a cast; the
     * same object is also handed to the GraphBase constructor.
     */
    private final DefaultAutoBoundsFeature delegate;

    public DefaultGenericAutoBoundsFeatureImpl(DefaultAutoBoundsFeature delegate) {
      // Java requires super to come first, and the field is assigned right after, so GraphBase and
      // this class always refer to the same delegate object.
      super(delegate);
        this.delegate = delegate;
    }

    public boolean isConsiderNodeLabelSize() {
        return delegate.isConsiderNodeLabelSize();
    }

    /**
     * The flag is stored only in the delegate, and isConsiderNodeLabelSize reads it back from
     * there, so the two stay consistent without local state.
     */
    public void setConsiderNodeLabelSize(boolean b) {
        delegate.setConsiderNodeLabelSize(b);
    }

    public void recalculateBounds(NodeRealizer nodeRealizer) {
        delegate.recalculateBounds((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    /**
     * The Rectangle2D is passed through without GraphBase.wrap, unlike the insets and size getters
     * further down.
     */
    public Rectangle2D calcMinimumInsetBounds(NodeRealizer nodeRealizer) {
        return delegate.calcMinimumInsetBounds((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    public Rectangle2D calcMinimumGroupBounds(NodeRealizer nodeRealizer) {
        return delegate.calcMinimumGroupBounds((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    public YInsets getAutoBoundsInsets(NodeRealizer nodeRealizer) {
        // Unwrap, delegate call and wrap happen in one expression; the outer cast relies on wrap
        // returning an object of the requested YInsets type.
        return (YInsets) GraphBase.wrap(delegate.getAutoBoundsInsets((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class)),
                                        YInsets.class);
    }

    public YInsets getInsets(NodeRealizer nodeRealizer) {
        return (YInsets) GraphBase.wrap(delegate.getInsets((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class)),
                                        YInsets.class);
    }

    /**
     * Both the realizer and the label are unwrapped, to AbstractNodeRealizer and NodeLabel2
     * respectively, before the delegate is notified.
     */
    public void labelBoundsChanged(NodeRealizer nodeRealizer, NodeLabel nodeLabel) {
        // Each argument goes through its own unwrap call, so a realizer and a label can map to
        // their delegate types independently.
        delegate.labelBoundsChanged((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class),
                   (NodeLabel2) GraphBase.unwrap(nodeLabel, NodeLabel2.class));
    }

    public YDimension getMinimumSize(NodeRealizer nodeRealizer) {
        // Minimum and maximum sizes are both wrapped to YDimension in the same way, so the two
        // getters return the same API type.
        return (YDimension) GraphBase.wrap(delegate.getMinimumSize((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class)),
                                           YDimension.class);
    }

    public YDimension getMaximumSize(NodeRealizer nodeRealizer) {
        return (YDimension) GraphBase.wrap(delegate.getMaximumSize((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class)),
                                           YDimension.class);
    }
}
