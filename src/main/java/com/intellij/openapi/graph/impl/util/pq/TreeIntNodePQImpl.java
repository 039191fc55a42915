/*
 * Exposes a TreeIntNodeHeap through the TreeIntNodePQ interface with int priorities. Each call
 * unwraps its Node argument to Node2 via GraphBase.unwrap and forwards it, together with any int
 * priority, to the heap. Nodes returned by getMin and removeMin are wrapped back to Node via
 * GraphBase.wrap. No queue data is kept in this class: the heap given to the constructor, which is
 * also handed to GraphBase, holds all of it.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.TreeIntNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.TreeIntNodePQ;

public class TreeIntNodePQImpl extends GraphBase implements TreeIntNodePQ
{
  private final TreeIntNodeHeap heap;

  public TreeIntNodePQImpl( final TreeIntNodeHeap heap ) {
    super( heap );
    this.heap = heap;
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

  public Node removeMin()
  {
    return ( Node )GraphBase.wrap( heap.removeMin(), Node.class );
  }

  public void decreasePriority( Node node, int priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void clear()
  {
    heap.clear();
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
