package com.intellij.openapi.graph.view;

/**
 * The graph elements found at a point of a view (inner: app.navigation.HitInfoDelegate).
 */
public interface HitInfo {
}
