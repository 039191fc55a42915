/*
 * Maps namespace prefixes to namespaces in both directions, within nested scopes opened by
 * pushScope and closed by popScope.
 */
package com.intellij.openapi.graph.io.graphml.output;

/**
 * The namespace prefixes in scope while writing.
 */
public interface XmlNamespaceManager {
  String getPrefixOfNamespace(String namespace);

  String getNamespaceOfPrefix(String prefix);

  void registerLocalMapping(String prefix, String namespace);

  void redeclareLocalMapping(String prefix, String namespace);

  void pushScope();

  void popScope();
}
