package com.intellij.openapi.graph.impl.view.hierarchy;

import app.geometry.Insets2;
import app.navigation.hierarchy.AutoBoundsFeature;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;

import java.awt.geom.Rectangle2D;

/**
 * Adapter over AutoBoundsFeature; every method forwards directly, so state lives only in the delegate.
 */
public class AutoBoundsFeatureImpl extends GraphBase implements com.intellij.openapi.graph.view.hierarchy.AutoBoundsFeature {
    private final AutoBoundsFeature delegate;

    public AutoBoundsFeatureImpl(AutoBoundsFeature delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public void setAutoBoundsEnabled(boolean enabled) {
        delegate.setAutoBoundsEnabled(enabled);
    }

    public boolean isAutoBoundsEnabled() {
        return delegate.isAutoBoundsEnabled();
    }

    public Rectangle2D getMinimalAutoBounds() {
        return delegate.getMinimalAutoBounds();
    }

    /**
     * Insets are unwrapped to the delegate's Insets2 type before storing, and getAutoBoundsInsets wraps
     * them back.
     */
    public void setAutoBoundsInsets(YInsets YInsets) {
        delegate.setAutoBoundsInsets((Insets2) GraphBase.unwrap(YInsets, Insets2.class));
    }

    public YInsets getAutoBoundsInsets() {
        return (YInsets) GraphBase.wrap(delegate.getAutoBoundsInsets(), YInsets.class);
    }
}
