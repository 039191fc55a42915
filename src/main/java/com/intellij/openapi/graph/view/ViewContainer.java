package com.intellij.openapi.graph.view;

/**
 * The component that holds the views of a graph (inner: app.navigation.ModeContext).
 */
public interface ViewContainer
{
}
