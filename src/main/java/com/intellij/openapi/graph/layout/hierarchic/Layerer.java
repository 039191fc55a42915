package com.intellij.openapi.graph.layout.hierarchic;

/**
 * Assigns the nodes to layers (inner: app.layout.data.Layerer2).
 */
public interface Layerer
{
}
