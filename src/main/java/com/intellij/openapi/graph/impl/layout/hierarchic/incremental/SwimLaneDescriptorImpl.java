/*
 * Presents a SwimLaneDescriptor backed by a SwimLaneDescriptorBinding. It forwards lane settings
 * such as tightness, minimum width, insets, index fixing and the ordering comparator, and reads
 * back the lane position, width and index the binding computes. Object-valued members cross the
 * boundary through GraphBase: the client object is unwrapped on set and wrapped on get, and
 * compareTo unwraps the other operand.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import engine.layout.hierarchic.incremental.SwimLaneDescriptorBinding;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.hierarchic.incremental.SwimLaneDescriptor;

import java.util.Comparator;

public class SwimLaneDescriptorImpl extends GraphBase implements SwimLaneDescriptor
{
  private final SwimLaneDescriptorBinding delegate;

  public SwimLaneDescriptorImpl(final SwimLaneDescriptorBinding delegate)
  {
    super(delegate);
    this.delegate = delegate;
  }

  public boolean isIndexFixed()
  {
    return delegate.isIndexFixed();
  }

  public void setIndexFixed(final boolean indexFixed)
  {
    delegate.setIndexFixed(indexFixed);
  }

  public void setClientObject(final Object clientObject)
  {
    // Unwrapped with java.lang.Object as the target type, so any object is accepted.
    // getClientObject applies the matching wrap on the way back.
    delegate.setClientObject((java.lang.Object)GraphBase.unwrap(clientObject,java.lang.Object.class));
  }

  public Object getClientObject()
  {
    return GraphBase.wrap(delegate.getClientObject(),java.lang.Object.class);
  }

  public void setLaneTightness(final double laneTightness)
  {
    delegate.setLaneTightness(laneTightness);
  }

  public double getLaneTightness()
  {
    return delegate.getLaneTightness();
  }

  public void setComparator(final Comparator comparator)
  {
    // Unlike the client object, the comparator is passed without unwrap, so the binding receives
    // the caller's own reference.
    delegate.setComparator(comparator);
  }

  public Comparator getComparator()
  {
    return delegate.getComparator();
  }

  public double getMinimumLaneWidth()
  {
    return delegate.getMinimumLaneWidth();
  }

  public void setMinimumLaneWidth(final double minimumLaneWidth)
  {
    delegate.setMinimumLaneWidth(minimumLaneWidth);
  }

  public double getLeftLaneInset()
  {
    return delegate.getLeftLaneInset();
  }

  public double getRightLaneInset()
  {
    return delegate.getRightLaneInset();
  }

  public void setLeftLaneInset(final double inset)
  {
    delegate.setLeftLaneInset(inset);
  }

  public void setRightLaneInset(final double inset)
  {
    delegate.setRightLaneInset(inset);
  }

  /**
   * The computed position, width and index are read from the binding on each call; this wrapper
   * caches none of them.
   */
  public double getComputedLanePosition()
  {
    return delegate.getComputedLanePosition();
  }

  public double getComputedLaneWidth()
  {
    return delegate.getComputedLaneWidth();
  }

  public int getComputedLaneIndex()
  {
    return delegate.getComputedLaneIndex();
  }

  public int compareTo(final Object other)
  {
    // The operand goes through GraphBase.unwrap before the binding compares it, and the resulting
    // sign is returned unchanged.
    return delegate.compareTo((java.lang.Object)GraphBase.unwrap(other,java.lang.Object.class));
  }
}
