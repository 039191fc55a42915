package com.intellij.openapi.graph.impl.view.hierarchy;

import a.d.t;
import app.diagram.view.b_2;

import com.intellij.openapi.graph.geom.YInsets;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.hierarchy.AutoBoundsFeature;

import java.awt.geom.Rectangle2D;

/**
 * Adapter over b_2; every method forwards directly, so state lives only in the delegate.
 */
public class AutoBoundsFeatureImpl extends GraphBase implements AutoBoundsFeature {
    private final b_2 delegate;

    public AutoBoundsFeatureImpl(b_2 delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public void setAutoBoundsEnabled(boolean enabled) {
        delegate.a(enabled);
    }

    public boolean isAutoBoundsEnabled() {
        return delegate.e();
    }

    public Rectangle2D getMinimalAutoBounds() {
        return delegate.f();
    }

    /**
     * Insets are unwrapped to the delegate's t type before storing, and getAutoBoundsInsets wraps
     * them back.
     */
    public void setAutoBoundsInsets(YInsets YInsets) {
        delegate.a((t) GraphBase.unwrap(YInsets, t.class));
    }

    public YInsets getAutoBoundsInsets() {
        return (YInsets) GraphBase.wrap(delegate.g(), YInsets.class);
    }
}
