package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Moves the nodes into the cells of their partition grid (inner: app.layout.data.binding.ZoneBuilder).
 */
public interface PartitionGridLayoutStage extends LayoutStage
{

}
