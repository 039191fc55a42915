/*
 * Declares mouse-driven editing of table labels: a caller can test a position or an event for the
 * start of editing and pass on later mouse events, and can switch label creation and extended
 * label hits on or off.
 */
package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.view.Mouse2DEvent;
import com.intellij.openapi.graph.view.MouseInputEditor;

/**
 * Picks a column or row header label for editing (inner: app.navigation.table.TableLabelEditor).
 */
public interface TableLabelEditor extends MouseInputEditor {
  boolean isValidStartPosition(double x, double y);

  boolean isLabelCreationEnabled();

  void setLabelCreationEnabled(boolean labelCreationEnabled);

  boolean isExtendedLabelHitEnabled();

  void setExtendedLabelHitEnabled(boolean enabled);

  boolean startsEditing(Mouse2DEvent mouse2DEvent);

  void mouse2DEventHappened(Mouse2DEvent mouse2DEvent);
}
