package app.navigation;

import api.NodeCursor2;
import app.diagram.view.GroupNodeRealizerDelegate;
import app.navigation.hierarchy.NodeHierarchy;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;

/**
 * The editing actions of a canvas view.
 */
public class EditorActions {
    /** Opens the selected collapsed group nodes. */
    public static final Object EXPAND_NODE = "EXPAND_NODE";
    /** Collapses the selected group nodes. */
    public static final Object COLLAPSE_NODE = "COLLAPSE_NODE";

    private final CanvasView view;

    public EditorActions(CanvasView view) {
        this.view = view;
    }

    public ActionMap createActionMap() {
        ActionMap map = new ActionMap();
        map.put(EXPAND_NODE, new CollapseAction(false));
        map.put(COLLAPSE_NODE, new CollapseAction(true));
        return map;
    }

    /**
     * Closes the selected groups into folders, or opens the selected folders, where the graph has a
     * hierarchy; otherwise only sets the collapsed state of the selected group nodes.
     */
    private final class CollapseAction extends AbstractAction {
        private final boolean collapse;

        CollapseAction(boolean collapse) {
            // The names become the actions' labels.
            super(collapse ? "Collapse Group" : "Expand Group");
            this.collapse = collapse;
        }

        public void actionPerformed(ActionEvent event) {
            GraphView graph = view.getGraphView();
            // Null when the graph has no hierarchy; then only the realizers' collapsed flags
            // change.
            NodeHierarchy hierarchy = NodeHierarchy.forGraph(graph);
            for (NodeCursor2 nc = graph.getSelectedNodes(); nc.ok(); nc.next()) {
                if (nc.node().getGraph() != graph) {
                    continue; // content of a group closed in this pass
                }
                AbstractNodeRealizer realizer = graph.getNodeRealizerOf(nc.node());
                // Hierarchy operations come first, and the realizer flag is the fallback.
                // Collapsing a folder or expanding a group that is not a folder therefore only
                // sets the flag.
                if (hierarchy != null && collapse && hierarchy.isGroup(nc.node())) {
                    hierarchy.closeGroup(nc.node());
                } else if (hierarchy != null && !collapse && hierarchy.isFolder(nc.node())) {
                    hierarchy.openFolder(nc.node());
                } else if (realizer instanceof GroupNodeRealizerDelegate) {
                    ((GroupNodeRealizerDelegate) realizer).setCollapsed(collapse);
                }
            }
            // One refresh after the whole selection is handled.
            view.updateView();
        }
    }
}
