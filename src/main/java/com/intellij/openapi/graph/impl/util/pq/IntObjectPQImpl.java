/*
 * Adapts an IntObjectHeap, which holds arbitrary objects with int priorities, to the IntObjectPQ
 * interface. Elements are passed through GraphBase.unwrap with Object as the target type before
 * any heap call. Elements returned by getMin and removeMin are passed through GraphBase.wrap
 * before they reach the caller. Priorities and sizes travel as plain ints. All state lives in the
 * single heap supplied at construction, which is also handed to GraphBase.
 */
package com.intellij.openapi.graph.impl.util.pq;

import core.util.pq.IntObjectHeap;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.util.pq.IntObjectPQ;

public class IntObjectPQImpl extends GraphBase implements IntObjectPQ
{
  private final IntObjectHeap heap;

  public IntObjectPQImpl( final IntObjectHeap heap ) {
    super( heap );
    this.heap = heap;
  }

  public void add( Object aObject, int priority )
  {
    heap.add( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public void decreasePriority( Object aObject, int priority )
  {
    heap.decreasePriority( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public void increasePriority( Object aObject, int priority )
  {
    heap.increasePriority( GraphBase.unwrap( aObject, Object.class ), priority );
  }

  public void changePriority( Object aObject, int priority )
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

  /**
   * Returns the heap's raw int priority rather than a wrapped value, whereas getMin returns the
   * element itself.
   */
  public int getMinPriority()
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

  public int getPriority( Object aObject )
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
