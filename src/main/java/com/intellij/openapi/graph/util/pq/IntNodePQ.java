/*
 * A smaller node queue keyed by int priorities: add, head access and removal, decrease-only
 * priority changes, priority lookup, clear and dispose, with no size or arbitrary removal.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.IntNodeHeap).
 */
public interface IntNodePQ
{
  boolean isEmpty();

  boolean contains(Node node);

  void add(Node node, int priority);

  Node getMin();

  Node removeMin();

  void decreasePriority(Node node, int priority);

  void clear();

  int getPriority(Node node);

  void dispose();
}
