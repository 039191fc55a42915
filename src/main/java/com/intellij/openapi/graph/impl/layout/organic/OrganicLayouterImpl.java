/*
 * Adapts a CoreOrganicLayouter to the public OrganicLayouter interface as a multi-stage layouter,
 * sending every getter and setter to the delegate. Numeric and byte settings such as repulsion,
 * attraction, temperatures, gravity, sphere of action, initial placement and group node policy
 * pass through without conversion. The group bounds calculator is unwrapped on set and wrapped on
 * get. The core stage is reached through canLayoutCore and doLayoutCore, which convert the graph
 * to LayoutGraph2.
 */
package com.intellij.openapi.graph.impl.layout.organic;

import app.layout.LayoutGraph2;
import app.layout.bends.CoreOrganicLayouter;
import app.layout.grouping.CoreGroupBoundsCalculator;

import com.intellij.openapi.graph.impl.layout.CanonicMultiStageLayouterImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.grouping.GroupBoundsCalculator;
import com.intellij.openapi.graph.layout.organic.OrganicLayouter;

public class OrganicLayouterImpl extends CanonicMultiStageLayouterImpl implements OrganicLayouter
{
  /**
   * Typed alias of the delegate that is also given to the superclass, used for the
   * organic-specific calls.
   */
  private final CoreOrganicLayouter delegate;

  public OrganicLayouterImpl(final CoreOrganicLayouter delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public int getRepulsion()
  {
    return delegate.getRepulsion();
  }

  public void setRepulsion(int value)
  {
    delegate.setRepulsion(value);
  }

  public int getAttraction()
  {
    return delegate.getAttraction();
  }

  public void setAttraction(int value)
  {
    delegate.setAttraction(value);
  }

  public GroupBoundsCalculator getGroupBoundsCalculator()
  {
    return (GroupBoundsCalculator) wrap(delegate.getGroupBoundsCalculator(), GroupBoundsCalculator.class);
  }

  public void setGroupBoundsCalculator(GroupBoundsCalculator value)
  {
    // The value is converted to CoreGroupBoundsCalculator; an object that unwrap cannot map to
    // that type makes the cast throw ClassCastException.
    delegate.setGroupBoundsCalculator((CoreGroupBoundsCalculator)unwrap(value, CoreGroupBoundsCalculator.class));
  }

  public double getGroupNodeCompactness()
  {
    return delegate.getGroupNodeCompactness();
  }

  public void setGroupNodeCompactness(double value)
  {
    delegate.setGroupNodeCompactness(value);
  }

  public byte getGroupNodePolicy()
  {
    // Group node policy, sphere of action and initial placement are all raw byte codes passed
    // through as is; the delegate defines which codes are valid.
    return delegate.getGroupNodePolicy();
  }

  public void setGroupNodePolicy(byte value)
  {
    delegate.setGroupNodePolicy(value);
  }

  public double getInitialTemperature()
  {
    return delegate.getInitialTemperature();
  }

  public void setInitialTemperature(double value)
  {
    // Initial and final temperature are doubles here, unlike the int initial temperature on
    // GRIPImpl, and each goes to the delegate unchanged.
    delegate.setInitialTemperature(value);
  }

  public double getFinalTemperature()
  {
    return delegate.getFinalTemperature();
  }

  public void setFinalTemperature(double value)
  {
    delegate.setFinalTemperature(value);
  }

  public void setActivateDeterministicMode(boolean activate)
  {
    delegate.setActivateDeterministicMode(activate);
  }

  public boolean getActivateDeterministicMode()
  {
    return delegate.getActivateDeterministicMode();
  }

  public void setActivateTreeBeautifier(boolean activate)
  {
    delegate.setActivateTreeBeautifier(activate);
  }

  public boolean getActivateTreeBeautifier()
  {
    return delegate.getActivateTreeBeautifier();
  }

  public void setGravityFactor(double factor)
  {
    delegate.setGravityFactor(factor);
  }

  public double getGravityFactor()
  {
    return delegate.getGravityFactor();
  }

  public void setSphereOfAction(byte bias)
  {
    delegate.setSphereOfAction(bias);
  }

  public byte getSphereOfAction()
  {
    return delegate.getSphereOfAction();
  }

  public void setInitialPlacement(byte bias)
  {
    delegate.setInitialPlacement(bias);
  }

  public byte getInitialPlacement()
  {
    return delegate.getInitialPlacement();
  }

  public void setMaximumDuration(long millis)
  {
    // The value is forwarded without checks, so zero or negative durations reach the delegate as
    // given.
    delegate.setMaximumDuration(millis);
  }

  public long getMaximumDuration()
  {
    return delegate.getMaximumDuration();
  }

  public void setIterationFactor(double factor)
  {
    delegate.setIterationFactor(factor);
  }

  public double getIterationFactor()
  {
    return delegate.getIterationFactor();
  }

  public void setPreferredEdgeLength(int length)
  {
    // This setter takes an int edge length, whereas the interactive layouter's equivalent takes a
    // double.
    delegate.setPreferredEdgeLength(length);
  }

  public int getPreferredEdgeLength()
  {
    return delegate.getPreferredEdgeLength();
  }

  public void setObeyNodeSize(boolean obeyNodeSize)
  {
    delegate.setObeyNodeSize(obeyNodeSize);
  }

  public boolean getObeyNodeSize()
  {
    return delegate.getObeyNodeSize();
  }

  public boolean canLayoutCore(LayoutGraph graph)
  {
    return delegate.canLayoutCore((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void doLayoutCore(LayoutGraph graph)
  {
    // Runs only the core stage on the unwrapped graph; the staged entry points are inherited from
    // the superclass.
    delegate.doLayoutCore((LayoutGraph2)unwrap(graph, LayoutGraph2.class));
  }

  public void dispose()
  {
    // Forwarded to the delegate; the final field still refers to it afterwards, so later calls on
    // this wrapper reach the same object.
    delegate.dispose();
  }
}
