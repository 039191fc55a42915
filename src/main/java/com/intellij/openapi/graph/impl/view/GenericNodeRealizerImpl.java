/*
 * Adds no methods of its own. The position accessors come from NodeRealizerImpl, which receives
 * the inner realizer as its AbstractNodeRealizer.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.GenericNodeRealizer2;

import com.intellij.openapi.graph.view.GenericNodeRealizer;

/**
 * Public GenericNodeRealizer over a configurable node realizer.
 */
public class GenericNodeRealizerImpl extends NodeRealizerImpl implements GenericNodeRealizer {
  public GenericNodeRealizerImpl(GenericNodeRealizer2 realizer) {
    super(realizer);
  }
}
