/*
 * A queue of graph nodes keyed by double priorities: getMin, getMinPriority and removeMin give the
 * head, a node's priority can change in either direction, and any node can be removed; size,
 * membership, clear and dispose complete it.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.BHeapDoubleNodeHeap).
 */
public interface BHeapDoubleNodePQ
{
  void add(Node node, double priority);

  void decreasePriority(Node node, double priority);

  void increasePriority(Node node, double priority);

  void changePriority(Node node, double priority);

  Node removeMin();

  Node getMin();

  double getMinPriority();

  boolean contains(Node node);

  boolean isEmpty();

  int size();

  double getPriority(Node node);

  void remove(Node node);

  void clear();

  void dispose();
}
