package com.intellij.openapi.graph.geom;

/**
 * A direction with a length (inner: app.geom.DoublePoint taken as a vector).
 */
public interface YVector
{
}
