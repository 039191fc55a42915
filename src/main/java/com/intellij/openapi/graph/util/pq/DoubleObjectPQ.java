/*
 * Declares a queue of objects ordered by double priorities, with access to and removal of the
 * minimum, priority changes, membership and size queries, removal, clearing and disposal.
 */
package com.intellij.openapi.graph.util.pq;

/**
 * A priority queue (inner: core.util.pq.DoubleObjectHeap).
 */
public interface DoubleObjectPQ
{
  void add(Object aObject, double priority);

  void decreasePriority(Object aObject, double priority);

  void increasePriority(Object aObject, double priority);

  void changePriority(Object aObject, double priority);

  Object removeMin();

  Object getMin();

  double getMinPriority();

  boolean contains(Object aObject);

  boolean isEmpty();

  int size();

  double getPriority(Object aObject);

  void remove(Object aObject);

  void clear();

  void dispose();
}
