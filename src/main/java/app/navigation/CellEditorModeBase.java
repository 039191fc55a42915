package app.navigation;

import api.DataProvider2;
import api.Node2;
import api.ObjectSource;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import javax.swing.JComponent;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Edits the value of a node in place: a double click on a node (or {@link #editNode}) shows the
 * node's cell editor over it. Stopping the edit stores the value as the node's user object and
 * label text; cancelling drops it. Either gives control back to the parent mode.
 */
public class CellEditorModeBase extends InnerViewMode {
    /**
     * Exactly one of editor and editorProvider is set, depending on the constructor used.
     */
    private final NodeCellEditorDelegate editor;
    private final DataProvider2 editorProvider;
    private final ObjectSource userObjects;
    private NodeCellEditorDelegate currentEditor;
    private Node2 editingNode;
    private JComponent editorComponent;
    private LayoutManager canvasLayout;
    private final CellEditorListener editorListener = new CellEditorListener() {
        public void editingStopped(ChangeEvent e) {
            cellEditingStopped();
        }

        public void editingCanceled(ChangeEvent e) {
            cellEditingCanceled();
        }
    };

    /**
     * Edits every node with the editor; user objects go to the map, or, without one, the label
     * text is the user object.
     */
    public CellEditorModeBase(NodeCellEditorDelegate editor, ObjectSource userObjects) {
        this.editor = editor;
        this.editorProvider = null;
        this.userObjects = userObjects;
    }

    /**
     * Edits each node with the editor the provider gives for it.
     */
    public CellEditorModeBase(DataProvider2 editorProvider, ObjectSource userObjects) {
        this.editor = null;
        this.editorProvider = editorProvider;
        this.userObjects = userObjects;
    }

    public boolean isNodeEditable(Node2 node) {
        return true;
    }

    public Object getUserObject(Node2 node) {
        // Without a map, the label text serves as the user object.
        return userObjects != null ? userObjects.get(node) : getGraph2D().getNodeRealizerOf(node).getLabelText();
    }

    public void setUserObject(Node2 node, Object value) {
        // Without a map the value is not kept here; cellEditingStopped still writes it to the
        // label.
        if (userObjects != null) {
            userObjects.set(node, value);
        }
    }

    public NodeCellEditorDelegate getNodeCellEditor(Node2 node) {
        // The provider's value is cast; anything but an editor throws ClassCastException.
        return editor != null ? editor : (NodeCellEditorDelegate) editorProvider.get(node);
    }

    /**
     * A double click starts an edit.
     */
    public boolean shouldStartCellEditing(MouseEvent event) {
        // A null event never starts an edit.
        return event != null && event.getClickCount() == 2;
    }

    /**
     * Starts editing the node if it is editable; tells whether it did.
     */
    public boolean editNode(Node2 node, EventObject event) {
        if (!isNodeEditable(node)) {
            return false;
        }
        startCellEditing(getGraph2D().getNodeRealizerOf(node), getNodeCellEditor(node));
        return true;
    }

    public boolean isCellEditing() {
        return editingNode != null;
    }

    public NodeCellEditorDelegate getEditor() {
        return currentEditor;
    }

    public Node2 getEditingNode() {
        return editingNode;
    }

    public void startCellEditing(AbstractNodeRealizer realizer, NodeCellEditorDelegate editor) {
        // Set first: getUserObject below needs the node, and isCellEditing is true from here on.
        editingNode = realizer.getNode();
        currentEditor = editor;
        JComponent component = editor.getNodeCellEditorComponent(view, realizer, getUserObject(editingNode), realizer.isSelected());
        // The listener sends stop and cancel to this mode; endEdit removes it again.
        editor.addCellEditorListener(editorListener);
        installEditor(component, realizer);
        setEditing(true);
    }

    /**
     * Shows the editor component over the node's box.
     */
    public void installEditor(JComponent component, AbstractNodeRealizer realizer) {
        editorComponent = component;
        int left = view.toViewCoordX(realizer.getX());
        int top = view.toViewCoordY(realizer.getY());
        // At least the preferred size, so the editor stays usable on small or zoomed-out nodes.
        int width = Math.max(view.toViewCoordX(realizer.getX() + realizer.getWidth()) - left, component.getPreferredSize().width);
        int height = Math.max(view.toViewCoordY(realizer.getY() + realizer.getHeight()) - top, component.getPreferredSize().height);
        // Absolute bounds only hold without a layout manager. The old one is kept for removeEditor
        // to restore.
        canvasLayout = view.getCanvasComponent().getLayout();
        view.getCanvasComponent().setLayout(null);
        view.getCanvasComponent().add(component);
        component.setBounds(new Rectangle(left, top, width, height));
        // Takes the focus so typing goes to the editor at once.
        component.requestFocus();
        view.getCanvasComponent().repaint();
    }

    public void removeEditor() {
        if (editorComponent != null) {
            view.getCanvasComponent().remove(editorComponent);
            view.getCanvasComponent().setLayout(canvasLayout);
            view.getCanvasComponent().repaint();
            editorComponent = null;
        }
    }

    public boolean stopCellEditing() {
        // With no edit running, this counts as stopped. Otherwise the editor can refuse, leaving
        // the edit open.
        return currentEditor == null || currentEditor.stopCellEditing();
    }

    public void cancelCellEditing() {
        if (currentEditor != null) {
            currentEditor.cancelCellEditing();
        }
    }

    /**
     * Takes the edited value over as user object and label text, and ends the edit.
     */
    public void cellEditingStopped() {
        // The label gets String.valueOf, so a null value shows as "null".
        Object value = currentEditor.getCellEditorValue();
        setUserObject(editingNode, value);
        getGraph2D().getNodeRealizerOf(editingNode).setLabelText(String.valueOf(value));
        endEdit();
    }

    public void cellEditingCanceled() {
        endEdit();
    }

    private void endEdit() {
        // The listener comes off first, so this editor's later events no longer reach the mode.
        // This needs currentEditor still set.
        currentEditor.removeCellEditorListener(editorListener);
        removeEditor();
        currentEditor = null;
        editingNode = null;
        setEditing(false);
        getGraph2D().updateViews();
        // The parent mode gets control back only after the views are updated.
        reactivateParent();
    }

    public void mouseClicked(double x, double y) {
        // While an edit is open, clicks start no new one.
        if (!isCellEditing() && shouldStartCellEditing(getLastClickEvent())) {
            Node2 node = getHitInfo(x, y).getHitNode();
            if (node != null) {
                editNode(node, getLastClickEvent());
            }
        }
    }

    /**
     * A press beside the editor ends the edit.
     */
    public void mousePressedLeft(double x, double y) {
        if (isCellEditing()) {
            // If the editor refuses to stop, the edit stays open.
            stopCellEditing();
        }
    }
}
