/*
 * Presents an IntNodeHeap through the IntNodePQ interface with int priorities. Each method
 * forwards to the heap given at construction. Nodes are converted to Node2 by GraphBase.unwrap on
 * the way in, and results of getMin and removeMin are converted back to Node by GraphBase.wrap.
 * Int priorities and boolean results are returned unchanged. The constructor hands the same heap
 * to GraphBase before storing it.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.IntNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.IntNodePQ;

public class IntNodePQImpl extends GraphBase implements IntNodePQ
{
  private final IntNodeHeap heap;

  public IntNodePQImpl( final IntNodeHeap heap ) {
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
