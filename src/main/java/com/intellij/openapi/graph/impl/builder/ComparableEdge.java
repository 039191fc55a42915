package com.intellij.openapi.graph.impl.builder;

/**
 * The equality key of a builder edge, kept per edge by GraphDataMaps.
 */
public class ComparableEdge {
}
