/*
 * Adapts a GraphMlInputHandler as a GraphMLInput. IOHandlerModuleImpl supplies all methods.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.GraphMlInputHandler;

import com.intellij.openapi.graph.module.io.GraphMLInput;

public class GraphMLInputImpl extends IOHandlerModuleImpl implements GraphMLInput
{
  private final GraphMlInputHandler impl;

  public GraphMLInputImpl(  GraphMlInputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
