package com.intellij.openapi.graph.io.graphml.output;

/**
 * A write listener that ignores the events it does not override.
 */
public interface WriteEventListenerAdapter extends WriteEventListener {
}
