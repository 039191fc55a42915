package com.intellij.openapi.graph.view;

import app.navigation.NavigationViewMode;
import com.intellij.openapi.graph.impl.view.ViewModeImpl;

/**
 * Pans the view with a drag.
 */
public class NavigationMode extends ViewMode {
  /**
   * Each factory call wraps a new NavigationViewMode and ignores the mode argument.
   */
  public NavigationMode() {
    super(mode -> new ViewModeImpl(new NavigationViewMode()));
  }
}
