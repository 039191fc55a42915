package app.navigation;

import api.Node2;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * The editing mode of a graph view. A click selects the node under the mouse (or clears the
 * selection on empty space), a double click edits the node's label, a drag of a selected node
 * moves the selection, a drag from an unselected node creates an edge, and a drag on empty space
 * selects the nodes in the box it opens. The gestures on nodes are done by child modes; a press
 * where a node offers a mouse editor (such as a group's state icon) hands on to that editor.
 */
public class InnerEditMode extends InnerViewMode {
    private final InnerViewMode moveSelectionMode = new AbstractMoveSelectionMode() {
    };
    private final InnerViewMode createEdgeMode = new InnerCreateEdgeMode() {
        // Shift gestures are routed to the shift hooks, which the base mode leaves empty;
        // forwarding keeps edge creation working with Shift held.
        public void mouseShiftPressedLeft(double x, double y) {
            mousePressedLeft(x, y);
        }

        public void mouseShiftReleasedLeft(double x, double y) {
            mouseReleasedLeft(x, y);
        }
    };
    private final CellEditorModeBase cellEditorMode = new CellEditorModeBase(new TextNodeCellEditor(), null);
    private final MouseInputModeBase mouseInputMode = new MouseInputModeBase();
    private Node2 pressedNode;
    private double pressX;
    private double pressY;
    private Rectangle2D.Double box;

    private final DrawableDelegate boxDrawable = new DrawableDelegate() {
        public void paint(Graphics2D graphics) {
            graphics.setColor(Color.gray);
            graphics.draw(box);
        }

        public Rectangle getBounds() {
            return box.getBounds();
        }
    };

    public void init() {
        // Called when a child mode gives control back, so no press or box of the old gesture
        // survives.
        pressedNode = null;
        box = null;
    }

    /**
     * Drops a box still open when the mode stops.
     */
    public void activate(boolean active) {
        super.activate(active);
        // Stopping in the middle of a box drag drops the box without changing the selection.
        if (!active && box != null) {
            view.removeDrawable(boxDrawable);
            box = null;
            view.updateView();
        }
    }

    public void mousePressedLeft(double x, double y) {
        // A mouse editor under the press takes precedence over any node there.
        if (mouseInputMode.findMouseInputEditor(view, x, y, getHitInfo(x, y)) != null) {
            setChild(mouseInputMode, getLastPressEvent(), null);
            return;
        }
        pressedNode = getHitInfo(x, y).getHitNode();
        pressX = x;
        pressY = y;
    }

    public void mouseShiftPressedLeft(double x, double y) {
        mousePressedLeft(x, y);
    }

    public void mouseDraggedLeft(double x, double y) {
        // The first drag decides: a selected node moves the selection, an unselected one starts an
        // edge. The child is then replayed this gesture's press and this drag.
        if (pressedNode != null) {
            boolean selected = getGraph2D().isNodeSelected(pressedNode);
            setChild(selected ? moveSelectionMode : createEdgeMode, getLastPressEvent(), getLastDragEvent());
            return;
        }
        // The box appears on the first drag over empty space and is then only resized.
        if (box == null) {
            box = new Rectangle2D.Double();
            view.addDrawable(boxDrawable);
        }
        // Works for drags in any direction: a drag up and to the left still gives a positive width
        // and height.
        box.setFrameFromDiagonal(pressX, pressY, x, y);
        view.updateView();
    }

    public void mouseReleasedLeft(double x, double y) {
        // A release without a box drag leaves the selection to mouseClicked.
        if (box != null) {
            view.removeDrawable(boxDrawable);
            GraphView graph = getGraph2D();
            // The box replaces the selection, with or without Shift held.
            graph.clearSelection();
            graph.selectInBox(box.x, box.y, box.width, box.height);
            box = null;
            graph.updateViews();
        }
    }

    public void mouseShiftReleasedLeft(double x, double y) {
        mouseReleasedLeft(x, y);
    }

    public void mouseClicked(double x, double y) {
        GraphView graph = getGraph2D();
        MouseEvent click = getLastClickEvent();
        Node2 node = getHitInfo(x, y).getHitNode();
        // Whether a click starts editing is up to the cell editor mode; other clicks select.
        if (node != null && cellEditorMode.shouldStartCellEditing(click)) {
            setChild(cellEditorMode, null, null);
            cellEditorMode.editNode(node, click);
            return;
        }
        graph.clearSelection();
        if (node != null) {
            graph.setNodeSelected(node, true);
        }
        graph.updateViews();
    }
}
