package com.intellij.openapi.graph.impl.util.pq;

import static org.junit.jupiter.api.Assertions.*;

import api.Graph2;
import api.Node2;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import core.util.pq.BHeapIntNodeHeap;
import core.util.pq.DoubleObjectHeap;
import org.junit.jupiter.api.Test;

class PQImplTest {
  @Test
  void intNodeQueueGivesTheWrapperOfTheLeastNode() {
    Graph2 graph = new Graph2();
    Node2 n1 = graph.createNode(), n2 = graph.createNode();
    IntNodePQImpl queue = new IntNodePQImpl(new BHeapIntNodeHeap(graph));
    queue.add((Node) GraphBase.wrap(n1, Node.class), 5);
    queue.add((Node) GraphBase.wrap(n2, Node.class), 3);
    assertEquals(GraphBase.wrap(n2, Node.class), queue.removeMin());
    assertEquals(GraphBase.wrap(n1, Node.class), queue.removeMin());
    assertTrue(queue.isEmpty());
  }

  @Test
  void doubleObjectQueueDecreasesInPlace() {
    DoubleObjectPQImpl queue = new DoubleObjectPQImpl(new DoubleObjectHeap());
    queue.add("a", 1);
    queue.add("b", 2);
    queue.decreasePriority("b", 0);
    assertEquals(2, queue.size());
    assertEquals("b", queue.removeMin());
    assertEquals("a", queue.removeMin());
  }
}
