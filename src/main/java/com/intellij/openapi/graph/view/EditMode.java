package com.intellij.openapi.graph.view;

import app.navigation.InnerEditMode;
import com.intellij.openapi.graph.impl.view.ViewModeImpl;

/**
 * The editing mode: select, move, connect, box-select and edit labels with the mouse.
 */
public class EditMode extends ViewMode {
  /**
   * Each factory call wraps a new InnerEditMode, and the mode argument is ignored.
   */
  public EditMode() {
    super(mode -> new ViewModeImpl(new InnerEditMode()));
  }
}
