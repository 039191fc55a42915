/*
 * Wraps a DoubleNodeHeap behind the DoubleNodePQ interface using double priorities. Incoming Node
 * values are unwrapped to Node2 with GraphBase.unwrap. Outgoing nodes from getMin and removeMin
 * are wrapped back to Node with GraphBase.wrap, and doubles are forwarded untouched. All calls act
 * on the single heap supplied to the constructor, which is also handed to GraphBase.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.DoubleNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.DoubleNodePQ;

public class DoubleNodePQImpl extends GraphBase implements DoubleNodePQ
{
  private final DoubleNodeHeap heap;

  public DoubleNodePQImpl( final DoubleNodeHeap heap ) {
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

  public void add( Node node, double priority )
  {
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public Node removeMin()
  {
    return ( Node )GraphBase.wrap( heap.removeMin(), Node.class );
  }

  public Node getMin()
  {
    return ( Node )GraphBase.wrap( heap.getMin(), Node.class );
  }

  public void decreasePriority( Node node, double priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void clear()
  {
    heap.clear();
  }

  public double getPriority( Node node )
  {
    return heap.getPriority( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void dispose()
  {
    heap.dispose();
  }
}
