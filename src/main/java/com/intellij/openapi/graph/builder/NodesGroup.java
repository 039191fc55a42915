package com.intellij.openapi.graph.builder;

/**
 * A group the builder puts nodes into.
 */
public interface NodesGroup {
}
