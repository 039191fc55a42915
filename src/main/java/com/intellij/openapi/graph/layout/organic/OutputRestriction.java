package com.intellij.openapi.graph.layout.organic;

/**
 * Restricts the area a layout may use (inner: app.layout.bends.CoreOutputRestriction).
 */
public interface OutputRestriction
{
}
