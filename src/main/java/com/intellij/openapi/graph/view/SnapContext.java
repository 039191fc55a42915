package com.intellij.openapi.graph.view;

/**
 * Snaps moved elements during a mouse gesture.
 */
public interface SnapContext {
}
