package com.intellij.openapi.graph.io.graphml.output;

/**
 * An XML attribute of a key or data element.
 */
public interface GraphMLXmlAttribute {
}
