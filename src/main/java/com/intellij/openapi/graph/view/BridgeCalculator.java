/*
 * Puts bridges into edge paths where they cross obstacles. Obstacles are registered as whole paths
 * or as single lines, and insertBridges takes an edge path and returns a path iterator. Crossing
 * mode, orientation style and crossing style are short codes; bridge width and height set the
 * bridge size, and setScope gives a rectangle.
 */
package com.intellij.openapi.graph.view;

import java.awt.geom.PathIterator;

/**
 * Inserts bridges into edge paths where they cross obstacles (inner:
 * app.navigation.BridgeCalculatorDelegate).
 */
public interface BridgeCalculator
{
  void reset();

  short getCrossingMode();

  void setCrossingMode(short value);

  short getOrientationStyle();

  void setOrientationStyle(short value);

  void setCrossingStyle(short value);

  short getCrossingStyle();

  double getBridgeWidth();

  void setBridgeWidth(double value);

  double getBridgeHeight();

  void setBridgeHeight(double value);

  void setScope(double x, double y, double width, double height);

  PathIterator insertBridges(PathIterator path);

  void registerObstacles(PathIterator path);

  void registerObstacleLine(double x1, double y1, double x2, double y2);
}
