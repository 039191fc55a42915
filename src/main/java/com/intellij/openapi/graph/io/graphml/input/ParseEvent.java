package com.intellij.openapi.graph.io.graphml.input;

import java.util.EventObject;

import org.w3c.dom.Element;

/**
 * Tells a parse listener which element is being read.
 */
public abstract class ParseEvent extends EventObject {
  /**
   * EventObject rejects a null source.
   */
  protected ParseEvent(Object source) {
    super(source);
  }

  /**
   * Gives the read's context along with the element being read.
   */
  public abstract GraphMLParseContext getContext();

  public abstract Element getElement();
}
