package com.intellij.openapi.graph.base;

/**
 * An undoable change (inner: app.api.UndoCommand).
 */
public interface Command
{
}
