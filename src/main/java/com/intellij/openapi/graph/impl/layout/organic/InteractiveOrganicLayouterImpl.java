/*
 * Presents a CoreInteractiveOrganicLayouter through the public InteractiveOrganicLayouter
 * interface, forwarding each call to the delegate. Per-node and per-edge setters unwrap Node and
 * Edge into Node2 and Edge2, so the delegate records values against core objects. getCenter wraps
 * the core point back into a YPoint. startLayout hands back the delegate's Thread, and the control
 * calls such as stop, stopAndWait, wakeUp and the commit methods all act on that same delegate.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import api.Edge2;
import api.Node2;
import app.layout.LayoutGraph2;
import app.layout.bends.CoreInteractiveOrganicLayouter;
import app.layout.bends.CoreOutputRestriction;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.organic.InteractiveOrganicLayouter;
import com.intellij.openapi.graph.layout.organic.OutputRestriction;

public class InteractiveOrganicLayouterImpl extends GraphBase implements InteractiveOrganicLayouter
{
  private final CoreInteractiveOrganicLayouter delegate;

  public InteractiveOrganicLayouterImpl(final CoreInteractiveOrganicLayouter delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public void enableOnlyCore()
  {
    delegate.enableOnlyCore();
  }

  public boolean isAutomaticStructureUpdateEnabled()
  {
    return delegate.isAutomaticStructureUpdateEnabled();
  }

  public void setAutomaticStructureUpdateEnabled(boolean enabled)
  {
    delegate.setAutomaticStructureUpdateEnabled(enabled);
  }

  public boolean canLayout(LayoutGraph graph)
  {
    return delegate.canLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void doLayout(LayoutGraph graph)
  {
    delegate.doLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public Thread startLayout(LayoutGraph graph)
  {
    // Unlike doLayout, this returns the Thread created by the delegate unchanged, so the caller
    // can join or inspect it.
    return delegate.startLayout((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void commitPositions()
  {
    delegate.commitPositions();
  }

  public double commitPositionsSmoothly(double lambda, double max)
  {
    // Both lambda and max go to the delegate unchanged, and its double result is returned as is;
    // this wrapper adds no interpolation of its own.
    return delegate.commitPositionsSmoothly(lambda, max);
  }

  public void wakeUp()
  {
    delegate.wakeUp();
  }

  public long getLastWakeupTime()
  {
    return delegate.getLastWakeupTime();
  }

  public void addStructureUpdate(Runnable r)
  {
    // The Runnable is a plain Java type, so it is handed to the delegate without any conversion.
    delegate.addStructureUpdate(r);
  }

  public void stop()
  {
    delegate.stop();
  }

  public boolean isStopped()
  {
    return delegate.isStopped();
  }

  public boolean isSleeping()
  {
    return delegate.isSleeping();
  }

  public boolean isRunning()
  {
    return delegate.isRunning();
  }

  public double getWorkingRatio()
  {
    return delegate.getWorkingRatio();
  }

  public void setWorkingRatio(double ratio)
  {
    delegate.setWorkingRatio(ratio);
  }

  public void setPreferredEdgeLength(double len)
  {
    delegate.setPreferredEdgeLength(len);
  }

  public void setPreferredNodeDistance(double len)
  {
    delegate.setPreferredNodeDistance(len);
  }

  public void setPreferredEdgeLength(Edge e, double len)
  {
    // Overload of the global edge-length setter: the Edge is unwrapped to Edge2 so the length is
    // recorded against that core edge.
    delegate.setPreferredEdgeLength((Edge2)unwrap(e, Edge2.class), len);
  }

  public void setInertia(Node node, double inertia)
  {
    delegate.setInertia((Node2)unwrap(node, Node2.class), inertia);
  }

  public void setCenter(Node node, double x, double y)
  {
    // The center can be set as a pair here or per axis through setCenterX and setCenterY; all
    // three forward with the node unwrapped to Node2.
    delegate.setCenter((Node2)unwrap(node, Node2.class), x, y);
  }

  public void setRadius(Node node, double radius)
  {
    delegate.setRadius((Node2)unwrap(node, Node2.class), radius);
  }

  public void setStress(Node node, double stress)
  {
    delegate.setStress((Node2)unwrap(node, Node2.class), stress);
  }

  public double getStress(Node node)
  {
    return delegate.getStress((Node2)unwrap(node, Node2.class));
  }

  public void setCenterX(Node node, double x)
  {
    delegate.setCenterX((Node2)unwrap(node, Node2.class), x);
  }

  public void setCenterY(Node node, double y)
  {
    delegate.setCenterY((Node2)unwrap(node, Node2.class), y);
  }

  public YPoint getCenter(Node node)
  {
    // The core point for the unwrapped node is wrapped into a YPoint, while getCenterX and
    // getCenterY return raw doubles without wrapping.
    return (YPoint) wrap(delegate.getCenter((Node2)unwrap(node, Node2.class)), YPoint.class);
  }

  public double getCenterX(Node node)
  {
    return delegate.getCenterX((Node2)unwrap(node, Node2.class));
  }

  public double getCenterY(Node node)
  {
    return delegate.getCenterY((Node2)unwrap(node, Node2.class));
  }

  public void setMaxTime(long maxTime)
  {
    // Forwarded unchecked, together with setQuality; getMaxTime and getQuality read the stored
    // values back from the delegate.
    delegate.setMaxTime(maxTime);
  }

  public void setQuality(double quality)
  {
    delegate.setQuality(quality);
  }

  public long getMaxTime()
  {
    return delegate.getMaxTime();
  }

  public double getQuality()
  {
    return delegate.getQuality();
  }

  public void syncStructure()
  {
    delegate.syncStructure();
  }

  public void setOutputRestriction(OutputRestriction outputRestriction)
  {
    // Converted to CoreOutputRestriction before the delegate stores it; getOutputRestriction wraps
    // the stored core value back into the public type.
    delegate.setOutputRestriction((CoreOutputRestriction)unwrap(outputRestriction, CoreOutputRestriction.class));
  }

  public OutputRestriction getOutputRestriction()
  {
    return (OutputRestriction) wrap(delegate.getOutputRestriction(), OutputRestriction.class);
  }

  public void stopAndWait()
  {
    delegate.stopAndWait();
  }
}
