package com.intellij.openapi.graph.layout;

/**
 * Moves the edge ends to the sides their port constraints require (inner: app.layout.PortConstraintEnforcementCore).
 */
public interface PortConstraintEnforcementStage extends LayoutStage
{

}
