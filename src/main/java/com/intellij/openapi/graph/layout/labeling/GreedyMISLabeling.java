package com.intellij.openapi.graph.layout.labeling;

/**
 * Greedy labeling (inner: app.layout.labeling.CoreGreedyMISLabeling).
 */
public interface GreedyMISLabeling extends MISLabelingAlgorithm
{
}
