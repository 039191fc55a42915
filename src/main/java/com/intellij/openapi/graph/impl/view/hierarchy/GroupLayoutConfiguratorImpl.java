/*
 * Forwards the empty-group flag, each prepare and restore step and the bulk prepareAll and
 * restoreAll calls to a GroupLayoutConfigurator. No order checks are added here, so pairing each
 * prepare with its restore is left to callers and to the delegate. The nested
 * MinNodeSizeDataProviderImpl adapts the configurator's data provider, unwrapping lookup keys and
 * wrapping the values it finds.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.navigation.hierarchy.GroupLayoutConfigurator;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.util.DataProviderAdapterImpl;

/**
 * Adapter over GroupLayoutConfigurator; each prepare method has a matching restore call in the delegate.
 */
public class GroupLayoutConfiguratorImpl extends GraphBase implements com.intellij.openapi.graph.view.hierarchy.GroupLayoutConfigurator {
    private final GroupLayoutConfigurator delegate;

    public GroupLayoutConfiguratorImpl(GroupLayoutConfigurator delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public boolean isTreatEmptyGroupNodesAsNormalNodesEnabled() {
        return delegate.isTreatEmptyGroupNodesAsNormalNodesEnabled();
    }

    public void setTreatEmptyGroupNodesAsNormalNodesEnabled(boolean b) {
        delegate.setTreatEmptyGroupNodesAsNormalNodesEnabled(b);
    }

    /**
     * Nothing here stops a second prepare before a restore; each call reaches the delegate every
     * time.
     */
    public void prepareGroupDataProviders() {
        delegate.prepareGroupDataProviders();
    }

    public void prepareGroupNodeInsets() {
        delegate.prepareGroupNodeInsets();
    }

    public void prepareMinGroupNodeSizes() {
        delegate.prepareMinGroupNodeSizes();
    }

    public void prepareGroupNodeBounds() {
        delegate.prepareGroupNodeBounds();
    }

    public void restoreGroupDataProviders() {
        delegate.restoreGroupDataProviders();
    }

    public void prepareAutoBoundsFeatures() {
        delegate.prepareAutoBoundsFeatures();
    }

    public void restoreGroupNodeInsets() {
        delegate.restoreGroupNodeInsets();
    }

    public void restoreMinGroupNodeSizes() {
        delegate.restoreMinGroupNodeSizes();
    }

    public void restoreAutoBoundsFeatures() {
        delegate.restoreAutoBoundsFeatures();
    }

    /**
     * prepareAll is a single delegate call, not a sequence of the individual prepare methods
     * above, so overriding those methods here would not change what it does.
     */
    public void prepareAll() {
        delegate.prepareAll();
    }

    /**
     * restoreAll likewise goes straight to the delegate and bypasses the individual restore
     * methods of this adapter.
     */
    public void restoreAll() {
        delegate.restoreAll();
    }

    /**
     * DataProviderAdapterImpl receives the same delegate, and get is overridden so that keys and
     * values go through unwrap and wrap.
     */
    public static class MinNodeSizeDataProviderImpl extends DataProviderAdapterImpl implements MinNodeSizeDataProvider {
        private final GroupLayoutConfigurator.MinNodeSizeDataProvider delegate;

        public MinNodeSizeDataProviderImpl(GroupLayoutConfigurator.MinNodeSizeDataProvider delegate) {
            super(delegate);
            this.delegate = delegate;
        }

      @Override
        public Object get(Object node) {
            // Both the key and the value use Object as the target type, so no narrower cast can
            // fail in this method.
            return GraphBase.wrap(delegate.get(GraphBase.unwrap(node, Object.class)), Object.class);
        }
    }
}
