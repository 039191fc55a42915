/*
 * Describes one swim lane. It has a settable tightness, minimum width, insets, fixed index, client
 * object and comparator, and a computed position, width and index that have no setters.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import java.util.Comparator;

/**
 * A swim lane and its computed place (inner: engine.layout.hierarchic.incremental.SwimLaneDescriptorBinding).
 */
public interface SwimLaneDescriptor extends Comparable
{
  boolean isIndexFixed();

  void setIndexFixed(boolean indexFixed);

  void setClientObject(Object clientObject);

  Object getClientObject();

  void setLaneTightness(double laneTightness);

  double getLaneTightness();

  void setComparator(Comparator comparator);

  Comparator getComparator();

  double getMinimumLaneWidth();

  void setMinimumLaneWidth(double minimumLaneWidth);

  double getLeftLaneInset();

  double getRightLaneInset();

  void setLeftLaneInset(double inset);

  void setRightLaneInset(double inset);

  double getComputedLanePosition();

  double getComputedLaneWidth();

  int getComputedLaneIndex();

  /**
   * compareTo takes a plain Object, as the raw Comparable this type extends declares it.
   */
  int compareTo(Object other);
}
