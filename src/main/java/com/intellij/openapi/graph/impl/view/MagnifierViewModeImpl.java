/*
 * Peer that sets the radius and zoom factor of an inner magnifier mode. The mouse handling comes
 * from ViewModeImpl, which receives the same mode.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.MagnifierMode;

import com.intellij.openapi.graph.view.MagnifierViewMode;

/**
 * Peer of the public magnifier mode.
 */
public class MagnifierViewModeImpl extends ViewModeImpl implements MagnifierViewMode.MagnifierViewModePeer {
  private final MagnifierMode mode;

  public MagnifierViewModeImpl(MagnifierMode mode) {
    super(mode);
    this.mode = mode;
  }

  public void _setMagnifierRadius(int radius) {
    mode.setMagnifierRadius(radius);
  }

  public void _setMagnifierZoomFactor(double factor) {
    mode.setMagnifierZoomFactor(factor);
  }
}
