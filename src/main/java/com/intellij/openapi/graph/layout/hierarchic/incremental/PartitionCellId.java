package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * The cells of a partition grid a node lies in (inner: app.layout.data.binding.PartitionCellId2).
 */
public interface PartitionCellId
{

}
