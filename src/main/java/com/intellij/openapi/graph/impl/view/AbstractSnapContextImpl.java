package com.intellij.openapi.graph.impl.view;

import app.navigation.InnerMoveSnapContext;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.SnapContext;

/**
 * Base of the public snap contexts over an inner snap context.
 */
public abstract class AbstractSnapContextImpl extends GraphBase implements SnapContext {
  private final InnerMoveSnapContext context;

  /**
   * Protected, so only subclasses create it.
   */
  protected AbstractSnapContextImpl(InnerMoveSnapContext context) {
    super(context);
    this.context = context;
  }

  /**
   * Forgets the move in progress.
   */
  public void cleanUp() {
    // Clears the inner context's state for the current move.
    context.cleanUp();
  }
}
