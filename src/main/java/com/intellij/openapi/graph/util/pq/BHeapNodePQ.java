/*
 * The same node queue operations with priorities given as plain Objects, so how they are compared
 * is left to the implementation; unlike the int and double variants it declares no dispose.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.BHeapNodeHeap).
 */
public interface BHeapNodePQ
{
  void add(Node node, Object priority);

  void decreasePriority(Node node, Object priority);

  void increasePriority(Node node, Object priority);

  void changePriority(Node node, Object priority);

  Node removeMin();

  Node getMin();

  Object getMinPriority();

  void remove(Node node);

  void clear();

  boolean contains(Node node);

  boolean isEmpty();

  int size();

  Object getPriority(Node node);
}
