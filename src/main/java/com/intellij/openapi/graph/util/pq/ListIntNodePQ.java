/*
 * A node queue keyed by int priorities that, besides the usual operations, pops from either end
 * through popMinNode and popMaxNode and adjusts a node's priority without a given value through
 * incrementPriority and decrementPriority.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.ListIntNodeHeap).
 */
public interface ListIntNodePQ
{
  void dispose();

  boolean isEmpty();

  boolean contains(Node node);

  int size();

  void add(Node node, int priority);

  void decreasePriority(Node node, int priority);

  int getPriority(Node node);

  void increasePriority(Node node, int priority);

  Node getMin();

  void clear();

  void remove(Node node);

  Node removeMin();

  Node popMinNode();

  Node popMaxNode();

  void incrementPriority(Node node);

  void decrementPriority(Node node);
}
