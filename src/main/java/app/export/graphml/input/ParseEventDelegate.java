/*
 * Carries the read's context and the element a listener is told about; the parser shares one
 * instance among all listeners of one notification.
 */
package app.export.graphml.input;

import java.util.EventObject;

import org.w3c.dom.Element;

/**
 * Tells a parse listener which element is being read.
 */
public class ParseEventDelegate extends EventObject {
  private final ReadContext context;
  private final Element element;

  public ParseEventDelegate(Object source, ReadContext context, Element element) {
    super(source);
    this.context = context;
    this.element = element;
  }

  public ReadContext getContext() {
    return context;
  }

  public Element getElement() {
    return element;
  }
}
