// Stand-in for the IDE platform's com.intellij.ui.components.Magnificator: a component that zooms its content.
package com.intellij.ui.components;

import java.awt.Point;

public interface Magnificator {
  /**
   * Zooms by scale around the point at and returns where that point lies after zooming.
   */
  Point magnify(double scale, Point at);
}
