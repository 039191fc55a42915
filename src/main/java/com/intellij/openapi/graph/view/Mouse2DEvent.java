package com.intellij.openapi.graph.view;

/**
 * A mouse event in world coordinates (inner: app.navigation.Mouse2DEventImpl).
 */
public interface Mouse2DEvent {
}
