package com.intellij.openapi.graph.layout;

/**
 * Moves the edge ends onto the borders of their nodes (inner: app.layout.PortCalculatorCore).
 */
public interface PortCalculator extends LayoutStage
{

}
