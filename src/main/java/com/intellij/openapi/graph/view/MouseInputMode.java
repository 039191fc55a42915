package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.impl.view.MouseInputModeImpl;

/**
 * Hands the mouse to the interactive editor of the node under it.
 */
public class MouseInputMode extends ViewMode {
  public MouseInputMode() {
    super(mode -> new MouseInputModeImpl((MouseInputMode) mode));
  }

  /**
   * MouseInputModePeer declares no methods, so this cast can only check the type of the peer.
   */
  private MouseInputModePeer peer() {
    return (MouseInputModePeer) _getPeer();
  }


  /**
   * The inner mode behind a MouseInputMode.
   */
  public interface MouseInputModePeer extends ViewModePeer {
  }
}
