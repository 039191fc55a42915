package com.intellij.openapi.graph.util;

/**
 * Converts values to strings and back (inner: app.util.ValueSerializer).
 */
public interface ObjectStringConverter
{
}
