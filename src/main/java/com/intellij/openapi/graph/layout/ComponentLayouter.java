package com.intellij.openapi.graph.layout;

/**
 * Lays out each connected component on its own (inner: app.layout.ComponentLayouterCore).
 */
public interface ComponentLayouter extends LayoutStage
{
}
