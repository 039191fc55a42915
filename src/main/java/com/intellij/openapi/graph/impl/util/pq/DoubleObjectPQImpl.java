/*
 * Adapts a DoubleObjectHeap, which keys arbitrary objects by double priorities, to the
 * DoubleObjectPQ interface. Element arguments go through GraphBase.unwrap with Object as the
 * target type before reaching the heap. Elements the heap returns from getMin and removeMin go
 * through GraphBase.wrap, so the heap receives unwrapped elements from this adapter and callers
 * get wrapped ones back. Priorities, sizes and flags travel as plain primitives, and all state
 * lives in the one heap given to the constructor.
 */
package com.intellij.openapi.graph.impl.util.pq;

import core.util.pq.DoubleObjectHeap;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.DoubleObjectPQ;

public class DoubleObjectPQImpl extends GraphBase implements DoubleObjectPQ
{
  private final DoubleObjectHeap heap;

  public DoubleObjectPQImpl( final DoubleObjectHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  /**
   * contains, getPriority and remove apply the same unwrap, so each of them reaches the heap in
   * the same form that add used.
   */
  public void add( Object aObject, double priority )
  {
    heap.add( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public void decreasePriority( Object aObject, double priority )
  {
    heap.decreasePriority( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public void increasePriority( Object aObject, double priority )
  {
    heap.increasePriority( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public void changePriority( Object aObject, double priority )
  {
    heap.changePriority( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public Object removeMin()
  {
    return GraphBase.wrap( heap.removeMin(), Object.class );
  }

  public Object getMin()
  {
    return GraphBase.wrap( heap.getMin(), Object.class );
  }

  public double getMinPriority()
  {
    return heap.getMinPriority();
  }

  public boolean contains( Object aObject )
  {
    return heap.contains( GraphBase.unwrap( aObject, Object.class ));
  }

  public boolean isEmpty()
  {
    return heap.isEmpty();
  }

  public int size()
  {
    return heap.size();
  }

  public double getPriority( Object aObject )
  {
    return heap.getPriority( GraphBase.unwrap( aObject, Object.class ));
  }

  public void remove( Object aObject )
  {
    heap.remove( GraphBase.unwrap( aObject, Object.class ));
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
