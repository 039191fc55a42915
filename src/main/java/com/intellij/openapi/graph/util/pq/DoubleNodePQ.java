/*
 * A smaller node queue keyed by double priorities: add, head access and removal, decrease-only
 * priority changes, priority lookup, clear and dispose, with no size or arbitrary removal.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.DoubleNodeHeap).
 */
public interface DoubleNodePQ
{
  boolean isEmpty();

  boolean contains(Node node);

  void add(Node node, double priority);

  Node removeMin();

  Node getMin();

  void decreasePriority(Node node, double priority);

  void clear();

  double getPriority(Node node);

  void dispose();
}
