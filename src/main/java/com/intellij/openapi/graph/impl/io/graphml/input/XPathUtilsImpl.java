/*
 * Wraps a NodeLookup delegate as the API XPathUtils type; it stores the delegate and adds no
 * methods of its own.
 */
package com.intellij.openapi.graph.impl.io.graphml.input;

import app.export.graphml.input.NodeLookup;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.XPathUtils;

public class XPathUtilsImpl extends GraphBase implements XPathUtils {
  private final NodeLookup _xPathUtils;

  public XPathUtilsImpl(final NodeLookup delegate) {
    super(delegate);
    this._xPathUtils = delegate;
  }

}
