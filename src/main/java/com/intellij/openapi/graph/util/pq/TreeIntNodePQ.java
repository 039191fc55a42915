package com.intellij.openapi.graph.util.pq;

/**
 * A priority queue (inner: core.util.pq.TreeIntNodeHeap).
 */
public interface TreeIntNodePQ
{
}
