/*
 * Adapts a SequenceConstraintFactory2 to the SequenceConstraintFactory interface. Each
 * add...Constraint method unwraps its node argument, and its target where it has one, then calls
 * the delegate's matching placeNode method. getMemento wraps the delegate's memento, and dispose
 * forwards directly.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import app.layout.data.binding.SequenceConstraintFactory2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.hierarchic.incremental.SequenceConstraintFactory;

public class SequenceConstraintFactoryImpl extends GraphBase implements SequenceConstraintFactory {
  private final SequenceConstraintFactory2 delegate;

  public SequenceConstraintFactoryImpl(final SequenceConstraintFactory2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public Object getMemento() {
    return (Object) GraphBase.wrap(this.delegate.memento(), Object.class);
  }

  /**
   * Forwards with no cleanup of its own, since this class holds nothing but the delegate.
   */
  public void dispose() {
    this.delegate.dispose();
  }

  /**
   * Both objects are unwrapped with Object.class as the target type before the call. The
   * interface's longer method names map to shorter delegate names, here placeNodeBefore.
   */
  public void addPlaceNodeBeforeConstraint(Object node, Object target) {
    this.delegate.placeNodeBefore((Object) GraphBase.unwrap(node, Object.class), (Object) GraphBase.unwrap(target, Object.class));
  }

  public void addPlaceNodeAfterConstraint(Object node, Object target) {
    this.delegate.placeNodeAfter((Object) GraphBase.unwrap(node, Object.class), (Object) GraphBase.unwrap(target, Object.class));
  }

  public void addPlaceNodeAtHeadConstraint(Object node) {
    this.delegate.placeNodeAtHead((Object) GraphBase.unwrap(node, Object.class));
  }

  public void addPlaceNodeAtTailConstraint(Object node) {
    this.delegate.placeNodeAtTail((Object) GraphBase.unwrap(node, Object.class));
  }
}
