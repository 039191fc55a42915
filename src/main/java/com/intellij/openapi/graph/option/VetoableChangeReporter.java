/*
 * Lets VetoableChangeListener objects register for every property or for one named property, each
 * add matched by a remove; such a listener can refuse a change by throwing PropertyVetoException.
 */
package com.intellij.openapi.graph.option;

import java.beans.VetoableChangeListener;

public interface VetoableChangeReporter
{
  void addVetoableChangeListener(VetoableChangeListener listener);

  void removeVetoableChangeListener(VetoableChangeListener listener);

  void addVetoableChangeListener(String propertyName, VetoableChangeListener listener);

  void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener);
}
