/*
 * Declares a layout stage with two getter and setter pairs: a double spacing, and a boolean that
 * switches swim lane ordering from the sketch on or off.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Turns the top-level groups into swim lanes (inner: engine.layout.hierarchic.incremental.TopLevelGroupToSwimlaneStageBinding).
 */
public interface TopLevelGroupToSwimlaneStage extends LayoutStage
{
  double getSpacing();

  void setSpacing(double spacing);

  boolean isFromSketchSwimlaneOrderingEnabled();

  void setFromSketchSwimlaneOrderingEnabled(boolean fromSketchSwimlaneOrderingEnabled);
}
