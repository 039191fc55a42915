/*
 * Declares a Layouter that runs on the Thread returned by startLayout. It has calls to wake it,
 * stop it, or stop and wait, and state queries for running, sleeping and stopped. Per node it
 * keeps center, radius, inertia and stress, and edge length can be set for the whole graph or per
 * edge. Structure changes arrive as Runnable updates or through syncStructure, and positions come
 * out through commitPositions or its smooth variant.
 */
package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.Layouter;

/**
 * Force-directed layout that runs on its own thread while the graph is edited (inner:
 * app.layout.bends.CoreInteractiveOrganicLayouter).
 */
public interface InteractiveOrganicLayouter extends Layouter
{
  void enableOnlyCore();

  boolean isAutomaticStructureUpdateEnabled();

  void setAutomaticStructureUpdateEnabled(boolean enabled);

  Thread startLayout(LayoutGraph graph);

  void commitPositions();

  /**
   * Takes a lambda and a max and returns a double, whereas the plain commitPositions returns
   * nothing.
   */
  double commitPositionsSmoothly(double lambda, double max);

  void wakeUp();

  long getLastWakeupTime();

  void addStructureUpdate(Runnable update);

  void stop();

  boolean isStopped();

  boolean isSleeping();

  boolean isRunning();

  double getWorkingRatio();

  void setWorkingRatio(double ratio);

  void setPreferredEdgeLength(double length);

  void setPreferredNodeDistance(double distance);

  void setPreferredEdgeLength(Edge edge, double length);

  void setInertia(Node node, double inertia);

  void setCenter(Node node, double x, double y);

  void setRadius(Node node, double radius);

  void setStress(Node node, double stress);

  double getStress(Node node);

  void setCenterX(Node node, double x);

  void setCenterY(Node node, double y);

  YPoint getCenter(Node node);

  double getCenterX(Node node);

  double getCenterY(Node node);

  void setMaxTime(long maxTime);

  void setQuality(double quality);

  long getMaxTime();

  double getQuality();

  void syncStructure();

  void setOutputRestriction(OutputRestriction restriction);

  OutputRestriction getOutputRestriction();

  void stopAndWait();
}
