/*
 * Adapts a BHeapIntNodeHeap to the BHeapIntNodePQ interface, and mirrors the double-priority
 * variant with int priorities. Every method delegates to the one heap given at construction. Node
 * parameters are mapped to Node2 through GraphBase.unwrap, and returned nodes are mapped back
 * through GraphBase.wrap. Int priorities and counts are passed and returned as they are. Nothing
 * is cached here, so interleaved calls such as add followed by removeMin see the heap's current
 * state.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.BHeapIntNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.BHeapIntNodePQ;

public class BHeapIntNodePQImpl extends GraphBase implements BHeapIntNodePQ
{
  private final BHeapIntNodeHeap heap;

  public BHeapIntNodePQImpl( final BHeapIntNodeHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void add( Node node, int priority )
  {
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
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

  public Node getMin()
  {
    return ( Node )GraphBase.wrap( heap.getMin(), Node.class );
  }

  /**
   * The int comes straight from the heap and is not wrapped, so callers can compare it directly
   * with the values they passed to add.
   */
  public int getMinPriority()
  {
    return heap.getMinPriority();
  }

  public boolean contains( Node node )
  {
    return heap.contains( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public boolean isEmpty()
  {
    return heap.isEmpty();
  }

  public int size()
  {
    return heap.size();
  }

  public int getPriority( Node node )
  {
    return heap.getPriority( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void remove( Node node )
  {
    heap.remove( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void clear()
  {
    heap.clear();
  }

  public void dispose()
  {
    heap.dispose();
  }
}
