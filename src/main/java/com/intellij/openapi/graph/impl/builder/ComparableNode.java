package com.intellij.openapi.graph.impl.builder;

/**
 * The equality key of a builder node, kept per node by GraphDataMaps.
 */
public class ComparableNode {
}
