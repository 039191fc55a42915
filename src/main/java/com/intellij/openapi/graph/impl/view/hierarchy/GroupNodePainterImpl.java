/*
 * Adapts a NodePainter to GroupNodePainter, painting, hit-testing and finding editors for a group
 * realizer by unwrapping the realizer to AbstractNodeRealizer, the view to CanvasView and the hit
 * info to HitInfoDelegate. Several API names map onto differently named delegate members: the
 * closed and open group icons use the normal and selected icons, the depth fill flag uses the
 * enabled flag, inner graph display uses the outlined flag, and contains uses containsPoint. All
 * of these settings are kept only in the delegate.
 */
package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.NodePainter;
import app.navigation.AbstractNodeRealizer;
import app.navigation.CanvasView;
import app.navigation.HitInfoDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MouseInputEditor;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.GroupNodePainter;

import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * Painter adapter over NodePainter; realizer, view and hit info are unwrapped before each call.
 */
public class GroupNodePainterImpl extends GraphBase implements GroupNodePainter {
    private final NodePainter delegate;


    public GroupNodePainterImpl(NodePainter delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public void paint(NodeRealizer nodeRealizer, Graphics2D graphics2D) {
        // Graphics2D is a plain AWT object and is passed through as given; only the realizer is
        // unwrapped.
        delegate.paint((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class), graphics2D);
    }

    public void paintSloppy(NodeRealizer nodeRealizer, Graphics2D graphics2D) {
        delegate.paintSloppy((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class), graphics2D);
    }

    public Icon getClosedGroupIcon() {
        // The closed group icon is stored in the delegate's normal icon, so the getter and setter
        // must both use the normal pair for a set value to read back.
        return delegate.getNormalIcon();
    }

    public void setClosedGroupIcon(Icon normalIcon) {
        delegate.setNormalIcon(normalIcon);
    }

    public Icon getOpenGroupIcon() {
        // The open group icon is stored in the delegate's selected icon, mirroring the closed and
        // normal pairing above.
        return delegate.getSelectedIcon();
    }

    public void setOpenGroupIcon(Icon selectedIcon) {
        delegate.setSelectedIcon(selectedIcon);
    }

    public void setGroupDepthFillColorEnabled(boolean b) {
        // The depth fill setting is stored through setEnabled, and isGroupDepthFillColorEnabled
        // reads it back through isEnabled.
        delegate.setEnabled(b);
    }

    public boolean isGroupDepthFillColorEnabled() {
        return delegate.isEnabled();
    }

    public boolean isInnerGraphDisplayEnabled() {
        // Inner graph display maps onto the outlined flag in both directions.
        return delegate.isOutlined();
    }

    public void setInnerGraphDisplayEnabled(boolean b) {
        delegate.setOutlined(b);
    }

    public MouseInputEditor findMouseInputEditor(NodeRealizer nodeRealizer, Graph2DView graph2DView, double x, double y, HitInfo hitInfo) {
        // The coordinates reach the delegate unchanged, and the editor it returns is wrapped as a
        // MouseInputEditor.
        return (MouseInputEditor) GraphBase.wrap(delegate.findMouseInputEditor((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class),
                                                            (CanvasView) GraphBase.unwrap(graph2DView, CanvasView.class),
                                                            x,
                                                            y,
                                                            (HitInfoDelegate) GraphBase.unwrap(hitInfo, HitInfoDelegate.class)),
                                                 MouseInputEditor.class);
    }

    public void initialize(NodeRealizer nodeRealizer) {
        delegate.initialize((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    public boolean contains(NodeRealizer nodeRealizer, double x, double y) {
        // contains is routed to containsPoint with the realizer unwrapped and the coordinates
        // unchanged.
        return delegate.containsPoint((AbstractNodeRealizer) GraphBase.unwrap(nodeRealizer, AbstractNodeRealizer.class), x, y);
    }
}
