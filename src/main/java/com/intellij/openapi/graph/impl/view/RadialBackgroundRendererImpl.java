/*
 * Adapts a radial background renderer delegate to the graph view RadialBackgroundRenderer
 * interface. Radials given one at a time, as a Vector or as a count with a maximum, the colour
 * pair and the center node are all handed to the delegate, and paint passes it the target
 * rectangle.
 */
package com.intellij.openapi.graph.impl.view;

import api.Node2;
import app.navigation.RadialBackgroundRendererDelegate;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.view.RadialBackgroundRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

public class RadialBackgroundRendererImpl extends DefaultBackgroundRendererImpl implements RadialBackgroundRenderer
{

    public RadialBackgroundRendererImpl(final RadialBackgroundRendererDelegate d)
    {
        super(d);
        _delegee = d;
    }

    public void addRadial(final double radial)
    {
        _delegee.addRadial(radial);
    }

    public void setRadials(final Vector radialsVector)
    {
        // The Vector is passed raw and unconverted, so its elements must already be of the type
        // the delegate expects.
        _delegee.setRadials(radialsVector);
    }

    public void setRadials(final int radiusCount,
                           final int maxRadius)
    {
        _delegee.setRadials(radiusCount, maxRadius);
    }

    public void setRadialColors(final Color colorMin,
                                final Color colorMax)
    {
        _delegee.setRadialColors(colorMin, colorMax);
    }

    public void setCenterNode(final Node centerNode)
    {
        // The API node is unwrapped to Node2 before it reaches the delegate.
        _delegee.setCenterNode((Node2) unwrap(centerNode, Node2.class));
    }

    @Override
    public void paint(final Graphics2D graphics,
                      final int x,
                      final int y,
                      final int width,
                      final int height)
    {
        // Overrides the inherited paint so the typed delegate draws the given area directly.
        _delegee.paint(graphics, x, y, width, height);
    }

    private final RadialBackgroundRendererDelegate _delegee;
}
