/*
 * Exposes a PropertiesIo as a PropertiesIOHandler with the same conversion as
 * OptionsIOHandlerImpl: read wraps the returned map, and write unwraps the map before passing it
 * on with its destination.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.PropertiesIo;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.PropertiesIOHandler;

import java.util.Map;

/**
 * <p>Wrapper for reading and writing option maps.</p>
 */
public class PropertiesIOHandlerImpl
    extends GraphBase
    implements PropertiesIOHandler
{
  private final PropertiesIo ioHandler;

  public PropertiesIOHandlerImpl(PropertiesIo ioHandler) {
    super(ioHandler);
    this.ioHandler = ioHandler;
  }


  public Map read(String source) {
    return (Map)GraphBase.wrap(ioHandler.read(source), Map.class);
  }

  public void write(String destination, Map values) {
    // The result of unwrap is cast to Map, so anything else fails with ClassCastException.
    ioHandler.write(destination, (Map)GraphBase.unwrap(values, Map.class));
  }
}
