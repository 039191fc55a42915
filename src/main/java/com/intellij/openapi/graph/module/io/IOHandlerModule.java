package com.intellij.openapi.graph.module.io;

import com.intellij.openapi.graph.io.IOHandler;
import com.intellij.openapi.graph.module.YModule;

import java.net.URL;

/**
 * A module that reads the graph from its URL or writes the graph to it with its IO handler.
 */
public interface IOHandlerModule extends YModule
{
  /**
   * Returns the IO mode as a raw byte code.
   */
  byte getIOMode();

  void setURL(URL url);

  URL getURL();

  IOHandler getIOHandler();
}
