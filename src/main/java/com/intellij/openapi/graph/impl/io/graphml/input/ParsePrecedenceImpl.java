/*
 * Wraps a delegate precedence value so input handlers can be ordered through the API type; the
 * name, the text form and the comparison all come from the delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.ParsePrecedenceDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.ParsePrecedence;

public class ParsePrecedenceImpl extends GraphBase implements ParsePrecedence {
  private final ParsePrecedenceDelegate _parsePrecedence;

  public ParsePrecedenceImpl(final ParsePrecedenceDelegate delegate) {
    super(delegate);
    this._parsePrecedence = delegate;
  }

  @Override
  public String toString() {
    return _parsePrecedence.toString();
  }

  /**
   * Maps to the delegate's getName, not to the toString that the method above forwards.
   */
  public String name() {
    return _parsePrecedence.getName();
  }

  /**
   * The other object goes through unwrap to Object before the comparison, so the order between
   * values is decided by the delegate's compareTo.
   */
  public int compareTo(final Object o) {
    return _parsePrecedence.compareTo(GraphBase.unwrap(o, Object.class));
  }
}
