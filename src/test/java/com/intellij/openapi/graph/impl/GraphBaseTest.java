/*
 * Checks GraphBase.wrap and unwrap, which convert inner objects such as Node2 and heaps to public
 * facade types and back. Wrapping one inner node twice gives equal wrappers with equal hashes, and
 * unwrap returns that very node. The other tests cover proxies for arbitrary interfaces that
 * unwrap arguments and wrap results, arrays wrapped element by element, adapter classes, and
 * peers. They also cover caller callbacks unwrapped to inner-side interfaces.
 */
package com.intellij.openapi.graph.impl;

import static org.junit.jupiter.api.Assertions.*;

import api.Graph2;
import api.Node2;
import com.intellij.openapi.graph.PeerWrapper;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.util.pq.IntNodePQImpl;
import com.intellij.openapi.graph.util.pq.IntNodePQ;
import core.util.pq.BHeapIntNodeHeap;
import org.junit.jupiter.api.Test;

class GraphBaseTest {
  /**
   * Proxy targets: their methods mirror inner-side methods by name, with public types in place of
   * inner ones.
   */
  interface PublicFinder { Node next(Node node); }
  interface InnerCallback { Object visit(Node2 node); }
  interface PublicCallback { Object visit(Node node); }

  final Graph2 graph = new Graph2();
  final Node2 n1 = graph.createNode(), n2 = graph.createNode();

  @Test
  void roundTripGivesTheInnerNodeAndEqualWrappers() {
    Object node = GraphBase.wrap(n2, Node.class);
    assertSame(n2, GraphBase.unwrap(node, Node2.class));
    assertEquals(node, GraphBase.wrap(n2, Node.class));
    assertEquals(node.hashCode(), GraphBase.wrap(n2, Node.class).hashCode());
    assertNotEquals(node, GraphBase.wrap(n1, Node.class));
  }

  @Test
  void proxyUnwrapsArgumentsAndWrapsResults() {
    // This object implements no interface; its next method is matched to PublicFinder.next by
    // name.
    Object inner = new Object() { public Node2 next(Node2 node) { return node == n1 ? n2 : null; } };
    PublicFinder finder = (PublicFinder) GraphBase.wrap(inner, PublicFinder.class);
    assertEquals(GraphBase.wrap(n2, Node.class), finder.next((Node) GraphBase.wrap(n1, Node.class)));
    // Unwrapping the proxy gives back the inner object it was made from.
    assertSame(inner, GraphBase.unwrap(finder, Object.class));
  }

  @Test
  void arraysAdaptersAndPeers() {
    Node[] nodes = (Node[]) GraphBase.wrap(new Node2[] {n1, n2}, Node[].class);
    assertSame(n2, GraphBase.unwrap(nodes[1], Node2.class));
    assertInstanceOf(IntNodePQImpl.class, GraphBase.wrap(new BHeapIntNodeHeap(graph), IntNodePQ.class));
    // A PeerWrapper is not wrapped again; its peer, here the string "peer", is returned.
    assertEquals("peer", GraphBase.wrap((PeerWrapper) () -> "peer", Node.class));
  }

  @Test
  void callerCallbackIsReachedFromTheInnerSide() {
    PublicCallback callback = node -> GraphBase.unwrap(node, Node2.class) == n1 ? "one" : "other";
    InnerCallback inner = (InnerCallback) GraphBase.unwrap(callback, InnerCallback.class);
    assertEquals("one", inner.visit(n1));
    // Wrapping the inner-side proxy returns the original callback rather than adding a second
    // layer.
    assertSame(callback, GraphBase.wrap(inner, PublicCallback.class));
  }
}
