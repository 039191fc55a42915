/*
 * Reads and writes a group's closed flag and its minimal and border insets on a GroupFeature.
 * YInsets are converted to Insets2 on the way in and wrapped back to YInsets on the way out.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.geometry.Insets2;
import app.navigation.hierarchy.GroupFeature;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;

/**
 * Adapter over GroupFeature; the method names mirror the group part of GenericGroupNodeRealizerImpl.
 */
public class GroupFeatureImpl extends GraphBase implements com.intellij.openapi.graph.view.hierarchy.GroupFeature {
    private final GroupFeature delegate;

    public GroupFeatureImpl(GroupFeature delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public boolean isGroupClosed() {
        return delegate.isGroupClosed();
    }

    /**
     * The boolean is passed unchanged to setGroupClosed, whatever its parameter is called.
     */
    public void setGroupClosed(boolean closedNodeSizePreset) {
        delegate.setGroupClosed(closedNodeSizePreset);
    }

    public void setMinimalInsets(YInsets YInsets) {
        // The minimal and border inset setters both unwrap to Insets2, so only YInsets values that
        // map to that type can be stored.
        delegate.setMinimalInsets((Insets2) GraphBase.unwrap(YInsets, Insets2.class));
    }

    public YInsets getMinimalInsets() {
        return (YInsets) GraphBase.wrap(delegate.getMinimalInsets(), YInsets.class);
    }

    public void setBorderInsets(YInsets YInsets) {
        delegate.setBorderInsets((Insets2) GraphBase.unwrap(YInsets, Insets2.class));
    }

    public YInsets getBorderInsets() {
        return (YInsets) GraphBase.wrap(delegate.getBorderInsets(), YInsets.class);
    }
}
