/*
 * A node queue with Object priorities offering add, decrease-only changes, head access and
 * removal, membership, size and clear, with no dispose.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.NodeHeap).
 */
public interface NodePQ
{
  void add(Node node, Object priority);

  void decreasePriority(Node node, Object priority);

  Node removeMin();

  Node getMin();

  void clear();

  boolean contains(Node node);

  Object getPriority(Node node);

  boolean isEmpty();

  int size();
}
