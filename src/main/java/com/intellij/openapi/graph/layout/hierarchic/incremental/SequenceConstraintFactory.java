package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * Collects constraints on the order of nodes in their layer (inner: app.layout.data.binding.SequenceConstraintFactory2).
 */
public interface SequenceConstraintFactory
{
  /**
   * The memento is typed Object; its content is not declared here.
   */
  Object getMemento();

  void dispose();

  /**
   * Node and target are typed Object, so passing the wrong kind of item compiles.
   */
  void addPlaceNodeBeforeConstraint(Object node, Object target);

  void addPlaceNodeAfterConstraint(Object node, Object target);

  void addPlaceNodeAtHeadConstraint(Object node);

  void addPlaceNodeAtTailConstraint(Object node);
}
