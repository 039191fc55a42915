/*
 * Exposes a BHeapDoubleNodeHeap through the BHeapDoubleNodePQ interface with double priorities.
 * Node arguments are converted to Node2 by GraphBase.unwrap before they reach the heap. Nodes the
 * heap hands back from getMin or removeMin are converted back by GraphBase.wrap. Priorities pass
 * through as raw doubles in both directions. The adapter keeps no copy of the queue contents, so
 * size, contains and getPriority report the state of the single heap passed in.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.BHeapDoubleNodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.BHeapDoubleNodePQ;

public class BHeapDoubleNodePQImpl extends GraphBase implements BHeapDoubleNodePQ
{
  private final BHeapDoubleNodeHeap heap;

  /**
   * Passes the heap to GraphBase as well as storing it, so the wrapper and its base share one heap
   * instance.
   */
  public BHeapDoubleNodePQImpl( final BHeapDoubleNodeHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void add( Node node, double priority )
  {
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void decreasePriority( Node node, double priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void increasePriority( Node node, double priority )
  {
    heap.increasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), priority );
  }

  public void changePriority( Node node, double priority )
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
   * Returns the heap's double directly with no wrapping, whereas getMin returns the node itself.
   */
  public double getMinPriority()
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

  public double getPriority( Node node )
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
