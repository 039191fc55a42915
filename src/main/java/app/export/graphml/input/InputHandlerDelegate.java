package app.export.graphml.input;

import org.w3c.dom.Node;

/**
 * Reads the {@code data} elements of one key into the item being read.
 */
public interface InputHandlerDelegate {
  /**
   * Sets this handler's place among the handlers of the same key; see ParsePrecedenceDelegate for
   * the order.
   */
  ParsePrecedenceDelegate getPrecedence();

  /**
   * Reads a {@code data} element of the current item.
   */
  void parseData(ReadContext context, Node data) throws ReadException;

  /**
   * Applies the key's default to a current item that has no {@code data} element for the key.
   */
  void applyDefault(ReadContext context) throws ReadException;
}
