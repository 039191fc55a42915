/*
 * Tests the priority-queue wrappers. They take nodes or objects with priorities and return them in
 * ascending priority order. decreasePriority reorders an entry in place instead of adding a second
 * one. The node queues work on wrapped Node values built with GraphBase.wrap, and the test expects
 * a second wrap of the same node to compare equal to the first.
 */
package com.intellij.openapi.graph.impl.util.pq;

import static org.junit.jupiter.api.Assertions.*;

import api.Graph2;
import api.Node2;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import core.util.pq.BHeapIntNodeHeap;
import com.intellij.openapi.graph.util.pq.ListIntNodePQ;
import core.util.pq.DoubleObjectHeap;
import core.util.pq.ListIntNodeHeap;
import org.junit.jupiter.api.Test;

class PQImplTest {
  @Test
  void intNodeQueueGivesTheWrapperOfTheLeastNode() {
    Graph2 graph = new Graph2();
    Node2 n1 = graph.createNode(), n2 = graph.createNode();
    IntNodePQImpl queue = new IntNodePQImpl(new BHeapIntNodeHeap(graph));
    queue.add((Node) GraphBase.wrap(n1, Node.class), 5);
    queue.add((Node) GraphBase.wrap(n2, Node.class), 3);
    // n2 has the lower priority, 3 against 5, so it comes out first.
    assertEquals(GraphBase.wrap(n2, Node.class), queue.removeMin());
    assertEquals(GraphBase.wrap(n1, Node.class), queue.removeMin());
    assertTrue(queue.isEmpty());
  }

  @Test
  void doubleObjectQueueDecreasesInPlace() {
    DoubleObjectPQImpl queue = new DoubleObjectPQImpl(new DoubleObjectHeap());
    queue.add("a", 1);
    queue.add("b", 2);
    // Lowering b from 2 to 0 keeps the size at 2 and puts b ahead of a.
    queue.decreasePriority("b", 0);
    assertEquals(2, queue.size());
    assertEquals("b", queue.removeMin());
    assertEquals("a", queue.removeMin());

    queue.add("c", 1);
    queue.add("d", 1);
    // c and d tie at 1; lowering d to 0.5 makes it the minimum.
    queue.decreasePriority("d", 0.5);
    assertEquals(0.5, queue.getMinPriority());
    assertEquals("d", queue.getMin());
  }

  @Test
  void queueIsReachedThroughItsPublicType() {
    Graph2 graph = new Graph2();
    // The heap is reached only through the ListIntNodePQ interface that GraphBase.wrap returns.
    ListIntNodePQ queue = (ListIntNodePQ) GraphBase.wrap(new ListIntNodeHeap(), ListIntNodePQ.class);
    Node[] nodes = new Node[4];
    int[] priorities = {5, 3, 8, 1};
    for (int i = 0; i < 4; i++) {
      nodes[i] = (Node) GraphBase.wrap(graph.createNode(), Node.class);
      queue.add(nodes[i], priorities[i]);
    }
    // Priorities become 5, 3, 0, 1, giving the removal order nodes[2], nodes[3], nodes[1],
    // nodes[0].
    queue.decreasePriority(nodes[2], 0);
    assertEquals(nodes[2], queue.removeMin());
    assertEquals(nodes[3], queue.removeMin());
    assertEquals(nodes[1], queue.removeMin());
    assertEquals(nodes[0], queue.removeMin());
    assertTrue(queue.isEmpty());
  }
}
