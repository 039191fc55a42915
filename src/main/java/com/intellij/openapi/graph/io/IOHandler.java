package com.intellij.openapi.graph.io;

/**
 * A file format that reads and writes graphs (facade of app.export.GraphFormat).
 */
public interface IOHandler {
}
