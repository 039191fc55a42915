/*
 * Turns AWT mouse events on a view's canvas into world-coordinate hooks that subclasses override,
 * and keeps the parent/child chain through which one mode hands a gesture to another. Only the
 * active mode is registered with the canvas. setChild deactivates this mode and replays the
 * gesture's press, drag and release events to the child, and reactivateParent reverses that,
 * resetting the parent with init first. Each AWT handler stores its event before dispatching, so
 * hooks can pass getLastPressEvent or getLastDragEvent on to a child. The view must be set with
 * setActiveView before activate, because every coordinate translation, hit test and listener
 * registration goes through it.
 */
package app.navigation;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A way of handling the mouse on a {@link CanvasView}. While active it listens to the view's
 * canvas and turns each AWT mouse event into a call in world coordinates: mousePressedLeft(x, y),
 * mouseShiftDraggedLeft ... A mode may hand the rest of a gesture to a child mode
 * ({@link #setChild}); the child gives control back with {@link #reactivateParent}.
 */
public abstract class InnerViewMode implements MouseListener, MouseMotionListener {
    /** The distance between grid points used in grid mode. */
    private static final double GRID_SPACING = 10.0;

    /**
     * Set by setActiveView and passed on to children; it is null until then, and in that case
     * activate changes only the flag.
     */
    protected CanvasView view;
    private InnerViewMode parent;
    private InnerViewMode child;
    /**
     * Guards activate so that listeners are added or removed once per change of state.
     */
    private boolean active;
    private boolean editing;
    private boolean gridMode;
    private boolean grabFocusEnabled = true;
    private String name;
    /**
     * Holds the result of the latest getHitInfo call, or whatever setLastHitInfo stored.
     */
    private HitInfoDelegate lastHitInfo;
    private int modifierMask = InputEvent.SHIFT_DOWN_MASK;
    /**
     * Kept so a hook can hand the gesture so far to a child mode through setChild.
     */
    private MouseEvent lastPressEvent;
    private MouseEvent lastDragEvent;
    private MouseEvent lastMoveEvent;
    private MouseEvent lastReleaseEvent;
    private MouseEvent lastClickEvent;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    // ---- activation, parent and child

    public void setActiveView(CanvasView view) {
        this.view = view;
    }

    /**
     * Starts or stops listening to the canvas of the active view.
     */
    public void activate(boolean active) {
        // A repeated call with the same state returns early, so this method does not add this mode
        // to the canvas twice.
        if (this.active == active) {
            return;
        }
        this.active = active;
        // Without a view the flag still flips, and a view set later is not listened to until the
        // state changes again.
        if (view != null) {
            JComponent canvas = view.getCanvasComponent();
            if (active) {
                canvas.addMouseListener(this);
                canvas.addMouseMotionListener(this);
            } else {
                canvas.removeMouseListener(this);
                canvas.removeMouseMotionListener(this);
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Resets the state of a gesture; called when the mode gets control back.
     */
    public void init() {
    }

    public void setParent(InnerViewMode parent) {
        this.parent = parent;
    }

    public InnerViewMode getParent() {
        return parent;
    }

    public InnerViewMode getChild() {
        return child;
    }

    /**
     * Shorthand with no release event to replay.
     */
    public void setChild(InnerViewMode child, MouseEvent pressEvent, MouseEvent dragEvent) {
        setChild(child, pressEvent, dragEvent, null);
    }

    /**
     * Hands control to the child: this mode stops listening, the child starts and is given the
     * events of the gesture so far (each may be null).
     */
    public void setChild(InnerViewMode child, MouseEvent pressEvent, MouseEvent dragEvent, MouseEvent releaseEvent) {
        // The parent link and view must be set before the child starts, and this mode stops
        // listening first so later canvas events reach only the child.
        this.child = child;
        child.setParent(this);
        child.setActiveView(view);
        activate(false);
        child.activate(true);
        // Events are replayed in gesture order; for example, a press followed by a drag lets the
        // child pick up a drag already under way.
        if (pressEvent != null) {
            child.mousePressed(pressEvent);
        }
        if (dragEvent != null) {
            child.mouseDragged(dragEvent);
        }
        if (releaseEvent != null) {
            child.mouseReleased(releaseEvent);
        }
    }

    /**
     * Gives control back to the parent mode, which starts afresh.
     */
    public void reactivateParent() {
        // Without a parent nothing happens, and this mode stays active.
        if (parent != null) {
            activate(false);
            // init runs before the parent listens again, so the parent restarts with no leftover
            // gesture state.
            parent.child = null;
            parent.init();
            parent.activate(true);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        // PropertyChangeSupport sends nothing when the old and new values are equal, so only a
        // real change reaches listeners.
        boolean old = this.editing;
        this.editing = editing;
        firePropertyChange("editing", old, editing);
    }

    /**
     * Ends an edit in progress, in this mode and its child.
     */
    public void cancelEditing() {
        // Goes down the child chain first, so the deepest mode stops editing before this one.
        if (child != null) {
            child.cancelEditing();
        }
        setEditing(false);
    }

    // ---- settings

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    public boolean isGridMode() {
        return gridMode;
    }

    public void setGrabFocusEnabled(boolean grabFocusEnabled) {
        this.grabFocusEnabled = grabFocusEnabled;
    }

    public boolean isGrabFocusEnabled() {
        return grabFocusEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getModifierMask() {
        return modifierMask;
    }

    public void setModifierMask(int modifierMask) {
        this.modifierMask = modifierMask;
    }

    /**
     * Tells whether the modifier of this mode (by default Shift) is held in the event.
     */
    public boolean isModifierPressed(MouseEvent event) {
        // Any bit of the mask counts: with a mask of Shift|Ctrl, Ctrl alone is enough.
        return (event.getModifiersEx() & modifierMask) != 0;
    }

    // ---- coordinates and hits

    /**
     * Returns x, moved to the nearest grid point in grid mode.
     */
    public double getGridX(double x) {
        // Rounds to the nearest multiple of 10, with halves going up: 14.9 gives 10, 15 gives 20,
        // and -15 gives -10.
        return gridMode ? Math.round(x / GRID_SPACING) * GRID_SPACING : x;
    }

    public double getGridY(double y) {
        return gridMode ? Math.round(y / GRID_SPACING) * GRID_SPACING : y;
    }

    public GraphView getGraph2D() {
        return view.getGraphView();
    }

    /**
     * Returns the world x of the view x.
     */
    public double translateX(int x) {
        // Maps a canvas pixel into the graph's world coordinates, the space that all the hooks
        // receive.
        return view.toWorldCoordX(x);
    }

    public double translateY(int y) {
        return view.toWorldCoordY(y);
    }

    public HitInfoDelegate getHitInfo(MouseEvent event) {
        return getHitInfo(translateX(event.getX()), translateY(event.getY()));
    }

    /**
     * Returns what the graph has at the world point and keeps it as the last hit.
     */
    public HitInfoDelegate getHitInfo(double x, double y) {
        // Asks with selectedOnly false, so unselected elements count too; each call replaces the
        // stored hit.
        lastHitInfo = getGraph2D().getHitInfo(x, y, false);
        return lastHitInfo;
    }

    public HitInfoDelegate getLastHitInfo() {
        return lastHitInfo;
    }

    public void setLastHitInfo(HitInfoDelegate hitInfo) {
        lastHitInfo = hitInfo;
    }

    public MouseEvent getLastPressEvent() {
        return lastPressEvent;
    }

    public MouseEvent getLastDragEvent() {
        return lastDragEvent;
    }

    public MouseEvent getLastMoveEvent() {
        return lastMoveEvent;
    }

    public MouseEvent getLastReleaseEvent() {
        return lastReleaseEvent;
    }

    public MouseEvent getLastClickEvent() {
        return lastClickEvent;
    }

    // ---- property changes

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    // ---- AWT events, turned into world-coordinate calls

    public void mousePressed(MouseEvent e) {
        lastPressEvent = e;
        // Focus is requested so that key listeners on the canvas, such as an edge mode's cancel
        // key, receive keys.
        if (grabFocusEnabled && view != null) {
            view.getCanvasComponent().requestFocus();
        }
        double x = translateX(e.getX());
        double y = translateY(e.getY());
        boolean shift = isModifierPressed(e);
        // The first matching button wins, in the order left, middle, right; a press of none of
        // them stores the event but calls no hook.
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (shift) {
                mouseShiftPressedLeft(x, y);
            } else {
                mousePressedLeft(x, y);
            }
        } else if (SwingUtilities.isMiddleMouseButton(e)) {
            if (shift) {
                mouseShiftPressedMiddle(x, y);
            } else {
                mousePressedMiddle(x, y);
            }
        } else if (SwingUtilities.isRightMouseButton(e)) {
            if (shift) {
                mouseShiftPressedRight(x, y);
            } else {
                mousePressedRight(x, y);
            }
        }
    }

    public void mouseReleased(MouseEvent e) {
        lastReleaseEvent = e;
        double x = translateX(e.getX());
        double y = translateY(e.getY());
        boolean shift = isModifierPressed(e);
        // The button-independent hook runs first, then the one for the button and modifier.
        mouseReleased(x, y);
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (shift) {
                mouseShiftReleasedLeft(x, y);
            } else {
                mouseReleasedLeft(x, y);
            }
        } else if (SwingUtilities.isMiddleMouseButton(e)) {
            if (shift) {
                mouseShiftReleasedMiddle(x, y);
            } else {
                mouseReleasedMiddle(x, y);
            }
        } else if (SwingUtilities.isRightMouseButton(e)) {
            if (shift) {
                mouseShiftReleasedRight(x, y);
            } else {
                mouseReleasedRight(x, y);
            }
        }
    }

    public void mouseDragged(MouseEvent e) {
        // Drags have no modifier variant, so Shift held with the button still calls the plain drag
        // hook.
        lastDragEvent = e;
        double x = translateX(e.getX());
        double y = translateY(e.getY());
        if (SwingUtilities.isLeftMouseButton(e)) {
            mouseDraggedLeft(x, y);
        } else if (SwingUtilities.isMiddleMouseButton(e)) {
            mouseDraggedMiddle(x, y);
        } else if (SwingUtilities.isRightMouseButton(e)) {
            mouseDraggedRight(x, y);
        }
    }

    public void mouseClicked(MouseEvent e) {
        lastClickEvent = e;
        // Clicks and moves carry no button or modifier split; the event stays available through
        // getLastClickEvent.
        mouseClicked(translateX(e.getX()), translateY(e.getY()));
    }

    public void mouseMoved(MouseEvent e) {
        lastMoveEvent = e;
        mouseMoved(translateX(e.getX()), translateY(e.getY()));
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    // ---- world-coordinate hooks, empty here

    public void mousePressedLeft(double x, double y) {
    }

    public void mousePressedMiddle(double x, double y) {
    }

    public void mousePressedRight(double x, double y) {
    }

    public void mouseShiftPressedLeft(double x, double y) {
    }

    public void mouseShiftPressedMiddle(double x, double y) {
    }

    public void mouseShiftPressedRight(double x, double y) {
    }

    /**
     * Runs for every release, whatever the button, before the button-specific hook.
     */
    public void mouseReleased(double x, double y) {
    }

    public void mouseReleasedLeft(double x, double y) {
    }

    public void mouseReleasedMiddle(double x, double y) {
    }

    public void mouseReleasedRight(double x, double y) {
    }

    public void mouseShiftReleasedLeft(double x, double y) {
    }

    public void mouseShiftReleasedMiddle(double x, double y) {
    }

    public void mouseShiftReleasedRight(double x, double y) {
    }

    public void mouseDraggedLeft(double x, double y) {
    }

    public void mouseDraggedMiddle(double x, double y) {
    }

    public void mouseDraggedRight(double x, double y) {
    }

    public void mouseClicked(double x, double y) {
    }

    /**
     * AWT reports moves only while no button is held; with a button held, the canvas sends drags
     * instead.
     */
    public void mouseMoved(double x, double y) {
    }
}
