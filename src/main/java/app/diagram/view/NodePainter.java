/*
 * Decorates node drawing for group nodes. It paints the wrapped renderer, then a shared icon label
 * that switches between two icons by collapsed state. When outlining is on, it also draws a
 * scaled-down copy of a collapsed folder's inner graph view inside the node. The same label serves
 * as a click target: findMouseInputEditor returns a click handler that fires the editor's expand
 * or collapse action for the node, and containsPoint widens hit testing to the node's own label.
 * initialize restyles a group node's label only while it still matches a fresh group realizer's
 * label.
 */
package app.diagram.view;

import api.Graph2;
import api.Node2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.BorderRenderer;
import app.navigation.CanvasView;
import app.navigation.ClickAdapter;
import app.navigation.DefaultNodeRenderer;
import app.navigation.EditorActions;
import app.navigation.GenericNodeRealizer2;
import app.navigation.GraphRenderingHints;
import app.navigation.GraphView;
import app.navigation.HitInfoDelegate;
import app.navigation.Interaction;
import app.navigation.Mouse2DEventImpl;
import app.navigation.NodeLabel2;
import app.navigation.hierarchy.NodeHierarchy;
import app.geometry.Insets2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;

public class NodePainter implements GenericNodeRealizer2.PaintDecorator, GenericNodeRealizer2.PortCandidateProvider, GenericNodeRealizer2.NodeInitializer, GenericNodeRealizer2.PointHitTester {
    /**
     * Label of a freshly built group realizer, created once when the class loads; sameStyle uses
     * it as the reference for a label nobody has changed.
     */
    private static final NodeLabel2 DEFAULT_STYLE = new GroupNodeRealizerDelegate().getLabel();

    /**
     * One label object reused for every node; styleFor reconfigures it and sets its owner on each
     * call, so it is valid only until the next call.
     */
    private NodeLabel2 cachedStyle;
    private boolean enabled = true;
    /**
     * When set, paint draws the inner view of collapsed group nodes through paintOutline.
     */
    private boolean outlined;
    /**
     * Renderer that does the actual node drawing; this class only adds to its output and, in
     * containsPoint, reuses its hit test when it has one.
     */
    private final GenericNodeRealizer2.PaintDecorator delegate;
    /**
     * Icon the shared label shows for collapsed group nodes.
     */
    private Icon normalIcon = NodeIcons.NORMAL_ICON;
    /**
     * Icon the shared label shows for group nodes that are not collapsed, and for collapsed ones
     * when NodeHierarchy.flag is set.
     */
    private Icon selectedIcon = NodeIcons.SELECTED_ICON;
    public static boolean verbose;

    public NodePainter() {
        this(new DefaultNodeRenderer());
    }

    public NodePainter(final GenericNodeRealizer2.PaintDecorator delegate) {
        this.delegate = delegate;
    }

    /**
     * Realizers that are not group nodes get only the icon label, not the delegate's shape; group
     * nodes get the delegate's drawing first, so the outline and the label land on top of it.
     */
    public void paint(final AbstractNodeRealizer mr, final Graphics2D g) {
        if (mr instanceof GroupNodeRealizerDelegate) {

            final GroupNodeRealizerDelegate node = (GroupNodeRealizerDelegate) mr;
            delegate.paint(node, g);
            if (node.isCollapsed()){
                if (outlined) {
                    paintOutline(mr, g);
                }
            }
        }

        // Holding the lock keeps another thread from reconfiguring the shared label between
        // styleFor and its paint call.
        synchronized (this) {
            final NodeLabel2 style = styleFor(mr);
            style.paint(g);
        }
    }

    /**
     * Unlike paint, this always uses the delegate's simplified drawing for any realizer and never
     * draws the outline.
     */
    public void paintSloppy(final AbstractNodeRealizer mr, final Graphics2D g) {
        delegate.paintSloppy(mr, g);
        synchronized (this) {
            final NodeLabel2 style = styleFor(mr);
            style.paint(g);
        }
    }

    /**
     * Draws the inner graph view of a folder node, scaled to fit the node's area inside its
     * insets. Returns without drawing when the realizer is not a group node, its graph has no
     * hierarchy, or the node is not a folder.
     */
    protected void paintOutline(final AbstractNodeRealizer container, final Graphics2D g) {
        if (!(container instanceof GroupNodeRealizerDelegate)) {
            return;
        }

        final GroupNodeRealizerDelegate node = (GroupNodeRealizerDelegate) container;
        final Node2 aspect = node.getNode();
        final NodeHierarchy aspectLayer = resolveLayer(aspect.getGraph());
        if (aspectLayer == null) {
            return;
        }
        if (!aspectLayer.isFolder(aspect)) {
            return;
        }
        final GraphView aspectView = (GraphView) aspectLayer.viewOf(aspect);

        // Starts from the rectangle inside the insets; for example, a 120x80 node at (0,0) with
        // insets of 10 on every side gives a 100x60 area centered at (60,40).
        final Insets2 in = node.getInsets();
        double width = node.getWidth() - in.left - in.right;
        double height = node.getHeight() - in.top - in.bottom;
        double cx = node.getX() + in.left + width * 0.5d;
        double cy = node.getY() + in.top + height * 0.5d;
        int labelCount = node.labelCount();

        // leave out the space taken by a visible label placed inside the node
        if (labelCount > 0) {
            NodeLabel2 label = node.getLabel();
            boolean hasLabel = label.isVisible();
            if (hasLabel) {
                // Only model type 1 is adjusted. For the positions listed, the label's size is cut
                // from one side and the center moves half that size the other way, so the drawing
                // stays clear of the label.
                switch (label.getModelType()) {
                    case 1: {
                        switch (label.getPosition()) {
                            // These positions cut the label height and move the center up, keeping
                            // the area above the label; a 60-high area with a 20-high label
                            // becomes 40 high, centered 10 higher.
                            case 101:
                            case 119:
                            case 120:
                                height -= label.getHeight();
                                cy -= label.getHeight() / 2;
                                break;
                            // These positions cut the label height and move the center down,
                            // keeping the area below the label.
                            case 102:
                            case 117:
                            case 118:
                                height -= label.getHeight();
                                cy += label.getHeight() / 2;
                                break;
                            // Cuts the label width and moves the center right, keeping the area to
                            // the label's right.
                            case 115:
                                width -= label.getWidth();
                                cx += label.getWidth() / 2;
                                break;
                            // Cuts the label width and moves the center left, keeping the area to
                            // the label's left.
                            case 116:
                                width -= label.getWidth();
                                cx -= label.getWidth() / 2;
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // An area of 5 units or less in either direction is too small to show anything, so nothing
        // is drawn.
        boolean paint = width > 5 && height > 5;

        if (paint) {
            // The saved transform is restored after drawing, so later painting on g is unaffected.
            final AffineTransform gt = g.getTransform();
            g.translate(cx, cy);
            final Rectangle bounds = aspectView.getBounds();
            // The smaller ratio keeps the whole view inside the area; a 100x50 area and 200x200
            // view bounds give sf = min(0.5, 0.25) = 0.25.
            final double sf = Math.min(width / bounds.getWidth(), height / bounds.getHeight());
            g.scale(sf, sf);
            // Together with the first translate, this maps the center of the view bounds onto the
            // center of the node's inner area.
            g.translate(-bounds.getCenterX(), -bounds.getCenterY());

            // Effective on-screen scale is the canvas scale times the fit scale; a canvas scale of
            // 1 and sf 0.25 give 0.25.
            final double sf2 = gt.getScaleX() * sf;
            final Double threshold = (Double) g.getRenderingHint(GraphRenderingHints.DETAIL_THRESHOLD);
            // With a threshold of 0.5, a scale of 0.25 fails the first test, but 0.25 * 4 = 1
            // passes the second, so the simplified form is drawn. Below a quarter of the threshold
            // nothing is drawn; with no hint set, the full form is always drawn.
            final BorderRenderer br = new BorderRenderer();
            // detailed rendering above the threshold, simplified rendering down to a quarter of it
            if (threshold == null || sf2 > threshold) {
                br.paint(g, aspectView);
            } else if (sf2 * 4 > threshold) {
                br.paintSloppy(g, aspectView);
            }

            g.setTransform(gt);
        }
    }

    public Icon getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(final Icon normalIcon) {
        this.normalIcon = normalIcon;
    }

    public Icon getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(final Icon selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns one shared label that is reconfigured on every call, so callers must use it before
     * the next call. Non-group realizers get the label without an owner change. Collapsed group
     * nodes get the normal icon unless NodeHierarchy.flag is set; all other group nodes get the
     * selected icon.
     */
    protected NodeLabel2 styleFor(final AbstractNodeRealizer mr) {
        // The label is created once, at position 117; every call resets its distance to 1.0.
        if (cachedStyle == null) {
            cachedStyle = new NodeLabel2();
            cachedStyle.setPosition((byte) 117);
            cachedStyle.setDistance(1.0);
        }else{
            cachedStyle.setDistance(1.0);
        }

        if (!(mr instanceof GroupNodeRealizerDelegate)) {
            return cachedStyle;
        }

        final GroupNodeRealizerDelegate gn = (GroupNodeRealizerDelegate) mr;
        // The owner is cleared before the icon is touched; every return below sets mr as the owner
        // again.
        cachedStyle.setOwner(null);
        if (gn.isCollapsed()){
            // A collapsed node whose shared label already shows the normal icon keeps it and
            // returns here, whatever the flag.
            if (cachedStyle.getIcon() == normalIcon) {
                cachedStyle.setOwner(mr);
                return cachedStyle;
            }

            cachedStyle.setIcon(normalIcon);
            // With the flag set, control falls through to the selected icon below, which replaces
            // the normal icon just set.
            if (!NodeHierarchy.flag) {
                cachedStyle.setOwner(mr);
                return cachedStyle;
            }
        }

        if (cachedStyle.getIcon() != selectedIcon) {
            cachedStyle.setIcon(selectedIcon);
        }
        cachedStyle.setOwner(mr);
        return cachedStyle;
    }

    /**
     * Subclasses can override this to change how paintOutline finds the hierarchy of a node's
     * graph.
     */
    protected NodeHierarchy resolveLayer(final Graph2 graph) {
        return NodeHierarchy.forGraph(graph);
    }

    public boolean isOutlined() {
        return outlined;
    }

    public void setOutlined(final boolean outlined) {
        this.outlined = outlined;
    }

    /**
     * Returns an editor only for group nodes, and only when the point lies inside the shared icon
     * label as positioned for this realizer; otherwise null.
     */
    public Interaction findMouseInputEditor(final AbstractNodeRealizer context, final CanvasView view, double x, double y, final HitInfoDelegate hitInfo) {
        final NodeLabel2 style = styleFor(context);
        if (!style.contains(x, y)) {
            return null;
        }
        if (context instanceof GroupNodeRealizerDelegate) {
            return new ClickAdapter() {

                protected void expand(Node2 node, NodeHierarchy navigator) {
                    // Makes node the only selected node before firing the action; with a null node
                    // the selection is left as it is.
                    final Action a = actionFor(EditorActions.EXPAND_NODE, view);
                    if (a != null) {
                        if (node != null) {
                            final GraphView av = view.getGraphView();
                            av.clearNodeSelection();
                            av.setNodeSelected(node, true);
                        }
                        a.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, ""));
                    }
                }

                protected void collapse(Node2 node, NodeHierarchy navigator) {
                    final Action a = actionFor(EditorActions.COLLAPSE_NODE, view);
                    if (a != null) {
                        if (node != null) {
                            final GraphView av = view.getGraphView();
                            av.clearNodeSelection();
                            av.setNodeSelected(node, true);
                        }
                        a.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, ""));
                    }
                }

                // Prefers the canvas component's action map. When that map is missing or lacks the
                // name, it builds a fresh EditorActions map for this view and takes the action
                // from there, which may still be null.
                private Action actionFor(final Object name, final CanvasView v) {
                    ActionMap m = v.getCanvasComponent().getActionMap();
                    if (m == null || m.get(name) == null) {
                        return (new EditorActions(v)).createActionMap().get(name);
                    } else {
                        return m.get(name);
                    }
                }

                // Calls styleFor again for each check, because the shared label may have been set
                // up for another node since this editor was created.
                public boolean accepts(final Mouse2DEventImpl e) {
                    return styleFor(context).contains(e.getX(), e.getY());
                }

                public void handleEvent(final Mouse2DEventImpl e) {
                    // Any event outside the icon label ends the editor.
                    if (!styleFor(context).contains(e.getX(), e.getY())) {
                        deactivate();
                        return;
                    }

                    // Only clicks toggle: a folder node is expanded, and any other node is
                    // collapsed. When the view has no hierarchy, nothing happens.
                    if (e.getId() == MouseEvent.MOUSE_CLICKED) {
                        final NodeHierarchy navigator = NodeHierarchy.forGraph(view.getGraphView());
                        if (navigator != null) {
                            final Node2 node = context.getNode();
                            if (navigator.isFolder(node)) {
                                
                                expand( node, navigator);
                            }
                            else collapse( node, navigator);
                        }
                    }
                }
            };
        } else {
            return null;
        }
    }

    /**
     * Gives a group node's label a fixed look (position 102, font size 16, white text on dark
     * gray, distance 0), but only when sameStyle finds the label still at its defaults, so a label
     * set up elsewhere is kept.
     */
    public void initialize(final AbstractNodeRealizer context) {
        // customize the style NodeLabel
        if (!(context instanceof GroupNodeRealizerDelegate)) {
            return;
        }

        final GroupNodeRealizerDelegate node = (GroupNodeRealizerDelegate) context;
        
        final NodeLabel2 style = node.getLabel();

        if (style == null || !sameStyle(style)) {
            return;
        }

        style.setPosition((byte) 102);
        style.setFontSize(16);
        style.setBackgroundColor(Color.darkGray);
        style.setTextColor(Color.white);
        style.setLineType((byte) 2);

        style.setShapeType((byte) 1);
        style.setDistance(0.0);
    }

    /**
     * Compares each listed property with DEFAULT_STYLE. The non-short-circuit & evaluates every
     * getter even after a mismatch. Label model, placement model and painter are compared by class
     * only.
     */
    private boolean sameStyle(final NodeLabel2 otherStyle) {
        return (DEFAULT_STYLE.getAlignment() == otherStyle.getAlignment()) & (DEFAULT_STYLE.getAutoSizePolicy() == otherStyle.getAutoSizePolicy())
                & equalValues(DEFAULT_STYLE.getFont(), otherStyle.getFont(), false) & equalValues(DEFAULT_STYLE.getText(), otherStyle.getText(), false)
                & equalValues(DEFAULT_STYLE.getTextPaint(), otherStyle.getTextPaint(), false) & (DEFAULT_STYLE.getOffsetX() == otherStyle.getOffsetX()) & (DEFAULT_STYLE.getDistance() == otherStyle.getDistance())
                & (DEFAULT_STYLE.getRotationAngle() == otherStyle.getRotationAngle()) & equalValues(DEFAULT_STYLE.getLineColor(), otherStyle.getLineColor(), false) & (DEFAULT_STYLE.getHeight() == otherStyle.getHeight())
                & (DEFAULT_STYLE.getHorizontalTextPosition() == otherStyle.getHorizontalTextPosition()) & equalValues(DEFAULT_STYLE.getIcon(), otherStyle.getIcon(), false)
                & equalValues(DEFAULT_STYLE.getFillPaint(), otherStyle.getFillPaint(), false) & (DEFAULT_STYLE.getVerticalTextPosition() == otherStyle.getVerticalTextPosition()) & equalValues(DEFAULT_STYLE.getInsets(), otherStyle.getInsets(), false)
                & equalValues(DEFAULT_STYLE.getLabelModel(), otherStyle.getLabelModel(), true) & equalValues(DEFAULT_STYLE.getUserData(), otherStyle.getUserData(), false)
                & equalValues(DEFAULT_STYLE.getConfiguration(), otherStyle.getConfiguration(), false) & (DEFAULT_STYLE.getModelType() == otherStyle.getModelType())
                & equalValues(DEFAULT_STYLE.getPlacementModel(), otherStyle.getPlacementModel(), true) & (DEFAULT_STYLE.getContentWidth() == otherStyle.getContentWidth())
                & (DEFAULT_STYLE.getContentHeight() == otherStyle.getContentHeight()) & (DEFAULT_STYLE.getPosition() == otherStyle.getPosition()) & (DEFAULT_STYLE.getOffsetY() == otherStyle.getOffsetY())
                & equalValues(DEFAULT_STYLE.getLineStroke(), otherStyle.getLineStroke(), false) & equalValues(DEFAULT_STYLE.getBorderColor(), otherStyle.getBorderColor(), false)
                & equalValues(DEFAULT_STYLE.getTextLayout(), otherStyle.getTextLayout(), false) & equalValues(DEFAULT_STYLE.getPainter(), otherStyle.getPainter(), true)
                & (DEFAULT_STYLE.getFillMode() == otherStyle.getFillMode()) & (DEFAULT_STYLE.getWidth() == otherStyle.getWidth());
    }

    /**
     * With ignoreClass set, the classes of a and b are compared instead of the values. Two nulls
     * are equal, null against non-null is not, and otherwise a.equals(b) decides.
     */
    private static boolean equalValues(Object a, Object b, final boolean ignoreClass) {
        if (ignoreClass) {
            a = (a != null) ? a.getClass() : a;
            b = (b != null) ? b.getClass() : b;
        }
        if (a == b) {
            return true;
        }
        if (a == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * A point is inside when the delegate's hit test says so. For a delegate without a hit test,
     * the point is inside when it lies in the node bounds, edges included. Failing both, the
     * node's label decides if the node has any labels.
     */
    public boolean containsPoint(final AbstractNodeRealizer context, final double x, final double y) {
        boolean result = false;
        if (delegate instanceof GenericNodeRealizer2.PointHitTester) {
            result = ((GenericNodeRealizer2.PointHitTester) delegate).containsPoint(context, x, y);
            if (result) {
                return true;
            }
        } else if (x >= context.getX() && x <= context.getX() + context.getWidth()) {
            if (y >= context.getY() && y <= context.getY() + context.getHeight()) {
                return true;
            }
        }

        // This always holds here, because every true result has already returned.
        if (!result) {

            if (context.labelCount() > 0) {
                result |= context.getLabel().contains(x, y);
            }
        }
        return result;
    }
}
