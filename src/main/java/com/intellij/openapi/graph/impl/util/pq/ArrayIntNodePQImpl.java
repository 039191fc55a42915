/*
 * Adapts an ArrayIntNodeHeap from the core package to the public ArrayIntNodePQ interface, and
 * keeps no state of its own apart from that heap. Each call that takes a Node first converts it to
 * the core Node2 type with GraphBase.unwrap, then forwards it to the heap with the int priority
 * unchanged. Each call that returns a node passes the heap's result through GraphBase.wrap, so
 * callers see Node rather than Node2. Every operation therefore reads or changes the one heap
 * given to the constructor.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.ArrayIntNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.ArrayIntNodePQ;

public class ArrayIntNodePQImpl extends GraphBase implements ArrayIntNodePQ
{
  private final ArrayIntNodeHeap heap;

  /**
   * The same heap goes both to GraphBase and to the typed field, so the base class and this
   * adapter refer to one object.
   */
  public ArrayIntNodePQImpl( final ArrayIntNodeHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void clear()
  {
    heap.clear();
  }

  public boolean isEmpty()
  {
    return heap.isEmpty();
  }

  public boolean contains( Node node )
  {
    return heap.contains( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void add( Node node, int priority )
  {
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void remove( Node node )
  {
    heap.remove( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public Node getMin()
  {
    return ( Node )GraphBase.wrap( heap.getMin(), Node.class );
  }

  public void decreasePriority( Node node, int priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void increasePriority( Node node, int priority )
  {
    heap.increasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void changePriority( Node node, int priority )
  {
    heap.changePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public Node removeMin()
  {
    return ( Node )GraphBase.wrap( heap.removeMin(), Node.class );
  }

  public int getPriority( Node node )
  {
    return heap.getPriority( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void dispose()
  {
    heap.dispose();
  }
}
