package com.intellij.openapi.graph.geom;

/**
 * Insets: top, left, bottom and right (inner: app.geometry.Insets2).
 */
public interface YInsets
{
}
