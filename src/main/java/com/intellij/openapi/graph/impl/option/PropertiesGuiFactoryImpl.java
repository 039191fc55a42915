package com.intellij.openapi.graph.impl.option;

import app.binding.ZoneBuilder;

import com.intellij.openapi.graph.option.PropertiesGuiFactory;

/**
 * <p>Wrapper for a GUI factory that looks up strings by key.</p>
 */
public class PropertiesGuiFactoryImpl
    extends AbstractGuiFactoryImpl
    implements PropertiesGuiFactory
{
  /**
   * The same instance passed to the superclass, kept with its narrower type.
   */
  private final ZoneBuilder guiFactory;

  public PropertiesGuiFactoryImpl(ZoneBuilder guiFactory) {
    super(guiFactory);
    this.guiFactory = guiFactory;
  }


  public String getString(String key) {
    // Lookup and handling of unknown keys are left to the wrapped factory.
    return guiFactory.getString(key);
  }
}
