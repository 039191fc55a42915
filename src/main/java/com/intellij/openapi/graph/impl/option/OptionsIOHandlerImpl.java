/*
 * Exposes an OptionsIo as an OptionsIOHandler: write unwraps the map before handing it over with
 * its destination string, and read wraps the map the delegate returns for a source string.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.OptionsIo;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.OptionsIOHandler;

import java.util.Map;

/**
 * <p>Wrapper for reading and writing option maps by a String destination.</p>
 */
public class OptionsIOHandlerImpl
    extends GraphBase
    implements OptionsIOHandler
{
  /**
   * The single delegate for both directions.
   */
  private final OptionsIo ioHandler;

  public OptionsIOHandlerImpl(OptionsIo ioHandler) {
    super(ioHandler);
    this.ioHandler = ioHandler;
  }


  public void write(String destination, Map values) {
    ioHandler.write(destination, (Map)GraphBase.unwrap(values, Map.class));
  }

  public Map read(String source) {
    return (Map)GraphBase.wrap(ioHandler.read(source), Map.class);
  }
}
