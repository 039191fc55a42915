package app.export.graphml;

import app.export.graphml.input.ReadContext;
import app.export.graphml.output.WriteContext;

/**
 * Maps class and property names between their Java form and the form stored in a GraphML file.
 */
public interface NameMapper {
  /**
   * For a written name to read back, mapNameForInput must reverse this mapping.
   */
  String mapNameForOutput(String name, WriteContext context);

  String mapNameForInput(String name, ReadContext context);
}
