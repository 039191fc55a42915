package app.navigation;

import javax.swing.CellEditor;
import javax.swing.JComponent;

/**
 * Edits the value of a node in a Swing component shown over the node.
 */
public interface NodeCellEditorDelegate extends CellEditor {
    /**
     * Returns the component that edits the value, set up for the node's realizer.
     */
    JComponent getNodeCellEditorComponent(CanvasView view, AbstractNodeRealizer realizer, Object value, boolean selected);
}
