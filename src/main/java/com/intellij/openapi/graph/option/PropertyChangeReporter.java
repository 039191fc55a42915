/*
 * Lets PropertyChangeListener objects register either for every property or for one named
 * property, with a matching remove for each kind of add.
 */
package com.intellij.openapi.graph.option;

import java.beans.PropertyChangeListener;

public interface PropertyChangeReporter
{
  void addPropertyChangeListener(PropertyChangeListener listener);

  void removePropertyChangeListener(PropertyChangeListener listener);

  void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

  void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
