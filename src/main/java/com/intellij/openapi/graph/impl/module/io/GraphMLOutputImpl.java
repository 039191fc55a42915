/*
 * Adapts a GraphMlOutputHandler as a GraphMLOutput. IOHandlerModuleImpl supplies all methods.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.GraphMlOutputHandler;

import com.intellij.openapi.graph.module.io.GraphMLOutput;

public class GraphMLOutputImpl extends IOHandlerModuleImpl implements GraphMLOutput
{
  private final GraphMlOutputHandler impl;

  public GraphMLOutputImpl( GraphMlOutputHandler c)
  {
    super(c);
    this.impl = c;
  }
}
