/*
 * Writes a map of option values to a named destination and reads one back.
 */
package com.intellij.openapi.graph.option;

import java.util.Map;

public interface OptionsIOHandler
{
  void write(String destination, Map values);

  Map read(String source);
}
