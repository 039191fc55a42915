/*
 * Declares a multi-stage force-directed layouter. It is tuned by int repulsion, attraction and
 * preferred edge length, by double temperatures, gravity, compactness and iteration factor, and by
 * a time cap. Group nodes are handled through a GroupBoundsCalculator and a byte policy code, and
 * a dispose method sits beside the settings.
 */
package com.intellij.openapi.graph.layout.organic;

import com.intellij.openapi.graph.layout.CanonicMultiStageLayouter;
import com.intellij.openapi.graph.layout.grouping.GroupBoundsCalculator;

/**
 * Force-directed (organic) layout (inner: app.layout.bends.CoreOrganicLayouter).
 */
public interface OrganicLayouter extends CanonicMultiStageLayouter
{
  int getRepulsion();

  void setRepulsion(int repulsion);

  int getAttraction();

  void setAttraction(int attraction);

  GroupBoundsCalculator getGroupBoundsCalculator();

  void setGroupBoundsCalculator(GroupBoundsCalculator calculator);

  double getGroupNodeCompactness();

  void setGroupNodeCompactness(double compactness);

  /**
   * Group node policy, sphere of action and initial placement are all passed as byte codes rather
   * than as enum types.
   */
  byte getGroupNodePolicy();

  void setGroupNodePolicy(byte policy);

  double getInitialTemperature();

  void setInitialTemperature(double temperature);

  double getFinalTemperature();

  void setFinalTemperature(double temperature);

  void setActivateDeterministicMode(boolean activate);

  boolean getActivateDeterministicMode();

  void setActivateTreeBeautifier(boolean activate);

  boolean getActivateTreeBeautifier();

  void setGravityFactor(double factor);

  double getGravityFactor();

  void setSphereOfAction(byte sphereOfAction);

  byte getSphereOfAction();

  void setInitialPlacement(byte initialPlacement);

  byte getInitialPlacement();

  /**
   * The long argument is named millis, so the duration cap is given in milliseconds.
   */
  void setMaximumDuration(long millis);

  long getMaximumDuration();

  void setIterationFactor(double factor);

  double getIterationFactor();

  void setPreferredEdgeLength(int length);

  int getPreferredEdgeLength();

  void setObeyNodeSize(boolean obeyNodeSize);

  boolean getObeyNodeSize();

  void dispose();
}
