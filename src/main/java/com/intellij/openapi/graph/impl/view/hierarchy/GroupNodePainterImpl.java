package com.intellij.openapi.graph.impl.view.hierarchy;

import app.diagram.view.h;
import app.navigation.ed;
import app.navigation.pc;
import app.navigation.qf;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.HitInfo;
import com.intellij.openapi.graph.view.MouseInputEditor;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.hierarchy.GroupNodePainter;

import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * Painter adapter over h; realizer, view and hit info are unwrapped before each call.
 */
public class GroupNodePainterImpl extends GraphBase implements GroupNodePainter {
    private final h delegate;


    public GroupNodePainterImpl(h delegate) {
      super(delegate);
        this.delegate = delegate;
    }

    public void paint(NodeRealizer nodeRealizer, Graphics2D graphics2D) {
        delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class), graphics2D);
    }

    /**
     * Sloppy painting uses delegate method b, distinct from the full paint in a.
     */
    public void paintSloppy(NodeRealizer nodeRealizer, Graphics2D graphics2D) {
        delegate.b((ed) GraphBase.unwrap(nodeRealizer, ed.class), graphics2D);
    }

    public Icon getClosedGroupIcon() {
        return delegate.a();
    }

    /**
     * The icon parameter names say normal and selected, but they set the closed and open icons
     * respectively.
     */
    public void setClosedGroupIcon(Icon normalIcon) {
        delegate.a(normalIcon);
    }

    public Icon getOpenGroupIcon() {
        return delegate.b();
    }

    public void setOpenGroupIcon(Icon selectedIcon) {
        delegate.b(selectedIcon);
    }

    public void setGroupDepthFillColorEnabled(boolean b) {
        delegate.a(b);
    }

    public boolean isGroupDepthFillColorEnabled() {
        return delegate.c();
    }

    public boolean isInnerGraphDisplayEnabled() {
        return delegate.d();
    }

    public void setInnerGraphDisplayEnabled(boolean b) {
        delegate.b(b);
    }

    /**
     * The coordinates go to the delegate unchanged along with the unwrapped view and hit info; the
     * result is wrapped as a MouseInputEditor.
     */
    public MouseInputEditor findMouseInputEditor(NodeRealizer nodeRealizer, Graph2DView graph2DView, double x, double y, HitInfo hitInfo) {
        return (MouseInputEditor) GraphBase.wrap(delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class),
                                                            (qf) GraphBase.unwrap(graph2DView, qf.class),
                                                            x,
                                                            y,
                                                            (pc) GraphBase.unwrap(hitInfo, pc.class)),
                                                 MouseInputEditor.class);
    }

    public void initialize(NodeRealizer nodeRealizer) {
        delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class));
    }

    public boolean contains(NodeRealizer nodeRealizer, double x, double y) {
        return delegate.a((ed) GraphBase.unwrap(nodeRealizer, ed.class), x, y);
    }
}
