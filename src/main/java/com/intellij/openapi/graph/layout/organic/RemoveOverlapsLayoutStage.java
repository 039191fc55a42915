package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Removes node overlaps after the core layouter (inner: app.layout.bends.CoreRemoveOverlapsLayoutStage).
 */
public interface RemoveOverlapsLayoutStage extends LayoutStage
{
}
