package com.intellij.openapi.graph.geom;

/**
 * A width and a height (inner: app.geom.SizeD).
 */
public interface YDimension
{
}
