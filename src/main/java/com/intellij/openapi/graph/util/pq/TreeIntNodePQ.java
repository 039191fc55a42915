/*
 * A node queue keyed by int priorities with add, removal of any node, head access and removal,
 * decrease-only changes, priority lookup, clear and dispose.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.TreeIntNodeHeap).
 */
public interface TreeIntNodePQ
{
  boolean isEmpty();

  boolean contains(Node node);

  void add(Node node, int priority);

  void remove(Node node);

  Node getMin();

  Node removeMin();

  void decreasePriority(Node node, int priority);

  void clear();

  int getPriority(Node node);

  void dispose();
}
