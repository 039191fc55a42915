/*
 * Exposes a RowDescriptor2 as a RowDescriptor. Index, minimum height, top and bottom insets,
 * tightness and the index-fixed flag can be read, and all of these except the index can also be
 * set. Computed height and position are read-only, and every value lives in the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.data.binding.RowDescriptor2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.hierarchic.incremental.RowDescriptor;

public class RowDescriptorImpl extends GraphBase implements RowDescriptor {
  private final RowDescriptor2 delegate;

  public RowDescriptorImpl(final RowDescriptor2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public int getIndex() {
    return this.delegate.index();
  }

  /**
   * The other object is unwrapped, and the delegate's compareTo then decides the sign of the
   * result.
   */
  public int compareTo(Object od2) {
    return this.delegate.compareTo((Object) GraphBase.unwrap(od2, Object.class));
  }

  public double getMinimumHeight() {
    return this.delegate.minimumHeight();
  }

  public void setMinimumHeight(double minimumHeight) {
    this.delegate.setMinimumHeight(minimumHeight);
  }

  public double getTopInset() {
    return this.delegate.topInset();
  }

  public void setTopInset(double insetTop) {
    this.delegate.setTopInset(insetTop);
  }

  public double getBottomInset() {
    return this.delegate.bottomInset();
  }

  public void setBottomInset(double insetBottom) {
    this.delegate.setBottomInset(insetBottom);
  }

  /**
   * Computed values have no setters and can only be read back from the delegate.
   */
  public double getComputedHeight() {
    return this.delegate.computedHeight();
  }

  public double getComputedPosition() {
    return this.delegate.computedPosition();
  }

  public double getTightness() {
    return this.delegate.tightness();
  }

  public void setTightness(double tightness) {
    this.delegate.setTightness(tightness);
  }

  public boolean isIndexFixed() {
    return this.delegate.indexFixed();
  }

  public void setIndexFixed(boolean indexFixed) {
    this.delegate.setIndexFixed(indexFixed);
  }
}
