/*
 * Lets callers add and remove vetoable change listeners on a VetoReporter delegate, either for all
 * changes or for one named property. Listeners reach the delegate as given, with no GraphBase
 * wrapping.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.VetoReporter;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.VetoableChangeReporter;

import java.beans.VetoableChangeListener;

public class VetoableChangeReporterImpl extends GraphBase implements VetoableChangeReporter {
  private final VetoReporter delegate;

  public VetoableChangeReporterImpl(final VetoReporter delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Listener-only forms forward the listener straight to the delegate's matching method.
   */
  public void addVetoableChangeListener(VetoableChangeListener vetoablechangelistener) {
    delegate.addVetoableChangeListener(vetoablechangelistener);
  }

  public void removeVetoableChangeListener(VetoableChangeListener vetoablechangelistener) {
    delegate.removeVetoableChangeListener(vetoablechangelistener);
  }

  /**
   * Property-scoped forms forward the string together with the listener, both untouched, to the
   * delegate's matching method.
   */
  public void addVetoableChangeListener(String str, VetoableChangeListener vetoablechangelistener) {
    delegate.addVetoableChangeListener(str, vetoablechangelistener);
  }

  public void removeVetoableChangeListener(String str, VetoableChangeListener vetoablechangelistener) {
    delegate.removeVetoableChangeListener(str, vetoablechangelistener);
  }

}
