/*
 * A queue of any objects, not only nodes, keyed by int priorities, with head access and its
 * priority, priority changes in both directions, removal of any element, size, clear and dispose.
 */
package com.intellij.openapi.graph.util.pq;

/**
 * A priority queue (inner: core.util.pq.IntObjectHeap).
 */
public interface IntObjectPQ
{
  void add(Object aObject, int priority);

  void decreasePriority(Object aObject, int priority);

  void increasePriority(Object aObject, int priority);

  void changePriority(Object aObject, int priority);

  Object removeMin();

  Object getMin();

  int getMinPriority();

  boolean contains(Object aObject);

  boolean isEmpty();

  int size();

  int getPriority(Object aObject);

  void remove(Object aObject);

  void clear();

  void dispose();
}
