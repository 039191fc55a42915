/*
 * Adapts a ListIntNodeHeap to the ListIntNodePQ interface. Besides the usual add, lookup and
 * priority changes, it forwards popMinNode, popMaxNode and a per-node incrementPriority and
 * decrementPriority that take no priority value. Node arguments are converted to Node2 with
 * GraphBase.unwrap, and nodes coming out of the heap are converted back with GraphBase.wrap. The
 * adapter holds only the heap reference, so every call reads or changes that one heap.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.ListIntNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.ListIntNodePQ;

public class ListIntNodePQImpl extends GraphBase implements ListIntNodePQ
{
  private final ListIntNodeHeap heap;

  public ListIntNodePQImpl( final ListIntNodeHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void dispose()
  {
    heap.dispose();
  }

  public boolean isEmpty()
  {
    return heap.isEmpty();
  }

  public boolean contains( Node node )
  {
    return heap.contains( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public int size()
  {
    return heap.size();
  }

  public void add( Node node, int priority )
  {
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void decreasePriority( Node node, int priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public int getPriority( Node node )
  {
    return heap.getPriority( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void increasePriority( Node node, int priority )
  {
    heap.increasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public Node getMin()
  {
    return ( Node )GraphBase.wrap( heap.getMin(), Node.class );
  }

  public void clear()
  {
    heap.clear();
  }

  public void remove( Node node )
  {
    heap.remove( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public Node removeMin()
  {
    return ( Node )GraphBase.wrap( heap.removeMin(), Node.class );
  }

  /**
   * removeMin and popMinNode are forwarded to separate heap methods, so any difference in their
   * behaviour comes from the heap, not from this adapter.
   */
  public Node popMinNode()
  {
    return ( Node )GraphBase.wrap( heap.popMinNode(), Node.class );
  }

  public Node popMaxNode()
  {
    return ( Node )GraphBase.wrap( heap.popMaxNode(), Node.class );
  }

  /**
   * Only the node is forwarded, so any change to its priority is decided inside the heap;
   * decrementPriority works the same way.
   */
  public void incrementPriority( Node node )
  {
    heap.incrementPriority( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void decrementPriority( Node node )
  {
    heap.decrementPriority( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }
}
