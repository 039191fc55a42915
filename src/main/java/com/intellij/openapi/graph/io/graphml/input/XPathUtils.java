package com.intellij.openapi.graph.io.graphml.input;

/**
 * Finds child elements in DOM nodes.
 */
public interface XPathUtils {
}
