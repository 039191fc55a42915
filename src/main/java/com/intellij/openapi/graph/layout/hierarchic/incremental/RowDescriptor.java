/*
 * A grid row with a settable minimum height, insets, tightness and fixed-index flag. It also has a
 * computed height and position, which have no setters.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

/**
 * A row of a partition grid (inner: app.layout.data.binding.RowDescriptor2).
 */
public interface RowDescriptor
{
  int getIndex();

  int compareTo(Object od2);

  double getMinimumHeight();

  void setMinimumHeight(double minimumHeight);

  double getTopInset();

  void setTopInset(double insetTop);

  double getBottomInset();

  void setBottomInset(double insetBottom);

  double getComputedHeight();

  double getComputedPosition();

  double getTightness();

  void setTightness(double tightness);

  boolean isIndexFixed();

  void setIndexFixed(boolean indexFixed);
}
