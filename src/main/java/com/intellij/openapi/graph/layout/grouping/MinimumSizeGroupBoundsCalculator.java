package com.intellij.openapi.graph.layout.grouping;

/**
 * A group bounds calculator that the elliptical one builds on.
 */
public interface MinimumSizeGroupBoundsCalculator extends GroupBoundsCalculator
{
}
