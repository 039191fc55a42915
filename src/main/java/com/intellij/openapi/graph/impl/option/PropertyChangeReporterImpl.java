/*
 * Exposes an Observable as a PropertyChangeReporter by forwarding listener registration and
 * removal to it, with no conversion of listeners or names.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.Observable;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.PropertyChangeReporter;

import java.beans.PropertyChangeListener;

/**
 * <p>Wrapper forwarding property change listener registration, either for all properties
 * or for a single named property.</p>
 */
public class PropertyChangeReporterImpl
    extends GraphBase
    implements PropertyChangeReporter
{
  /**
   * The only delegate; the wrapper keeps no listener list of its own, so registrations live
   * entirely in the Observable.
   */
  private final Observable reporter;

  public PropertyChangeReporterImpl(Observable reporter) {
    super(reporter);
    this.reporter = reporter;
  }


  public void addPropertyChangeListener(PropertyChangeListener listener) {
    reporter.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    reporter.removePropertyChangeListener(listener);
  }

  /**
   * The named forms pass the property name through untouched; which events reach the listener is
   * up to the Observable.
   */
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    reporter.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    reporter.removePropertyChangeListener(propertyName, listener);
  }
}
