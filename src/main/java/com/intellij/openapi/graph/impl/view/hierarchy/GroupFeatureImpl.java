package com.intellij.openapi.graph.impl.view.hierarchy;

import a.d.t;
import app.diagram.view.f;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.hierarchy.GroupFeature;

/**
 * Adapter over f; the method names mirror the group part of GenericGroupNodeRealizerImpl.
 */
public class GroupFeatureImpl extends GraphBase implements GroupFeature {
    private final f delegate;

    public GroupFeatureImpl(f delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public boolean isGroupClosed() {
        return delegate.h();
    }

    /**
     * The parameter name does not match its use; the value is passed on as the closed state.
     */
    public void setGroupClosed(boolean closedNodeSizePreset) {
        delegate.b(closedNodeSizePreset);
    }

    public void setMinimalInsets(YInsets YInsets) {
        delegate.b((t) GraphBase.unwrap(YInsets, t.class));
    }

    public YInsets getMinimalInsets() {
        return (YInsets) GraphBase.wrap(delegate.i(), YInsets.class);
    }

    public void setBorderInsets(YInsets YInsets) {
        delegate.c((t) GraphBase.unwrap(YInsets, t.class));
    }

    public YInsets getBorderInsets() {
        return (YInsets) GraphBase.wrap(delegate.j(), YInsets.class);
    }
}
