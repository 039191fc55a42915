/*
 * A min-priority queue of graph nodes keyed by int priorities, with membership tests, removal of
 * any node, and decrease, increase or general change of a node's priority, plus clear and dispose.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.ArrayIntNodeHeap).
 */
public interface ArrayIntNodePQ
{
  void clear();

  boolean isEmpty();

  boolean contains(Node node);

  void add(Node node, int priority);

  void remove(Node node);

  Node getMin();

  void decreasePriority(Node node, int priority);

  void increasePriority(Node node, int priority);

  void changePriority(Node node, int priority);

  Node removeMin();

  int getPriority(Node node);

  void dispose();
}
