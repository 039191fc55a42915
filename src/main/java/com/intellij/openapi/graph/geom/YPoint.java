package com.intellij.openapi.graph.geom;

/**
 * A point (inner: app.geom.DoublePoint).
 */
public interface YPoint
{
}
