/*
 * Forwards namespace prefix handling to a delegate manager: lookups in both directions,
 * registering or redeclaring a prefix mapping, and pushing and popping scopes. Strings pass
 * through unchanged, and all scope state is held by the delegate.
 */
package com.intellij.openapi.graph.impl.io.graphml.output;

import app.export.graphml.output.XmlNamespaceManagerDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.output.XmlNamespaceManager;

public class XmlNamespaceManagerImpl extends GraphBase implements XmlNamespaceManager
{
  private final XmlNamespaceManagerDelegate _delegee;

  public XmlNamespaceManagerImpl(final XmlNamespaceManagerDelegate delegee)
  {
    super(delegee);
    _delegee = delegee;
  }


  public String getPrefixOfNamespace(String namespace)
  {
    // Namespace-to-prefix lookup; getNamespaceOfPrefix below does the reverse, both answered by
    // the delegate.
    return _delegee.getPrefixOfNamespace(namespace);
  }

  public String getNamespaceOfPrefix(String prefix)
  {
    return _delegee.getNamespaceOfPrefix(prefix);
  }

  public void registerLocalMapping(String prefix, String namespace)
  {
    // Registration and redeclaration differ only in which delegate method they reach; both pass
    // prefix first, namespace second.
    _delegee.registerLocalMapping(prefix, namespace);
  }

  public void redeclareLocalMapping(String prefix, String namespace)
  {
    _delegee.redeclareLocalMapping(prefix, namespace);
  }

  public void pushScope()
  {
    // Scope changes act on the delegate's state, which also governs how the mapping calls above
    // behave.
    _delegee.pushScope();
  }

  public void popScope()
  {
    _delegee.popScope();
  }
}
