/*
 * Public view of the core edge key holder. It only passes the core object to GraphBase and adds no
 * behaviour.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.EdgeKeys;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.PortConstraintKeys;

public class PortConstraintKeysImpl extends GraphBase implements PortConstraintKeys {
  private final EdgeKeys keys;

  public PortConstraintKeysImpl(EdgeKeys keys) {
    super(keys);
    this.keys = keys;
  }
}
