/*
 * Wraps a core layouter and, while active, registers label data on the graph for the core run:
 * each node's label layouts and, per edge, new EdgeLabel objects. Any providers already under
 * those keys are saved first and put back afterwards, unless write-back is on.
 */
package app.layout;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import app.util.DataFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Label stage: while active, hands the labels of the graph to the core layouter as data: the
 * {@link NodeLabelLayout}s of every node under {@link LabelKeys#NODE_LABEL_KEY} and one
 * {@link EdgeLabel} per edge label under {@link LabelKeys#EDGE_LABEL_KEY}. With write-back the
 * label data stays registered after the run, so the positions the core chose can be read back.
 */
public class LabelLayoutTranslator implements CompositeLayouter {

    private CoreLayouter coreLayouter;
    private boolean active = true;
    private boolean labelsPending;
    private boolean writeBack;

    public CoreLayouter getCoreLayouter() {
        return coreLayouter;
    }

    public void setCoreLayouter(CoreLayouter coreLayouter) {
        this.coreLayouter = coreLayouter;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isLabelsPending() {
        return labelsPending;
    }

    public void setLabelsPending(boolean labelsPending) {
        this.labelsPending = labelsPending;
    }

    public boolean isWriteBack() {
        return writeBack;
    }

    public void setWriteBack(boolean writeBack) {
        this.writeBack = writeBack;
    }

    public boolean canLayout(LayoutGraph2 graph) {
        return coreLayouter == null || coreLayouter.canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // When inactive, the stage adds no data and only runs the core, if there is one.
        if (!active) {
            if (coreLayouter != null) {
                coreLayouter.doLayout(graph);
            }
            return;
        }
        Map nodeLabels = new HashMap();
        Map edgeLabels = new HashMap();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            nodeLabels.put(node, graph.getNodeLabelLayouts(node));
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            // Each edge gets as many EdgeLabel entries as it has label layouts, all with position
            // 0, which by EdgeLabel's bits means in the middle and on the edge; an edge without
            // labels gets an empty array.
            EdgeLabel[] labels = new EdgeLabel[graph.getEdgeLabelLayouts(edge).length];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = new EdgeLabel((byte) 0);
            }
            edgeLabels.put(edge, labels);
        }
        // The previous providers are read before they are replaced so that they can be restored;
        // restore treats a null result as nothing to put back and removes the key instead.
        DataProvider2 oldNodeLabels = graph.getDataProvider(LabelKeys.NODE_LABEL_KEY);
        DataProvider2 oldEdgeLabels = graph.getDataProvider(LabelKeys.EDGE_LABEL_KEY);
        graph.addDataProvider(LabelKeys.NODE_LABEL_KEY, DataFactory.createNodeMap(nodeLabels));
        graph.addDataProvider(LabelKeys.EDGE_LABEL_KEY, DataFactory.createEdgeMap(edgeLabels));
        if (coreLayouter != null) {
            coreLayouter.doLayout(graph);
        }
        // With write-back the new maps stay on the graph, so after the run the core's label data
        // can still be read under the two keys.
        if (!writeBack) {
            restore(graph, LabelKeys.NODE_LABEL_KEY, oldNodeLabels);
            restore(graph, LabelKeys.EDGE_LABEL_KEY, oldEdgeLabels);
        }
    }

    private static void restore(LayoutGraph2 graph, Object key, DataProvider2 old) {
        if (old == null) {
            graph.removeDataProvider(key);
        } else {
            graph.addDataProvider(key, old);
        }
    }
}
