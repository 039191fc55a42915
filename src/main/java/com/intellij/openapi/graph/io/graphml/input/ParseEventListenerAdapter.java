package com.intellij.openapi.graph.io.graphml.input;

/**
 * A parse listener that ignores the events it does not override.
 */
public interface ParseEventListenerAdapter extends ParseEventListener {
}
