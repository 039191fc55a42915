package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.g;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.util.DataProviderAdapterImpl;
import com.intellij.openapi.graph.view.hierarchy.GroupLayoutConfigurator;

/**
 * Adapter over g; each prepare method has a matching restore call in the delegate.
 */
public class GroupLayoutConfiguratorImpl extends GraphBase implements GroupLayoutConfigurator {
    private final g delegate;

    public GroupLayoutConfiguratorImpl(g delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public boolean isTreatEmptyGroupNodesAsNormalNodesEnabled() {
        return delegate.a();
    }

    public void setTreatEmptyGroupNodesAsNormalNodesEnabled(boolean b) {
        delegate.a(b);
    }

    public void prepareGroupDataProviders() {
        delegate.b();
    }

    public void prepareGroupNodeInsets() {
        delegate.c();
    }

    public void prepareMinGroupNodeSizes() {
        delegate.d();
    }

    public void prepareGroupNodeBounds() {
        delegate.e();
    }

    public void restoreGroupDataProviders() {
        delegate.f();
    }

    public void prepareAutoBoundsFeatures() {
        delegate.g();
    }

    public void restoreGroupNodeInsets() {
        delegate.h();
    }

    public void restoreMinGroupNodeSizes() {
        delegate.i();
    }

    public void restoreAutoBoundsFeatures() {
        delegate.j();
    }

    /**
     * prepareAll and restoreAll are single delegate calls, separate from the step-by-step methods.
     */
    public void prepareAll() {
        delegate.k();
    }

    public void restoreAll() {
        delegate.l();
    }

    /**
     * Data provider adapter; get unwraps the key and wraps the result through Object.class.
     */
    public static class MinNodeSizeDataProviderImpl extends DataProviderAdapterImpl implements MinNodeSizeDataProvider {
        private final g.a_ delegate;

        public MinNodeSizeDataProviderImpl(g.a_ delegate) {
            super(delegate);
            this.delegate = delegate;
        }

      @Override
        public Object get(Object node) {
            return GraphBase.wrap(delegate.get(GraphBase.unwrap(node, Object.class)), Object.class);
        }
    }
}
