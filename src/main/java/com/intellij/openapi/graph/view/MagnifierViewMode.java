package com.intellij.openapi.graph.view;

import app.navigation.MagnifierMode;
import com.intellij.openapi.graph.impl.view.MagnifierViewModeImpl;

/**
 * Shows a magnifying lens at the mouse.
 */
public class MagnifierViewMode extends ViewMode {
  /**
   * Each factory call wraps a new MagnifierMode and ignores the mode argument, so the factory
   * gives the peer no reference to this wrapper.
   */
  public MagnifierViewMode() {
    super(mode -> new MagnifierViewModeImpl(new MagnifierMode()));
  }

  /**
   * This cast throws ClassCastException if the factory's peer is not a MagnifierViewModePeer.
   */
  private MagnifierViewModePeer peer() {
    return (MagnifierViewModePeer) _getPeer();
  }

  /**
   * Sets the radius of the lens in view pixels.
   */
  public void setMagnifierRadius(int radius) {
    peer()._setMagnifierRadius(radius);
  }

  public void setMagnifierZoomFactor(double factor) {
    peer()._setMagnifierZoomFactor(factor);
  }

  /**
   * The inner mode behind a MagnifierViewMode.
   */
  public interface MagnifierViewModePeer extends ViewModePeer {
    void _setMagnifierRadius(int radius);

    void _setMagnifierZoomFactor(double factor);
  }
}
