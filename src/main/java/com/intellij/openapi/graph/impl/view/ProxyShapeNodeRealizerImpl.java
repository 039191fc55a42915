/*
 * Adapts a proxy shape node realizer delegate to the graph view ProxyShapeNodeRealizer interface.
 * Beyond the shape operations inherited from ShapeNodeRealizerImpl, it manages a list of node
 * realizers through add, remove, count and indexed get and set, plus the realizer returned by
 * getRealizerDelegate. Every overridden geometry, label, paint and serialization method calls the
 * typed delegate directly rather than the inherited implementation. Graph API types are unwrapped
 * to delegate types on the way in and wrapped on the way out, while AWT objects and primitives
 * pass through unchanged.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.AbstractNodeRealizer;
import app.navigation.LineStyle;
import app.navigation.NodeLabel2;
import app.navigation.ShapeNodeRealizerDelegate;

import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.view.LineType;
import com.intellij.openapi.graph.view.MouseInputEditorProvider;
import com.intellij.openapi.graph.view.NodeLabel;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ProxyShapeNodeRealizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ProxyShapeNodeRealizerImpl extends ShapeNodeRealizerImpl implements ProxyShapeNodeRealizer
{

    public ProxyShapeNodeRealizerImpl(final ShapeNodeRealizerDelegate d)
    {
        super(d);
        // Assigned only after super(d) returns, so this field is still null while the superclass
        // constructor runs.
        _delegee = d;
    }

    @Override
    public NodeRealizer createCopy(final NodeRealizer nodeRealizer2)
    {
        // The argument is unwrapped to AbstractNodeRealizer for the delegate, and the delegate's
        // copy is wrapped back as a NodeRealizer, so the caller receives the API type, not the raw
        // delegate copy.
        return (NodeRealizer) wrap(_delegee.createCopy((AbstractNodeRealizer) unwrap(nodeRealizer2, AbstractNodeRealizer.class)), NodeRealizer.class);
    }

    public void addRealizer(final NodeRealizer nodeRealizer2)
    {
        // Adds to the delegate's realizer list; whether duplicates are accepted is decided there,
        // since the unwrapped realizer is passed straight through.
        _delegee.addRealizer((AbstractNodeRealizer) unwrap(nodeRealizer2, AbstractNodeRealizer.class));
    }

    public void removeRealizer(final NodeRealizer nodeRealizer2)
    {
        _delegee.removeRealizer((AbstractNodeRealizer) unwrap(nodeRealizer2, AbstractNodeRealizer.class));
    }

    public int realizerCount()
    {
        // The count comes straight from the delegate, so it reflects every add and remove made on
        // that delegate.
        return _delegee.realizerCount();
    }

    public NodeRealizer getRealizer(final int i)
    {
        // The index is not checked here, so out-of-range handling belongs to the delegate; the
        // realizer found is wrapped before it is returned.
        return (NodeRealizer) wrap(_delegee.getRealizer(i), NodeRealizer.class);
    }

    public void setRealizer(final int i,
                            final NodeRealizer nodeRealizer2)
    {
        // Replaces the entry at index i with the unwrapped realizer; as in getRealizer, the index
        // is passed on unchecked.
        _delegee.setRealizer(i, (AbstractNodeRealizer) unwrap(nodeRealizer2, AbstractNodeRealizer.class));
    }

    public NodeRealizer getRealizerDelegate()
    {
        // Wraps the delegate's designated realizer as a NodeRealizer; setRealizerDelegate below
        // sets it from an unwrapped API realizer.
        return (NodeRealizer) wrap(_delegee.getRealizerDelegate(), NodeRealizer.class);
    }

    public void setRealizerDelegate(final NodeRealizer nodeRealizer)
    {
        _delegee.setRealizerDelegate((AbstractNodeRealizer) unwrap(nodeRealizer, AbstractNodeRealizer.class));
    }

    @Override
    public void setFillColor(final Color color)
    {
        // The colour, transparency and shape accessors that follow pass AWT Color objects and
        // primitives through unchanged, with no wrapping.
        _delegee.setFillColor(color);
    }

    @Override
    public Color getFillColor()
    {
        return _delegee.getFillColor();
    }

    @Override
    public void setFillColor2(final Color color)
    {
        _delegee.setFillColor2(color);
    }

    @Override
    public Color getFillColor2()
    {
        return _delegee.getFillColor2();
    }

    @Override
    public void setLineColor(final Color color)
    {
        _delegee.setLineColor(color);
    }

    @Override
    public Color getLineColor()
    {
        return _delegee.getLineColor();
    }

    @Override
    public void setLineType(final LineType lineType)
    {
        // LineType is unwrapped to the delegate's LineStyle here, and getLineType wraps the stored
        // style back, so the conversion runs in both directions.
        _delegee.setLineType((LineStyle) unwrap(lineType, LineStyle.class));
    }

    @Override
    public LineType getLineType()
    {
        return (LineType) wrap(_delegee.getLineType(), LineType.class);
    }

    @Override
    public void setTransparent(final boolean b)
    {
        _delegee.setTransparent(b);
    }

    @Override
    public boolean isTransparent()
    {
        return _delegee.isTransparent();
    }

    @Override
    public void setShapeType(final byte b)
    {
        // The shape type byte is passed through uninterpreted; which values are valid is up to the
        // delegate.
        _delegee.setShapeType(b);
    }

    @Override
    public byte getShapeType()
    {
        return _delegee.getShapeType();
    }

    @Override
    public void setLabelText(final String str)
    {
        _delegee.setLabelText(str);
    }

    @Override
    public String getLabelText()
    {
        return _delegee.getLabelText();
    }

    @Override
    public NodeLabel createNodeLabel()
    {
        // The label is created by the delegate and wrapped, so it can be handed back to setLabel
        // or addLabel, which unwrap it to NodeLabel2 again.
        return (NodeLabel) wrap(_delegee.createNodeLabel(), NodeLabel.class);
    }

    @Override
    public void setLabel(final NodeLabel label)
    {
        _delegee.setLabel((NodeLabel2) unwrap(label, NodeLabel2.class));
    }

    @Override
    public void addLabel(final NodeLabel label)
    {
        _delegee.addLabel((NodeLabel2) unwrap(label, NodeLabel2.class));
    }

    @Override
    public void removeLabel(final NodeLabel label)
    {
        _delegee.removeLabel((NodeLabel2) unwrap(label, NodeLabel2.class));
    }

    @Override
    public NodeLabel getLabel()
    {
        return (NodeLabel) wrap(_delegee.getLabel(), NodeLabel.class);
    }

    @Override
    public NodeLabel getLabel(final int i)
    {
        // Label indices are passed through unchecked, like realizer indices; labelCount gives the
        // delegate's current number of labels.
        return (NodeLabel) wrap(_delegee.getLabel(i), NodeLabel.class);
    }

    @Override
    public int labelCount()
    {
        return _delegee.labelCount();
    }

    @Override
    public double getCenterX()
    {
        return _delegee.getCenterX();
    }

    @Override
    public double getCenterY()
    {
        return _delegee.getCenterY();
    }

    @Override
    public void setCenter(final double d,
                          final double d1)
    {
        // The center, location, size and frame setters all forward their values unchanged to the
        // delegate, which holds the node's geometry.
        _delegee.setCenter(d, d1);
    }

    @Override
    public void setCenterX(final double d)
    {
        _delegee.setCenterX(d);
    }

    @Override
    public void setCenterY(final double d)
    {
        _delegee.setCenterY(d);
    }

    @Override
    public double getX()
    {
        return _delegee.getX();
    }

    @Override
    public double getY()
    {
        return _delegee.getY();
    }

    @Override
    public void setLocation(final double d,
                            final double d1)
    {
        _delegee.setLocation(d, d1);
    }

    @Override
    public void setX(final double d)
    {
        _delegee.setX(d);
    }

    @Override
    public void setY(final double d)
    {
        _delegee.setY(d);
    }

    @Override
    public void moveBy(final double d,
                       final double d1)
    {
        _delegee.moveBy(d, d1);
    }

    @Override
    public double getWidth()
    {
        return _delegee.getWidth();
    }

    @Override
    public double getHeight()
    {
        return _delegee.getHeight();
    }

    @Override
    public void setFrame(final double d,
                         final double d1,
                         final double d2,
                         final double d3)
    {
        // Each of the two setFrame overloads, four doubles or a Rectangle2D, goes to the matching
        // delegate overload.
        _delegee.setFrame(d, d1, d2, d3);
    }

    @Override
    public void setFrame(final Rectangle2D rectangle)
    {
        _delegee.setFrame(rectangle);
    }

    @Override
    public void setSize(final double d,
                        final double d1)
    {
        _delegee.setSize(d, d1);
    }

    @Override
    public void setWidth(final double d)
    {
        _delegee.setWidth(d);
    }

    @Override
    public void setHeight(final double d)
    {
        _delegee.setHeight(d);
    }

    @Override
    public void setVisible(final boolean b)
    {
        _delegee.setVisible(b);
    }

    @Override
    public boolean isVisible()
    {
        return _delegee.isVisible();
    }

    @Override
    public void setLayer(final byte b)
    {
        _delegee.setLayer(b);
    }

    @Override
    public byte getLayer()
    {
        return _delegee.getLayer();
    }

    @Override
    public void setLayer(final byte b,
                         final boolean b1)
    {
        // The two-argument form passes the boolean along with the layer byte; its meaning is the
        // delegate's.
        _delegee.setLayer(b, b1);
    }

    @Override
    public void setSelected(final boolean b)
    {
        _delegee.setSelected(b);
    }

    @Override
    public boolean isSelected()
    {
        return _delegee.isSelected();
    }

    @Override
    public Rectangle2D.Double getBoundingBox()
    {
        // The delegate's Rectangle2D.Double is returned directly, without wrapping, since it is
        // already an AWT type.
        return _delegee.getBoundingBox();
    }

    @Override
    public byte hotSpotHit(final double d,
                           final double d1)
    {
        return _delegee.hotSpotHit(d, d1);
    }

    @Override
    public boolean findBBIntersection(final double d,
                                      final double d1,
                                      final double d2,
                                      final double d3,
                                      final Point2D out)
    {
        // The caller's Point2D out is handed over as is, so anything the delegate stores in it
        // reaches the caller; the boolean result is the delegate's.
        return _delegee.findBBIntersection(d, d1, d2, d3, out);
    }

    @Override
    public boolean findIntersection(final double d,
                                    final double d1,
                                    final double d2,
                                    final double d3,
                                    final Point2D out)
    {
        return _delegee.findIntersection(d, d1, d2, d3, out);
    }

    @Override
    public void calcUnionRect(final Rectangle2D rectangle,
                              final byte b)
    {
        // The caller's rectangle is passed directly, so any change the delegate makes to it is
        // seen by the caller.
        _delegee.calcUnionRect(rectangle, b);
    }

    @Override
    public void calcUnionRect(final Rectangle2D rectangle)
    {
        _delegee.calcUnionRect(rectangle);
    }

    @Override
    public boolean intersects(final double d,
                              final double d1,
                              final double d2,
                              final double d3)
    {
        return _delegee.intersects(d, d1, d2, d3);
    }

    @Override
    public boolean contains(final double d,
                            final double d1)
    {
        return _delegee.contains(d, d1);
    }

    @Override
    public boolean isInBox(final double d,
                           final double d1,
                           final double d2,
                           final double d3)
    {
        return _delegee.isInBox(d, d1, d2, d3);
    }

    @Override
    public YList getPortCandidates(final double d)
    {
        // The port candidate list is wrapped as a YList on each call.
        return (YList) wrap(_delegee.getPortCandidates(d), YList.class);
    }

    @Override
    public MouseInputEditorProvider getMouseInputEditorProvider()
    {
        return (MouseInputEditorProvider) wrap(_delegee.getMouseInputEditorProvider(), MouseInputEditorProvider.class);
    }

    @Override
    public void paintHotSpots(final Graphics2D graphics2D)
    {
        _delegee.paintHotSpots(graphics2D);
    }

    @Override
    public void paintLayer(final Graphics2D graphics2D,
                           final byte b)
    {
        // Each paint method hands the Graphics2D to the delegate untouched; the layer and sloppy
        // variants differ only in which delegate method they reach.
        _delegee.paintLayer(graphics2D, b);
    }

    @Override
    public void paintLayerSloppy(final Graphics2D graphics2D,
                                 final byte b)
    {
        _delegee.paintLayerSloppy(graphics2D, b);
    }

    @Override
    public void paintSloppy(final Graphics2D graphics2D)
    {
        _delegee.paintSloppy(graphics2D);
    }

    @Override
    public void paint(final Graphics2D graphics2D)
    {
        _delegee.paint(graphics2D);
    }

    @Override
    public void paintText(final Graphics2D graphics2D)
    {
        _delegee.paintText(graphics2D);
    }

    @Override
    public void setEdgesDirty()
    {
        // Forwarded with no local bookkeeping, as the wrapper keeps no state of its own.
        _delegee.setEdgesDirty();
    }

    @Override
    public void write(final ObjectOutputStream out) throws IOException
    {
        // Serialization writes and reads only the delegate's state; the wrapper's sole field is
        // the delegate reference, so nothing else needs saving.
        _delegee.write(out);
    }

    @Override
    public void read(final ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        _delegee.read(in);
    }

    /**
     * Holds the same object passed to super, but under the concrete ShapeNodeRealizerDelegate
     * type, so methods such as addRealizer can be called without casting.
     */
    private final ShapeNodeRealizerDelegate _delegee;
}
