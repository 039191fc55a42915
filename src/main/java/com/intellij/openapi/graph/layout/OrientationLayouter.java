package com.intellij.openapi.graph.layout;

/**
 * Turns a drawing to a layout orientation (inner: app.layout.LabelPlacer).
 */
public interface OrientationLayouter
{
  /**
   * Maps coordinates between the orientations (inner: app.layout.LabelPlacer.Transformer).
   */
  interface Transformer
  {
  }
}
