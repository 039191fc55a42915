package app.export.graphml.output;

import java.util.Collection;

/**
 * Writes one kind of data: its {@code key} definition once and a {@code data} element per item of
 * its scope.
 */
public interface OutputHandlerDelegate {
  /**
   * Orders this handler among the others of a write. Items for which isDefaultValue is true get no
   * data element, so writeValue must not rely on being called for every item.
   */
  WritePrecedenceDelegate getPrecedence();

  /**
   * Returns the extra attributes (GraphMLXmlAttributeDelegate) of the {@code key} element.
   */
  Collection getKeyDefinitionAttributes();

  /**
   * Returns the extra attributes (GraphMLXmlAttributeDelegate) of each {@code data} element.
   */
  Collection getDataTagAttributes();

  /**
   * Returns whether the current item has the default value, so that no {@code data} element is written.
   */
  boolean isDefaultValue(WriteContext context) throws WriteException;

  /**
   * Writes the content of the {@code data} element of the current item.
   */
  void writeValue(WriteContext context) throws WriteException;

  /**
   * Writes the content of the {@code key} element, e.g. a default value.
   */
  void writeKeyDefinitionContent(WriteContext context) throws WriteException;
}
