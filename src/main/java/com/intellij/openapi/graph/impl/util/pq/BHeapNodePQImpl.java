/*
 * Adapts a BHeapNodeHeap, whose priorities are arbitrary objects, to the BHeapNodePQ interface. On
 * the way into the heap, both the node and the priority pass through GraphBase.unwrap. On the way
 * out, priorities from getMinPriority or getPriority pass through GraphBase.wrap with Object as
 * the target type. Nodes returned by removeMin and getMin are wrapped back to Node. All queue
 * state lives in the heap passed to the constructor, which is also handed to GraphBase.
 */
package com.intellij.openapi.graph.impl.util.pq;

import core.util.pq.BHeapNodeHeap;
import api.Node2;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.BHeapNodePQ;

public class BHeapNodePQImpl extends GraphBase implements BHeapNodePQ
{
  private final BHeapNodeHeap heap;

  public BHeapNodePQImpl( final BHeapNodeHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void add( Node node, Object priority )
  {
    // The priority is unwrapped as well as the node, so the heap receives what GraphBase.unwrap
    // returns for the priority rather than the caller's object as given.
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), GraphBase.unwrap( priority, Object.class ));
  }

  public void decreasePriority( Node node, Object priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), GraphBase.unwrap( priority, Object.class ));
  }

  public void increasePriority( Node node, Object priority )
  {
    heap.increasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), GraphBase.unwrap( priority, Object.class ));
  }

  public void changePriority( Node node, Object priority )
  {
    heap.changePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), GraphBase.unwrap( priority, Object.class ));
  }

  public Node removeMin()
  {
    return ( Node )GraphBase.wrap( heap.removeMin(), Node.class );
  }

  public Node getMin()
  {
    return ( Node )GraphBase.wrap( heap.getMin(), Node.class );
  }

  public Object getMinPriority()
  {
    return GraphBase.wrap( heap.getMinPriority(), Object.class );
  }

  public void remove( Node node )
  {
    heap.remove( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public void clear()
  {
    heap.clear();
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

  public Object getPriority( Node node )
  {
    // The stored priority goes through GraphBase.wrap on the way out, the reverse direction of the
    // unwrap applied to priorities in add and the priority-change methods.
    return GraphBase.wrap( heap.getPriority( ( Node2 )GraphBase.unwrap( node, Node2.class )), Object.class );
  }
}
