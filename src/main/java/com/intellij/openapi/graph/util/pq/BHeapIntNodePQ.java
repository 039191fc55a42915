/*
 * The same queue operations as the double-keyed binary heap, with int priorities: head access and
 * its priority, priority changes in either direction, removal of any node, size, membership, clear
 * and dispose.
 */
package com.intellij.openapi.graph.util.pq;

import com.intellij.openapi.graph.base.Node;

/**
 * A priority queue (inner: core.util.pq.BHeapIntNodeHeap).
 */
public interface BHeapIntNodePQ
{
  void add(Node node, int priority);

  void decreasePriority(Node node, int priority);

  void increasePriority(Node node, int priority);

  void changePriority(Node node, int priority);

  Node removeMin();

  Node getMin();

  int getMinPriority();

  boolean contains(Node node);

  boolean isEmpty();

  int size();

  int getPriority(Node node);

  void remove(Node node);

  void clear();

  void dispose();
}
