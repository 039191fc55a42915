/*
 * Wraps a PartitionCellId2 so cell ids can be compared and hashed. Equality and the hash code both
 * come from the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.data.binding.PartitionCellId2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.hierarchic.incremental.PartitionCellId;

public class PartitionCellIdImpl extends GraphBase implements PartitionCellId {
  private final PartitionCellId2 delegate;

  public PartitionCellIdImpl(final PartitionCellId2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public boolean equals(Object id) {
    // The argument is unwrapped before the delegate compares. Because hashCode also comes from the
    // delegate, ids used as map keys follow the delegate's notion of equality.
    return this.delegate.equals((Object) GraphBase.unwrap(id, Object.class));
  }

  @Override
  public int hashCode() {
    return this.delegate.hashCode();
  }
}
