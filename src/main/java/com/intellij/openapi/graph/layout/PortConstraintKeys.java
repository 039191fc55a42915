package com.intellij.openapi.graph.layout;

/**
 * The data keys of the port constraints (inner: app.layout.EdgeKeys).
 */
public interface PortConstraintKeys
{

}
