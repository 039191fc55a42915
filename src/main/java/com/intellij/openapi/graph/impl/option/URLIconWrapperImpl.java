/*
 * Forwards icon, URL and no-icon queries to a UrlIcon delegate, and bases equality and hashing on
 * that delegate as well.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.UrlIcon;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.URLIconWrapper;

import java.net.URL;

import javax.swing.Icon;

public class URLIconWrapperImpl extends GraphBase implements URLIconWrapper {
  private final UrlIcon delegate;

  public URLIconWrapperImpl(final UrlIcon delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public Icon getIcon() {
    return delegate.getIcon();
  }

  public URL getUrl() {
    return delegate.getUrl();
  }

  public boolean isNoIcon() {
    return delegate.isNoIcon();
  }

  @Override
  public boolean equals(Object obj) {
    // The other object is unwrapped before comparison, so the delegate's equals decides the
    // result, and hashCode below comes from the same delegate.
    return delegate.equals(GraphBase.unwrap(obj, Object.class));
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

}
