package com.intellij.openapi.graph.util.pq;

/**
 * A priority queue (inner: core.util.pq.BHeapDoubleNodeHeap).
 */
public interface BHeapDoubleNodePQ
{
}
