/*
 * Sends mouse presses, releases, clicks, drags and moves to an Interaction, after translating them
 * to world coordinates. The current editor keeps getting events while its accepts returns true.
 * Once it refuses one, it is stopped and the same event is offered to a new editor, taken from the
 * registered providers or from the owner node of the hit node's realizer. Starting an editor sets
 * editing state and may take keyboard focus. Stopping it clears editing state and, by default,
 * calls reactivateParent.
 */
package app.navigation;

import api.Node2;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the mouse to an interactive editor: on each event it looks for an editor at the mouse
 * (from its providers, then from the realizer of the node hit) that accepts the event, and passes
 * the events to it while it keeps accepting them.
 */
public class MouseInputModeBase extends InnerViewMode {
    private boolean drawableSearchingEnabled = true;
    private boolean reactivateParentOnEditingStopped = true;
    private boolean nodeSearchingEnabled = true;
    private boolean edgeSearchingEnabled = true;
    /**
     * Raw list that addMouseInputEditorProvider fills only with RealizedNode objects;
     * findMouseInputEditor casts on that basis and asks them in insertion order.
     */
    private final List providers = new ArrayList();
    /**
     * Null while no editor is active; dispatch then searches for one on each event.
     */
    private Interaction currentEditor;

    public MouseInputModeBase() {
    }

    public boolean isDrawableSearchingEnabled() {
        return drawableSearchingEnabled;
    }

    public void setDrawableSearchingEnabled(boolean enabled) {
        drawableSearchingEnabled = enabled;
    }

    public boolean isReactivateParentOnEditingStopped() {
        return reactivateParentOnEditingStopped;
    }

    public void setReactivateParentOnEditingStopped(boolean value) {
        reactivateParentOnEditingStopped = value;
    }

    public boolean isNodeSearchingEnabled() {
        return nodeSearchingEnabled;
    }

    public void setNodeSearchingEnabled(boolean enabled) {
        nodeSearchingEnabled = enabled;
    }

    public boolean isEdgeSearchingEnabled() {
        return edgeSearchingEnabled;
    }

    public void setEdgeSearchingEnabled(boolean enabled) {
        edgeSearchingEnabled = enabled;
    }

    public void addMouseInputEditorProvider(RealizedNode provider) {
        providers.add(provider);
    }

    public void removeMouseInputEditorProvider(RealizedNode provider) {
        providers.remove(provider);
    }

    public Interaction getCurrentEditor() {
        return currentEditor;
    }

    /**
     * Makes the editor the current one.
     */
    public boolean startEditor(Interaction editor) {
        // Does not call accepts, since dispatch has already checked it, and always returns true.
        currentEditor = editor;
        setEditing(true);
        return true;
    }

    /**
     * Ends the work of the current editor.
     */
    public void stopEditing() {
        // ClickAdapter editors are deactivated before being dropped; other editors are simply
        // released.
        if (currentEditor instanceof ClickAdapter) {
            ((ClickAdapter) currentEditor).deactivate();
        }
        // Cleared before editingStopped, so a running dispatch sees no editor and searches a new
        // one for the same event.
        currentEditor = null;
        editingStopped();
    }

    public void editingStopped() {
        setEditing(false);
        if (reactivateParentOnEditingStopped) {
            reactivateParent();
        }
    }

    public void grabFocus() {
        if (isGrabFocusEnabled()) {
            view.getCanvasComponent().requestFocus();
        }
    }

    /**
     * Returns the editor at the point: the first a provider gives, else, with node searching, the
     * one of the realizer of the node hit; null if none.
     */
    public Interaction findMouseInputEditor(CanvasView view, double x, double y, HitInfoDelegate hitInfo) {
        // Providers come before the node hit. The first non-null editor is returned even if it
        // will refuse the event, and dispatch then drops the event rather than trying later
        // candidates.
        for (int i = 0; i < providers.size(); i++) {
            Interaction editor = ((RealizedNode) providers.get(i)).findMouseInputEditor(view, x, y, hitInfo);
            if (editor != null) {
                return editor;
            }
        }
        Node2 node = hitInfo.getHitNode();
        if (nodeSearchingEnabled && node != null) {
            // Only the hit node is consulted here; the edge searching flag plays no part in this
            // search.
            RealizedNode owner = view.getGraphView().getNodeRealizerOf(node).getOwnerNode();
            return owner != null ? owner.findMouseInputEditor(view, x, y, hitInfo) : null;
        }
        return null;
    }

    private void dispatch(MouseEvent e) {
        // Hit testing and editors all work in world coordinates, so the component pixel position
        // is converted first.
        double x = translateX(e.getX());
        double y = translateY(e.getY());
        Mouse2DEventImpl event = new Mouse2DEventImpl(e.getID(), x, y);
        // An editor that refuses loses control here, and the same event then goes through the
        // search below, so one event can end one editor and start another.
        if (currentEditor != null && !currentEditor.accepts(event)) {
            stopEditing();
        }
        if (currentEditor == null) {
            Interaction editor = findMouseInputEditor(view, x, y, getHitInfo(x, y));
            if (editor == null || !editor.accepts(event)) {
                return;
            }
            startEditor(editor);
            grabFocus();
        }
        // Reached only with an editor that accepted this very event.
        currentEditor.handleEvent(event);
    }

    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        dispatch(e);
    }

    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        dispatch(e);
    }

    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        dispatch(e);
    }

    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        dispatch(e);
    }

    /**
     * Plain moves are dispatched as well, so an editor can react to hovering, and one that refuses
     * a move is stopped right away.
     */
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        dispatch(e);
    }
}
