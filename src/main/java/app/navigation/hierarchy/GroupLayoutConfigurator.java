package app.navigation.hierarchy;

import api.DataProvider2;
import api.Node2;
import api.NodeCursor2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.layout.grouping.GroupKeys;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;
import app.util.BooleanDataProvider;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands the node hierarchy of a graph view to a layout: the grouping keys, the insets and minimum
 * sizes of group nodes. The auto bounds of group nodes are switched off while the layout places the
 * nodes. Each prepare step has a restore step that puts back what was there before.
 */
public class GroupLayoutConfigurator {
    /**
     * Shared by all configurators. Its considerNodeLabelSize stays true, so the layout sees insets
     * that leave room for the label.
     */
    private static final DefaultAutoBoundsFeature AUTO_BOUNDS = new DefaultAutoBoundsFeature();

    private final GraphView graph;
    private boolean treatEmptyGroupNodesAsNormalNodes = true;
    /**
     * Maps each key to the provider the graph had before the first register; a null value means
     * there was none.
     */
    private final Map previousProviders = new HashMap();
    /**
     * Maps each realizer to its auto bounds state from before prepareAutoBoundsFeatures; it is
     * emptied on restore.
     */
    private final Map autoBoundsStates = new HashMap();

    public GroupLayoutConfigurator(GraphView graph) {
        this.graph = graph;
    }

    public boolean isTreatEmptyGroupNodesAsNormalNodesEnabled() {
        return treatEmptyGroupNodesAsNormalNodes;
    }

    public void setTreatEmptyGroupNodesAsNormalNodesEnabled(boolean enabled) {
        treatEmptyGroupNodesAsNormalNodes = enabled;
    }

    private NodeHierarchy hierarchy() {
        return NodeHierarchy.forGraph(graph);
    }

    /**
     * Each node is its own id, its parent id is its group, and the group key marks group nodes
     * (empty ones only if they are not treated as normal nodes).
     */
    public void prepareGroupDataProviders() {
        final NodeHierarchy hierarchy = hierarchy();
        // Nodes are their own ids, so the parent id can be the parent node itself.
        register(GroupKeys.nodeIdKey, new BooleanDataProvider() {
            public Object get(Object node) {
                return node;
            }
        });
        register(GroupKeys.parentNodeIdKey, new BooleanDataProvider() {
            public Object get(Object node) {
                return hierarchy.getParentNode((Node2) node);
            }
        });
        register(GroupKeys.groupKey, new BooleanDataProvider() {
            public Object get(Object node) {
                return Boolean.valueOf(getBool(node));
            }

            public boolean getBool(Object node) {
                // The flag is read at each call, so changing it after preparing still takes
                // effect. Folders are never groups here, because isGroup excludes them.
                return hierarchy.isGroup((Node2) node)
                        && !(treatEmptyGroupNodesAsNormalNodes && hierarchy.getChildren((Node2) node).isEmpty());
            }
        });
    }

    public void restoreGroupDataProviders() {
        restore(GroupKeys.nodeIdKey);
        restore(GroupKeys.parentNodeIdKey);
        restore(GroupKeys.groupKey);
    }

    /**
     * The insets of a group node are those its auto bounds keep around its children.
     */
    public void prepareGroupNodeInsets() {
        register(GroupKeys.groupNodeInsetsKey, new BooleanDataProvider() {
            public Object get(Object node) {
                AbstractNodeRealizer realizer = graph.getNodeRealizerOf((Node2) node);
                // Null for nodes whose realizer is not a group realizer.
                return realizer instanceof GroupNodeRealizerDelegate ? AUTO_BOUNDS.getInsets(realizer) : null;
            }
        });
    }

    public void restoreGroupNodeInsets() {
        restore(GroupKeys.groupNodeInsetsKey);
    }

    public void prepareMinGroupNodeSizes() {
        register(GroupKeys.minimumBoundsKey, new MinNodeSizeDataProvider());
    }

    public void restoreMinGroupNodeSizes() {
        restore(GroupKeys.minimumBoundsKey);
    }

    /**
     * Fits every open group node to its children before the layout starts.
     */
    public void prepareGroupNodeBounds() {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            if (realizer instanceof GroupNodeRealizerDelegate) {
                ((GroupNodeRealizerDelegate) realizer).updateAutoBounds();
            }
        }
    }

    /**
     * Switches off the auto bounds of the group nodes, so the layout sets their bounds.
     */
    public void prepareAutoBoundsFeatures() {
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
            if (realizer instanceof AutoBoundsFeature) {
                AutoBoundsFeature feature = (AutoBoundsFeature) realizer;
                // The earlier state is kept, so restoring does not switch on a feature that was
                // off.
                autoBoundsStates.put(feature, Boolean.valueOf(feature.isAutoBoundsEnabled()));
                feature.setAutoBoundsEnabled(false);
            }
        }
    }

    public void restoreAutoBoundsFeatures() {
        // Only realizers seen by prepare are touched; nodes added in between keep their current
        // state.
        for (Iterator it = autoBoundsStates.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            ((AutoBoundsFeature) entry.getKey()).setAutoBoundsEnabled(((Boolean) entry.getValue()).booleanValue());
        }
        autoBoundsStates.clear();
    }

    public void prepareAll() {
        // Group bounds are fitted before auto bounds are switched off, and restoreAll undoes the
        // steps in reverse order.
        prepareGroupNodeBounds();
        prepareGroupDataProviders();
        prepareGroupNodeInsets();
        prepareMinGroupNodeSizes();
        prepareAutoBoundsFeatures();
    }

    public void restoreAll() {
        restoreAutoBoundsFeatures();
        restoreMinGroupNodeSizes();
        restoreGroupNodeInsets();
        restoreGroupDataProviders();
    }

    private void register(Object key, DataProvider2 provider) {
        // Only the first registration of a key saves the old provider, so registering again does
        // not record this class's own provider as the previous one.
        if (!previousProviders.containsKey(key)) {
            previousProviders.put(key, graph.getDataProvider(key));
        }
        graph.addDataProvider(key, provider);
    }

    private void restore(Object key) {
        if (!previousProviders.containsKey(key)) {
            // Restoring a key that was never registered does nothing.
            return;
        }
        DataProvider2 previous = (DataProvider2) previousProviders.remove(key);
        // A key that had no earlier provider is removed instead of being set to null.
        if (previous == null) {
            graph.removeDataProvider(key);
        } else {
            graph.addDataProvider(key, previous);
        }
    }

    /**
     * Gives the minimum size of each group node.
     */
    public class MinNodeSizeDataProvider extends BooleanDataProvider {
        public Object get(Object node) {
            AbstractNodeRealizer realizer = graph.getNodeRealizerOf((Node2) node);
            // Null for nodes whose realizer is not a group realizer, the same as the insets
            // provider.
            return realizer instanceof GroupNodeRealizerDelegate ? AUTO_BOUNDS.getMinimumSize(realizer) : null;
        }
    }
}
