package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.c;
import app.navigation.ed;
import app.navigation.lf;

import com.intellij.openapi.graph.geom.YDimension;
import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.DefaultGenericAutoBoundsFeature;

import java.awt.geom.Rectangle2D;

/**
 * Adapter over c; each NodeRealizer argument is unwrapped to ed before the call, and results are
 * wrapped back into API types.
 */
public class DefaultGenericAutoBoundsFeatureImpl extends GraphBase implements DefaultGenericAutoBoundsFeature {
    private final c delegate;

    public DefaultGenericAutoBoundsFeatureImpl(c delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public boolean isConsiderNodeLabelSize() {
        return delegate.a();
    }

    public void setConsiderNodeLabelSize(boolean b) {
        delegate.a(b);
    }

    /**
     * Forwards to the delegate with the realizer unwrapped; this wrapper keeps no bounds of its
     * own, so repeated calls just repeat the delegate call.
     */
    public void recalculateBounds(NodeRealizer nodeRealizer) {
        delegate.e((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public Rectangle2D calcMinimumInsetBounds(NodeRealizer nodeRealizer) {
        return delegate.c((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public Rectangle2D calcMinimumGroupBounds(NodeRealizer nodeRealizer) {
        return delegate.i((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public YInsets getAutoBoundsInsets(NodeRealizer nodeRealizer) {
        return (YInsets) GraphBase.wrap(delegate.d((ed) GraphBase.unwrap(nodeRealizer, ed.class)),
                                        YInsets.class);
    }

    public YInsets getInsets(NodeRealizer nodeRealizer) {
        return (YInsets) GraphBase.wrap(delegate.j((ed) GraphBase.unwrap(nodeRealizer, ed.class)),
                                        YInsets.class);
    }

    /**
     * Both the realizer and the label are unwrapped, to ed and lf respectively, before the
     * delegate is notified.
     */
    public void labelBoundsChanged(NodeRealizer nodeRealizer, NodeLabel nodeLabel) {
        delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class),
                   (lf) GraphBase.unwrap(nodeLabel, lf.class));
    }

    public YDimension getMinimumSize(NodeRealizer nodeRealizer) {
        return (YDimension) GraphBase.wrap(delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class)),
                                           YDimension.class);
    }

    public YDimension getMaximumSize(NodeRealizer nodeRealizer) {
        return (YDimension) GraphBase.wrap(delegate.b((ed) GraphBase.unwrap(nodeRealizer, ed.class)),
                                           YDimension.class);
    }
}
