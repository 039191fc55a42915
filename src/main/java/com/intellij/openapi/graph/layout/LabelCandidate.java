package com.intellij.openapi.graph.layout;

/**
 * One position a label may take (inner: app.layout.CoreLabelCandidate).
 */
public interface LabelCandidate
{
}
