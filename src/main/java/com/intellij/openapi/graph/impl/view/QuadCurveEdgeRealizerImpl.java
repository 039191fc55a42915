/*
 * Presents a quad-curve edge realizer through the graph view QuadCurveEdgeRealizer interface,
 * adding curve straightness to the EdgeRealizerImpl behaviour it inherits. Each overridden edge
 * operation calls the typed delegate directly; AWT rectangles and object streams pass through
 * untouched, and serialization writes only the delegate's state, since the wrapper keeps none of
 * its own.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.EdgeRealizer2;

import com.intellij.openapi.graph.view.Bend;
import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.QuadCurveEdgeRealizer;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Adapter over a quad-curve edge realizer. Bends and realizers are unwrapped to Bend and
 * EdgeRealizer2 on the way in and wrapped on the way out.
 */
public class QuadCurveEdgeRealizerImpl extends EdgeRealizerImpl implements QuadCurveEdgeRealizer
{

    public QuadCurveEdgeRealizerImpl(final app.navigation.QuadCurveEdgeRealizer d)
    {
        super(d);
        // Kept under its concrete quad-curve type so getQuadCurveStraightness and
        // setQuadCurveStraightness can be called without a cast.
        _delegee = d;
    }

    @Override
    public EdgeRealizer createCopy(final EdgeRealizer edgeRealizer)
    {
        return (EdgeRealizer) wrap(_delegee.createCopy((EdgeRealizer2) unwrap(edgeRealizer, EdgeRealizer2.class)), EdgeRealizer.class);
    }

    @Override
    public Bend createBend(final double x,
                           final double y,
                           final Bend preceeding,
                           final int origId)
    {
        // The preceeding bend is unwrapped before the call and the new bend wrapped after it, so
        // callers receive the API Bend type; origId is passed on unchanged.
        return (Bend) wrap(_delegee.createBend(x, y, (app.navigation.Bend) unwrap(preceeding, app.navigation.Bend.class), origId), Bend.class);
    }

    @Override
    public void reInsertBend(final Bend oldMemento,
                             final Bend newMemento,
                             final int position)
    {
        // Both mementos are unwrapped separately, and position goes to the delegate as is, with no
        // range check here.
        _delegee.reInsertBend((app.navigation.Bend) unwrap(oldMemento, app.navigation.Bend.class), (app.navigation.Bend) unwrap(newMemento, app.navigation.Bend.class), position);
    }

    @Override
    public Bend insertBend(final double x,
                           final double y)
    {
        return (Bend) wrap(_delegee.insertBend(x, y), Bend.class);
    }

    @Override
    public boolean contains(final double x,
                            final double y)
    {
        return _delegee.contains(x, y);
    }

    @Override
    public Bend removeBend(final Bend bend)
    {
        // The bend is unwrapped for removal and whatever the delegate returns is wrapped back as a
        // Bend.
        return (Bend) wrap(_delegee.removeBend((app.navigation.Bend) unwrap(bend, app.navigation.Bend.class)), Bend.class);
    }

    @Override
    public boolean intersects(final Rectangle2D rectangle)
    {
        return _delegee.intersects(rectangle);
    }

    @Override
    public void calcUnionRect(final Rectangle2D rectangle)
    {
        _delegee.calcUnionRect(rectangle);
    }

    @Override
    public void write(final ObjectOutputStream out) throws IOException
    {
        _delegee.write(out);
    }

    @Override
    public void read(final ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        _delegee.read(in);
    }

    public double getStraightness()
    {
        return _delegee.getQuadCurveStraightness();
    }

    public void setStraightness(final double straightness)
    {
        // Narrows to float, which loses precision: setting 0.1 stores about 0.10000000149, and
        // getStraightness returns that widened value; values beyond the float range become
        // infinity.
        _delegee.setQuadCurveStraightness((float) straightness);
    }

    private final app.navigation.QuadCurveEdgeRealizer _delegee;
}
