/*
 * Adapts a scroller delegate to the graph view Scroller interface. Callers set it up with a view
 * and start point, a direction, a speed factor and a drawable, bracket its use with init and
 * dispose, and feed it action events through actionPerformed. The view and drawable are unwrapped
 * to delegate types on the way in, and direction, start point and drawable are wrapped on the way
 * out.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.DrawableDelegate;
import app.navigation.CanvasView;
import app.navigation.ScrollerDelegate;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.geom.YVector;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.Drawable;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.Scroller;

import java.awt.event.ActionEvent;

public class ScrollerImpl extends GraphBase implements Scroller
{

    public ScrollerImpl(final ScrollerDelegate d)
    {
        super(d);
        _delegee = d;
    }

    public void reinitializeValues(final Graph2DView graph2DView,
                                   final double x,
                                   final double y)
    {
        // The Graph2DView is unwrapped to the CanvasView type the delegate works with; x and y are
        // passed unchanged.
        _delegee.reinitializeValues((CanvasView) unwrap(graph2DView, CanvasView.class), x, y);
    }

    public void setScrollSpeedFactor(final double factor)
    {
        _delegee.setScrollSpeedFactor(factor);
    }

    public double getScrollSpeedFactor()
    {
        return _delegee.getScrollSpeedFactor();
    }

    public void setDrawable(final Drawable drawable)
    {
        // The drawable is unwrapped to DrawableDelegate here, and getDrawable wraps the stored one
        // back as a Drawable.
        _delegee.setDrawable((DrawableDelegate) unwrap(drawable, DrawableDelegate.class));
    }

    public Drawable getDrawable()
    {
        return (Drawable) wrap(_delegee.getDrawable(), Drawable.class);
    }

    public void init()
    {
        _delegee.init();
    }

    public void dispose()
    {
        _delegee.dispose();
    }

    public void setDirection(final double x,
                             final double y)
    {
        _delegee.setDirection(x, y);
    }

    public void actionPerformed(final ActionEvent actionEvent)
    {
        // The event is passed through unchanged, so whatever the delegate does on each action
        // happens here too.
        _delegee.actionPerformed(actionEvent);
    }

    public YVector getScrollDirection()
    {
        // The direction and the start point are wrapped as YVector and YPoint on each call.
        return (YVector) wrap(_delegee.getScrollDirection(), YVector.class);
    }

    public YPoint getScrollStart()
    {
        return (YPoint) wrap(_delegee.getScrollStart(), YPoint.class);
    }

    private final ScrollerDelegate _delegee;
}
