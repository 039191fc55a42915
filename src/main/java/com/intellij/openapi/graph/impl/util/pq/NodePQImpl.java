/*
 * Adapts a NodeHeap, whose priorities are objects, to the NodePQ interface. Before they reach the
 * heap, nodes are unwrapped to Node2 and priorities are unwrapped as Object, both via
 * GraphBase.unwrap. getPriority wraps the heap's stored priority back with GraphBase.wrap, and
 * getMin and removeMin wrap returned nodes back to Node. The single heap passed to the constructor
 * holds all queue state.
 */
package com.intellij.openapi.graph.impl.util.pq;

import api.Node2;
import core.util.pq.NodeHeap;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.NodePQ;

public class NodePQImpl extends GraphBase implements NodePQ
{
  private final NodeHeap heap;

  public NodePQImpl( final NodeHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void add( Node node, Object priority )
  {
    heap.add( ( Node2 )GraphBase.unwrap( node, Node2.class ), GraphBase.unwrap( priority, Object.class ));
  }

  public void decreasePriority( Node node, Object priority )
  {
    heap.decreasePriority( ( Node2 )GraphBase.unwrap( node, Node2.class ), GraphBase.unwrap( priority, Object.class ));
  }

  public Node removeMin()
  {
    return ( Node )GraphBase.wrap( heap.removeMin(), Node.class );
  }

  public Node getMin()
  {
    return ( Node )GraphBase.wrap( heap.getMin(), Node.class );
  }

  public void clear()
  {
    heap.clear();
  }

  public boolean contains( Node node )
  {
    return heap.contains( ( Node2 )GraphBase.unwrap( node, Node2.class ));
  }

  public Object getPriority( Node node )
  {
    return GraphBase.wrap( heap.getPriority( ( Node2 )GraphBase.unwrap( node, Node2.class )), Object.class );
  }

  public boolean isEmpty()
  {
    return heap.isEmpty();
  }

  public int size()
  {
    return heap.size();
  }
}
