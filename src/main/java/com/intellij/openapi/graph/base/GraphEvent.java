package com.intellij.openapi.graph.base;

/**
 * A change of a graph (inner: app.api.GraphEvent).
 */
public interface GraphEvent
{
}
