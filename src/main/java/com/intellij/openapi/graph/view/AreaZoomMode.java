package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.impl.view.AreaZoomModeImpl;

/**
 * Zooms the view to a rectangle dragged open.
 */
public class AreaZoomMode extends ViewMode {
  public AreaZoomMode() {
    // The factory receives the mode as a parameter because this may not be used inside a super()
    // argument.
    super(mode -> new AreaZoomModeImpl((AreaZoomMode) mode));
  }

  private AreaZoomModePeer peer() {
    return (AreaZoomModePeer) _getPeer();
  }


  /**
   * The inner mode behind a AreaZoomMode.
   */
  public interface AreaZoomModePeer extends ViewModePeer {
  }
}
